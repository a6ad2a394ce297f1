/*
 * Renders one customer row in a search result: full name, village, phone number, and edit and
 * delete icons. Column widths are bound to fractions of the row width. The two-argument
 * constructor stores the customer and the owning CustomerSearchWindow, then builds the labels and
 * attaches handlers. Edit closes the current window and loads the customer into the
 * AddCustomerForm held by the "UpdateCustomerStage" stage. Delete first asks the customer service
 * how many sales would go with the customer and asks the user to confirm. It then drops the card
 * from the search window's list view and observable list, and deletes through the service.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.stage.StageFactory;
import com.cyleto.ui.utility.NullCheckUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.Optional;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Font;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The no-argument constructor leaves customer and customerSearchWindow null and skips
 * initializeCustomerPopupCard, so such a card has no children and no handlers.
 */
@Data
@NoArgsConstructor
public class CustomerPopupCard extends HBox {
    Label nameLabel;
    Label villageLabel;
    Label phoneNumberLabel;

    Label editIconLabel;
    Label deleteIconLabel;

    Customer customer;

    /**
     * Marks an existing-customer row, as opposed to the "ADD-NEW-CUSTOMER" value in
     * CustomerPopupCardAddNew.
     */
    final String CARD_TYPE="EXISTING_CUSTOMER";
    CustomerSearchWindow customerSearchWindow;


    public CustomerPopupCard(Customer customer,CustomerSearchWindow customerSearchWindow){

        this.customerSearchWindow=customerSearchWindow;
        this.customer=customer;
        initializeCustomerPopupCard();
    }

    void initializeCustomerPopupCard(){
        // Lets the row receive keyboard focus.
        setFocusTraversable(true);
        nameLabel=new Label(NullCheckUtil.concatName(customer.getFirstName(),customer.getMiddleName(),customer.getLastName()));
        nameLabel.setId("filter-name-label");

        villageLabel=new Label(customer.getVillage());
        villageLabel.setAlignment(Pos.CENTER_LEFT);

        phoneNumberLabel=new Label(customer.getPhoneNumber());
        phoneNumberLabel.setAlignment(Pos.CENTER);

        FontAwesomeIcon editIcon=new FontAwesomeIcon();
        editIcon.setFont(new Font(14));
        editIcon.setId("edit-icon");
        editIcon.setIconName("EDIT");

        editIconLabel = new Label();
        editIconLabel.setId("edit-icon-label");
        editIconLabel.setGraphic(editIcon);
        editIconLabel.setAlignment(Pos.CENTER);

        FontAwesomeIcon deleteIcon=new FontAwesomeIcon();
        deleteIcon.setFont(new Font(14));
        deleteIcon.setId("delete-icon");
        deleteIcon.setIconName("TRASH");

        deleteIconLabel = new Label();
        deleteIconLabel.setId("delete-icon-label");
        deleteIconLabel.setGraphic(deleteIcon);
        deleteIconLabel.setAlignment(Pos.CENTER);



        // The fractions sum to 1.0; a 500px row gives 200px name, 120px village, 120px phone and
        // 30px for each icon.
        nameLabel.prefWidthProperty().bind(this.widthProperty().multiply(0.4));
        villageLabel.prefWidthProperty().bind(this.widthProperty().multiply(0.24));
        phoneNumberLabel.prefWidthProperty().bind(this.widthProperty().multiply(0.24));
        editIconLabel.prefWidthProperty().bind(this.widthProperty().multiply(0.06));
        deleteIconLabel.prefWidthProperty().bind(this.widthProperty().multiply(0.06));


        getChildren().addAll(nameLabel,villageLabel,phoneNumberLabel,editIconLabel,deleteIconLabel);
        getStylesheets().add("/css/TextFieldPopupCard.css");
        setAlignment(Pos.CENTER_LEFT);
        setPrefHeight(25);
        setId("filter-popup-card");

        addEvents();
    }


    void addEvents(){

        editIconLabel.setOnMouseClicked(e->{
            // The window holding this card is closed before the update stage is shown.
            Stage stage= (Stage)this.getScene().getWindow();
            stage.close();

            Stage updateCustomerStage=StageFactory.getStage("UpdateCustomerStage");
            Scene scene=updateCustomerStage.getScene();
            // Assumes the stage's root is a StackPane whose first child is an AddCustomerForm; any
            // other layout makes these casts throw ClassCastException.
            StackPane stackPane =(StackPane) scene.getRoot();
            AddCustomerForm addCustomerForm= (AddCustomerForm)stackPane.getChildren().get(0);
             addCustomerForm.populateForm(customer);
            updateCustomerStage.show();

        });

        deleteIconLabel.setOnMouseClicked(e->{
            // The count is fetched before confirming so the header can state it, e.g. "3 Sales
            // will be deleted".
            Integer salesDeletedCountIfCustomerDeleted=ServiceUtil.getCustomerServiceImpl().getSalesDeletedCountIfCustomerDeleted(customer.getCustomerId());
            Alert alert =new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle("Confirmation");
            alert.setHeaderText(salesDeletedCountIfCustomerDeleted+ " Sales will be deleted");
            alert.setContentText("Are you sure ?");
            // A null graphic removes the default confirmation icon.
            alert.setGraphic(null);

            DialogPane dialogPane=alert.getDialogPane();
            // The dialog pane's window is the alert's own stage. initStyle is only allowed before
            // a stage is first shown, so it comes before showAndWait.
            Stage stage=(Stage) dialogPane.getScene().getWindow();
            dialogPane.getStylesheets().add("/css/AlertWindow.css");
            dialogPane.setId("dialog-pane");
            stage.initStyle(StageStyle.UTILITY);

            // Blocks until the alert closes; an empty result or any button other than OK leaves
            // everything unchanged.
            Optional<ButtonType> result = alert.showAndWait();

            if(result.isPresent() && result.get()==ButtonType.OK){
                // The card is removed from both the displayed items and the backing list before
                // the service deletes the customer.
                customerSearchWindow.cardContainerListView.getItems().remove(this);
                customerSearchWindow.observableList.remove(this);
                ServiceUtil.getCustomerServiceImpl().deleteCustomerById(customer.getCustomerId());
                // The returned list is not used here.
                ServiceUtil.getCustomerServiceImpl().getAllCustomer();

            }

        });


    }
}
