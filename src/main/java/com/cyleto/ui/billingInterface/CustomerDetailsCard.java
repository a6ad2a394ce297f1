/*
 * Builds a customer details card: a title row with a refresh icon over a row of five input fields
 * for bill code, name, phone, region and balance. The bill code field follows a billing number
 * property held in the shared data object from DataUtil. Clicking the refresh icon calls
 * clearCustomerDetailsCard, which empties the customer fields and resets shared balance and
 * customer state.
 */
package com.cyleto.ui.billingInterface;

import com.cyleto.model.utility.BillingSequenceUtil;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.utility.SmartTextField;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import lombok.Data;

/**
 * Lombok generates getters and setters for the package-private fields below, so other classes can
 * reach each text field and label.
 */
@Data
public class CustomerDetailsCard extends VBox {
    Label customerDetailsLabel;
    StackPane customerDetailsLabelStackPane;
    Label refreshLabel;
    SmartTextField customerNameTxtField = new SmartTextField();
    SmartTextField phoneNumberTxtField;
    SmartTextField balanceAmountTxtField;
    HBox textFieldHbox;
    SmartTextField villageTxtField;
    SmartTextField billNumberTxtField;

    public CustomerDetailsCard() {
        customerNameTxtField.setPromptText("Name");
        phoneNumberTxtField = SmartTextField.builder().promptText("Phone No.").build();
        villageTxtField = new SmartTextField();
        villageTxtField.setPromptText("region");
        balanceAmountTxtField = new SmartTextField();
        balanceAmountTxtField.setPromptText("Balance Amt");
        balanceAmountTxtField.style("-fx-text-fill:rgba(255,0,0,1)");

        billNumberTxtField = new SmartTextField();
        billNumberTxtField.setPromptText("billing Code.");
        // One-way binding: the field always shows the shared billing number, and JavaFX rejects
        // setting a bound property, so clearCustomerDetailsCard leaves this field alone.
        billNumberTxtField.getTextField().textProperty().bind(DataUtil.getObservableDataDto().getBillingNumber());
        BillingSequenceUtil.getNextBillingCode();

        customerDetailsLabel = new Label("Customer Details");
        customerDetailsLabel.setAlignment(Pos.CENTER);

        refreshLabel = new Label();
        var refreshIcon = new FontAwesomeIcon();
        refreshIcon.setIconName("REFRESH");
        refreshIcon.setSize("15px");
        refreshLabel.setGraphic(refreshIcon);
        refreshLabel.setId("refresh_label");
        customerDetailsLabelStackPane = new StackPane(customerDetailsLabel, refreshLabel);
        // The refresh icon sits in the top-right corner over the centered title inside the same
        // StackPane.
        StackPane.setAlignment(refreshLabel, Pos.TOP_RIGHT);

        textFieldHbox = new HBox(billNumberTxtField, customerNameTxtField, phoneNumberTxtField, villageTxtField, balanceAmountTxtField);
        textFieldHbox.setSpacing(6D);
        // Widths are fractions of the row width: at 1000 px the name field gets 300, bill code and
        // phone 200 each, region and balance 150 each.
        billNumberTxtField.prefWidthProperty().bind(textFieldHbox.widthProperty().multiply(0.2));
        customerNameTxtField.prefWidthProperty().bind(textFieldHbox.widthProperty().multiply(0.3));
        phoneNumberTxtField.prefWidthProperty().bind(textFieldHbox.widthProperty().multiply(0.2));
        villageTxtField.prefWidthProperty().bind(textFieldHbox.widthProperty().multiply(0.15));
        balanceAmountTxtField.prefWidthProperty().bind(textFieldHbox.widthProperty().multiply(0.15));
        customerDetailsLabel.prefWidthProperty().bind(textFieldHbox.widthProperty());
        customerDetailsLabel.setId("customer-detail-label");
        this.getChildren().addAll(customerDetailsLabelStackPane, textFieldHbox);
        this.getStylesheets().addAll("/css/CustomerDetailsCard.css");
        this.setId("customer-details-card");
        this.setSpacing(10D);
        this.setPadding(new Insets(10D, 10D, 25D, 10D));
        this.setFocusTraversable(true);
        // This margin takes effect only when the card's parent is a VBox.
        VBox.setMargin(this, new Insets(5D, 0D, 5D, 0D));

        addEvents();
    }

    void addEvents() {
        refreshLabel.setOnMouseClicked(e -> {
            clearCustomerDetailsCard();
        });
    }

    /**
     * Empties the four customer fields, sets the shared balance to 0 and sets the shared customer
     * to null, so state outside this card is reset too.
     */
    public void clearCustomerDetailsCard() {
        customerNameTxtField.clear();
        phoneNumberTxtField.clear();
        villageTxtField.clear();
        balanceAmountTxtField.clear();
        DataUtil.getObservableDataDto().getBalanceAmount().setValue(0);
        DataUtil.getObservableDataDto().setCustomer(null);
    }
}
