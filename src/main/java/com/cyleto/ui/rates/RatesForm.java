/*
 * Builds a fixed-width JavaFX form with two numeric rate fields, a title bar with a close button,
 * and an Add button, styled from a shared stylesheet. The constructor creates and arranges the
 * nodes, then attaches listeners through addEvents and addPromptText. Each field has a small
 * caption that sits outside the VBox layout; typing or focusing places it just above the field
 * through addValidationTextBounds. The caption is hidden again when the field loses focus while
 * blank. The close button, the Add button and the Enter key each close the window holding the
 * form.
 */
package com.cyleto.ui.rates;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from these fields, so callers
 * can reach the text fields and buttons.
 */
@Data
public class RatesForm extends VBox {

    StackPane titleStackPane;
    Label titleLabel = new Label("Add Rates");
    Button closeButton;
    TextField buyRateTextField;
    TextField sellRateTextField;
    Button saveButton;

    Text buyRateText;
    Text sellRateText;

    Text buyRateValidationText;
    Text sellRateValidationText;

    public RatesForm() {

        //Title Label
        titleLabel.setPrefWidth(Double.MAX_VALUE);
        titleLabel.setId("title-label");
        titleLabel.setAlignment(Pos.CENTER);

        //Close Button
        closeButton = new Button();
        closeButton.setId("close-button");
        FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon();
        closeButtonIcon.setIconName("CLOSE");
        closeButtonIcon.setId("delete-button-icon");
        closeButtonIcon.setSize("15px");
        closeButton.setGraphic(closeButtonIcon);
        // The StackPane overlays the close button on the full-width title, and the TOP_RIGHT
        // alignment with a 5px margin pins the button to the corner.
        titleStackPane = new StackPane(titleLabel, closeButton);
        titleStackPane.setPrefHeight(30);
        StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
        StackPane.setMargin(closeButton, new Insets(5));

        //Buy Rate Text Field
        buyRateTextField = new TextField();
        buyRateTextField.setPromptText("Purchase rate");
        buyRateTextField.setId("name-txt-field");
        buyRateTextField.setPadding(new Insets(0,10,0,10));
        VBox.setMargin(buyRateTextField, new Insets(0,15,0,15));

        //Sell Rate Text Field
        sellRateTextField = new TextField();
        sellRateTextField.setPromptText("Sell Rate");
        sellRateTextField.setId("name-txt-field");
        VBox.setMargin(sellRateTextField, new Insets(0,15,0,15));

        //Save Button
        saveButton = new Button("Add");
        saveButton.setPrefWidth(Double.MAX_VALUE);
        VBox.setMargin(saveButton, new Insets(0,15,15,15));
        saveButton.setPrefHeight(30);

        //Validation Text
        buyRateText = new Text("Purchase Rate");
        // Unmanaged, so the VBox neither reserves space for the caption nor moves it;
        // addValidationTextBounds positions it by hand with relocate.
        buyRateText.setManaged(false);
        buyRateText.setVisible(false);
        buyRateText.setId("text");
        buyRateText.setFont(new Font(10));

        sellRateText = new Text("Sell rate");
        sellRateText.setManaged(false);
        sellRateText.setVisible(false);
        sellRateText.setId("text");
        sellRateText.setFont(new Font(10));

        buyRateValidationText = new Text("Making charges");
        buyRateValidationText.setManaged(false);
        buyRateValidationText.setVisible(false);
        buyRateValidationText.setId("text");
        buyRateValidationText.setFont(new Font(10));

        sellRateValidationText = new Text("Additional charged.");
        sellRateValidationText.setManaged(false);
        sellRateValidationText.setVisible(false);
        sellRateValidationText.setId("text");
        sellRateValidationText.setFont(new Font(10));

        getChildren().addAll(titleStackPane, buyRateTextField, sellRateTextField, saveButton);
        // The captions are added after the managed nodes, so they are painted above them at
        // whatever position relocate gives them.
        getChildren().addAll(buyRateText, sellRateText);

        getStylesheets().add("/css/MeasurementForm.css");
        setId("rates-form");

        // The listeners are attached only after every field they touch has been created above.
        addEvents();
        addPromptText();
        setPrefWidth(260);
        setSpacing(20);
    }

    void addEvents(){
        closeButton.setOnAction(e -> {
            // The cast assumes the form is shown in a Stage-backed window.
            Stage stage = (Stage) getScene().getWindow();
            stage.close();
        });

        saveButton.setOnAction(e -> {
            Stage stage = (Stage) getScene().getWindow();
            stage.close();


        });

        // Registered on the VBox itself, so an Enter pressed while either text field has focus
        // bubbles up here and closes the window.
        setOnKeyPressed(event -> {
            if(event.getCode() == KeyCode.ENTER){
                Stage stage = (Stage) getScene().getWindow();
                stage.close();
            }
        });

        buyRateTextField.textProperty().addListener((obj, oldValue, newValue)-> {
            // This allows at most ten digits and nothing else. For example, "1234567890" passes,
            // while "12345678901" or "1.5" fails and the old text is restored. The restore fires
            // the text listeners again with that restored value.
            if(!newValue.matches("\\d{0,10}")){
                buyRateTextField.setText(oldValue);
            }
            addValidationTextBounds(buyRateTextField, buyRateText);
        });

        buyRateTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {

            if(newIsFocused){
                addValidationTextBounds(buyRateTextField, buyRateText);
            } else if (!newIsFocused && buyRateTextField.getText().isBlank()) {
                buyRateText.setVisible(false);
            }
        });

        sellRateTextField.textProperty().addListener((obj, oldValue, newValue) -> {
            if(!newValue.matches("\\d{0,10}")){
                sellRateTextField.setText(oldValue);
            }
            addValidationTextBounds(sellRateTextField, sellRateText);
        });

        sellRateTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {

            if(newIsFocused){
                addValidationTextBounds(sellRateTextField, sellRateText);
            } else if (!newIsFocused && sellRateTextField.getText().isBlank()) {
                sellRateText.setVisible(false);
            }
        });
    }

    void addPromptText(){

        // This is a second listener on the same text property, so every change is checked by both
        // patterns. Here up to three decimals are accepted: "12.345" matches, while "12.3456"
        // fails and is reverted.
        buyRateTextField.textProperty().addListener((obj, oldValue, newValue)-> {
            if(!newValue.matches("^\\d*(\\.\\d{0,3})?$")){
                buyRateTextField.setText(oldValue);
            }
            addValidationTextBounds(buyRateTextField, buyRateText);
        });

        buyRateTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {

            if(newIsFocused){
                addValidationTextBounds(buyRateTextField, buyRateText);
            } else if (!newIsFocused && buyRateTextField.getText().isBlank()) {
                buyRateText.setVisible(false);
            }
        });

        sellRateTextField.textProperty().addListener((obj, oldValue, newValue) -> {
            if(!newValue.matches("^\\d*(\\.\\d{0,3})?$")){
                sellRateTextField.setText(oldValue);
            }
            addValidationTextBounds(sellRateTextField, sellRateText);
        });

        // Like the earlier focus listeners, this shows the caption on focus and hides it on blur
        // only when the field is blank.
        sellRateTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {

            if(newIsFocused){
                addValidationTextBounds(sellRateTextField, sellRateText);
            } else if (!newIsFocused && sellRateTextField.getText().isBlank()) {
                sellRateText.setVisible(false);
            }
        });
    }

    // Shows the caption just above the text field it belongs to
    private void addValidationTextBounds(TextField textField, Text text) {
        // Because of this check, the caption is positioned only when it goes from hidden to shown.
        // If the field moves later while the caption is visible, the caption keeps its old spot.
        if(!text.isVisible()){
            // The field's bounds go to scene coordinates, then into the caption's own space, then
            // into its parent's space (this VBox), which is the space relocate works in.
            Bounds textBounds = textField.localToScene(textField.getLayoutBounds());
            Bounds labelBoundsLocal = text.sceneToLocal(textBounds);
            Bounds labelBoundsParent = text.localToParent(labelBoundsLocal);
            // Subtracting 10 lifts the caption 10 pixels above the field's top edge, keeping its
            // left edge aligned with the field.
            text.relocate(labelBoundsParent.getMinX(),labelBoundsParent.getMinY() - 10);
            text.setVisible(true);
        }
    }
}
