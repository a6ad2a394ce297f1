/*
 * Builds a product-key activation panel: a title bar with a close button, a hidden validation
 * message, a key field and an activate button, stacked in a centered VBox. The constructor creates
 * every node first and only then calls addEvents, because the handlers read those fields. On
 * activate, the entered text goes to the ApiClient. A true status passes the returned JWT to the
 * generic service, re-enables the owner window's root and closes this stage; otherwise the
 * response message is shown in red. Any edit to the key hides the message again.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.api.ApiClient;
import com.cyleto.model.api.KeyVerificationResponseDto;
import com.cyleto.model.utility.ServiceUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;
import javafx.stage.Stage;

import lombok.Data;

@Data
public class ApplicationActivationForm extends VBox {

    StackPane titleStackPane;
    Label titleLabel;
    Button closeButton;

    TextField keyTxtField;
    Button activateButton;
    ApiClient apiClient;
    Text keyValidationText;
    /**
     * Only the failure branch of the activate handler applies this fill.
     */
    Color textColor=Color.RED;

    public ApplicationActivationForm(){

        apiClient = new ApiClient();
        titleLabel=new Label("Activate Application");
        // A maximal preferred width lets the label span the whole StackPane, so center alignment
        // centers the title across the bar and not just within the text's own width.
        titleLabel.setPrefWidth(Double.MAX_VALUE);
        titleLabel.setId("title-label");
        titleLabel.setAlignment(Pos.CENTER);


        closeButton=new Button();
        closeButton.setId("close-button");
        FontAwesomeIcon closeButtonIcon=new FontAwesomeIcon();
        closeButtonIcon.setIconName("CLOSE");
        closeButtonIcon.setId("delete-button-icon");
        closeButtonIcon.setSize("15px");
        closeButton.setGraphic(closeButtonIcon);

        // The close button is added after the label so it sits above it in the StackPane; the next
        // line pins it to the top-right corner.
        titleStackPane=new StackPane(titleLabel,closeButton);
        StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
        StackPane.setMargin(closeButton,new Insets(5));
        VBox.setMargin(titleStackPane,new Insets(0,0,10,0));

        keyTxtField=new TextField();
        keyTxtField.setPromptText("Enter product Key");
        keyTxtField.setId("name-txt-field");
        VBox.setMargin(keyTxtField,new Insets(30,15,50,15));


        activateButton=new Button("ACTIVATE");
        activateButton.setPrefWidth(Double.MAX_VALUE);
        VBox.setMargin(activateButton,new Insets(0,15,20,15));
        activateButton.setPrefHeight(30);

        keyValidationText=new Text();
        // Stays hidden until a failed verification; the text listener in addEvents hides it again.
        keyValidationText.setVisible(false);
        keyValidationText.setTextAlignment(TextAlignment.CENTER);
        keyValidationText.setWrappingWidth(200);

        setAlignment(Pos.CENTER);
        // Child order puts the validation message between the title and the key field.
        getChildren().addAll(titleStackPane,keyValidationText,keyTxtField,activateButton);
        getStylesheets().add("/css/ApplicationActivationForm.css");
        setId("application-activation-form");

        // Must follow node creation, since every handler dereferences these fields.
        addEvents();
    }

    void addEvents(){

        closeButton.setOnAction(e->{
            // Assumes the form sits in a scene whose window is a Stage.
            Stage stage =(Stage) this.getScene().getWindow();
            stage.close();
        });

        activateButton.setOnAction(e->{

            KeyVerificationResponseDto keyVerificationResponseDto=apiClient.verifyKye(keyTxtField.getText());
            if(keyVerificationResponseDto.getStatus()) {
                System.out.println("key validated success fully updating jwt");
                ServiceUtil.getGenericServiceImpl().updateJwtToken(keyVerificationResponseDto.getJwt());
                // now enable the owner window
                Stage stage = (Stage) this.getScene().getWindow();
                // Requires this stage to have an owner window; the owner scene's root is enabled
                // so that window accepts input again.
                Scene owner = stage.getOwner().getScene();
                owner.getRoot().setDisable(false);

                // now close this form
                keyTxtField.clear();
                stage.close();

            }
            else{
                keyValidationText.setText(keyVerificationResponseDto.getMessage());
                keyValidationText.setFill(textColor);
                keyValidationText.setVisible(true);

            }
            // Runs for both outcomes, after the stage may already be closed.
            System.out.println(keyVerificationResponseDto);
        });

        // Any change, typed or programmatic, hides a previous failure message.
        keyTxtField.textProperty().addListener((obs,oldTxt,newTxt)->{
            keyValidationText.setVisible(false);
        });



    }

}
