/*
 * Builds one bill line for a product as a vertical box. The top is a four-column grid row holding
 * the name, a minus/field/plus quantity control, the line price and a close button, and the
 * product description sits below it. The line price is a live binding of unit price times
 * quantity, and both the quantity field and the price label are bound too. That means the buttons
 * only ever change the quantity, and the display follows. Removal goes through the shared card
 * list held by DataUtil's observable data object.
 */
package com.cyleto.ui.billingInterface;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.utility.CalculationUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.beans.binding.Bindings;
import javafx.beans.property.FloatProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from the fields, which is how
 * other code reads the product and the quantity and price properties.
 */
@Data
public class BillingInterfaceCard extends VBox {

    private Product product;
    /**
     * Set once from product.getPrice() in the constructor; nothing in this class updates it
     * afterwards.
     */
    private FloatProperty pricePerUnit = new SimpleFloatProperty();
    /**
     * Starts at 1 so a newly added card counts one unit; the plus and minus handlers are its only
     * writers in this class.
     */
    private IntegerProperty quantity = new SimpleIntegerProperty(1);
    /**
     * Derived value: bound in the constructor to pricePerUnit times quantity, so it must not be
     * set directly while bound, since JavaFX throws when a bound property is set.
     */
    private FloatProperty price = new SimpleFloatProperty(0);

    //components

    GridPane gridPane;
    Label itemNameLabel;
    Label itemPriceLabel;
    Label descriptionLabel;
    Button deleteButton;

    TextField quantityTxtField;
    Button quantityPlusButton;
    Button quantityMinusButton;
    HBox quantityHbox;

    public BillingInterfaceCard(Product product) {

        this.product = product;

        pricePerUnit.set(product.getPrice());
        // Example: a unit price of 250 with quantity 3 gives a price of 750, and every quantity
        // change recomputes it through this binding.
        price.bind(pricePerUnit.multiply(quantity));


        gridPane = new GridPane();
        gridPane.setId("grid-pane");
        gridPane.setPadding(new Insets(0));
        gridPane.setPrefHeight(40);
        gridPane.setAlignment(Pos.CENTER);


        //column constraints for grid pane

        ColumnConstraints nameColumn = new ColumnConstraints();
        nameColumn.setPercentWidth(40);

        ColumnConstraints quantityColumn = new ColumnConstraints();
        quantityColumn.setPercentWidth(30);

        ColumnConstraints priceColumn = new ColumnConstraints();
        priceColumn.setPercentWidth(15);

        ColumnConstraints deleteColumn = new ColumnConstraints();
        deleteColumn.setPercentWidth(15);

        // The order here fixes column order, and the four percentages (40, 30, 15, 15) add up to
        // 100 of the row width for name, quantity, price and delete.
        gridPane.getColumnConstraints().addAll(
                nameColumn,
                quantityColumn,
                priceColumn,
                deleteColumn);


        //item name label
        itemNameLabel = new Label(product.getProductName());
        itemNameLabel.setId("item-name-label");
        VBox.setVgrow(itemNameLabel, Priority.ALWAYS);
        gridPane.add(itemNameLabel, 0, 0);


        //quantity adjustment components
        quantityTxtField = new TextField();
        quantityTxtField.setId("quantity-txt-field");
        quantityTxtField.setMinWidth(30);
        quantityTxtField.setPrefWidth(40);
        quantityTxtField.setMinHeight(30);

        // One-way binding: the field always shows the current quantity, but its text does not flow
        // back into the quantity.
        quantityTxtField.textProperty().bind(quantity.asString());


        quantityPlusButton = new Button();
        quantityPlusButton.setId("quantity-plus-button");
        FontAwesomeIcon quantityPlusButtonIcon = new FontAwesomeIcon();
        quantityPlusButtonIcon.setIconName("PLUS");
        quantityPlusButtonIcon.setId("quantity-plus-button-icon");
        quantityPlusButton.setGraphic(quantityPlusButtonIcon);

        quantityMinusButton = new Button();
        quantityMinusButton.setId("quantity-minus-button");
        FontAwesomeIcon quantityMinusButtonIcon = new FontAwesomeIcon();
        quantityMinusButtonIcon.setIconName("MINUS");
        quantityMinusButtonIcon.setId("quantity-minus-button-icon");
        quantityMinusButton.setGraphic(quantityMinusButtonIcon);


        quantityHbox = new HBox();
        // Minus, field, plus order puts the decrement control to the left of the count.
        quantityHbox.getChildren().addAll(quantityMinusButton, quantityTxtField, quantityPlusButton);
        gridPane.add(quantityHbox, 1, 0);


        //item price label
        itemPriceLabel = new Label();
        itemPriceLabel.setId("item-price-label");
        // Here %s prints the float as Java renders it, so a price of 750 shows as ₹ 750.0, unlike
        // the two-decimal totals elsewhere.
        itemPriceLabel.textProperty().bind(Bindings.format("₹ %s", price));
        gridPane.add(itemPriceLabel, 2, 0);


        HBox buttonContainerHbox = new HBox();
        HBox.setHgrow(buttonContainerHbox, Priority.ALWAYS);
        buttonContainerHbox.setStyle("-fx-background-color:white");
        deleteButton = new Button();
        deleteButton.setId("delete-button");
        FontAwesomeIcon deleteButtonIcon = new FontAwesomeIcon();
        deleteButtonIcon.setId("delete-button-icon");
        deleteButtonIcon.setIconName("CLOSE");
        deleteButton.setGraphic(deleteButtonIcon);
        buttonContainerHbox.getChildren().add(deleteButton);
        buttonContainerHbox.setAlignment(Pos.CENTER);

        HBox.setMargin(buttonContainerHbox, new Insets(0, 11, 0, 0));
        gridPane.add(buttonContainerHbox, 3, 0);

        descriptionLabel = new Label(product.getDescription());
        descriptionLabel.setId("description-label");
        descriptionLabel.setPrefHeight(30);
        descriptionLabel.setAlignment(Pos.TOP_LEFT);
        // The card stacks the grid row above the description label.
        this.getChildren().addAll(gridPane, descriptionLabel);
        this.getStylesheets().add("/css/BillingInterfaceCard.css");

        this.setId("billing-interface-card");

        // Handlers are attached last, after every button they reference has been created.
        addEvents();

    }


    /**
     * Wires the three buttons: all value changes go through the quantity property, and removal
     * goes through the shared list rather than this node's parent.
     */
    private void addEvents() {
        quantityPlusButton.setOnAction(e -> {
            this.quantity.set(this.quantity.get() + 1);
        });

        quantityMinusButton.setOnAction(e -> {
            // The decrement runs before the removeBillingDetails call and the zero check, so both
            // see the new quantity; from 1 it becomes 0 and the card is removed.
            this.quantity.set(this.quantity.get() - 1);

            CalculationUtil.removeBillingDetails(this);
            // the card leaves the bill once its quantity reaches zero
            if (this.quantity.getValue() == 0) {
                DataUtil.getObservableDataDto().getBillingInterfaceCardList().remove(this);
            }


        });

        deleteButton.setOnAction(e -> {
            // Drops the card from the shared list whatever its current quantity.
            DataUtil.getObservableDataDto().getBillingInterfaceCardList().remove(this);

        });
    }


}
