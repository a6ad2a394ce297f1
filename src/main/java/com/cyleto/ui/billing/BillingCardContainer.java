/*
 * Stacks the billing column top to bottom: search bar, customer details card, scrollable product
 * tiles and the print bar. The tile area's width follows the container's, and its height follows
 * the container's height minus 105.
 */
package com.cyleto.ui.billing;

import com.cyleto.ui.billingInterface.CustomerDetailsCard;

import java.sql.SQLException;

import javafx.scene.layout.VBox;

public class BillingCardContainer extends VBox{
    TopSearchBar topSearchBar;
    TileCardsContainer scrollPane;
    BillingCardBottomBar billingCardBottomBar;
    /**
     * Public and static, so each new container overwrites it with a fresh card.
     */
    public static CustomerDetailsCard customerDetailsCard;
    public BillingCardContainer() throws SQLException{
        customerDetailsCard = new CustomerDetailsCard();
        topSearchBar = new TopSearchBar();
        topSearchBar.setPrefHeight(35);
        topSearchBar.setMinHeight(35);

        scrollPane = new TileCardsContainer();
        billingCardBottomBar = new BillingCardBottomBar();
        billingCardBottomBar.setMinHeight(50);
        // A container 600 high leaves the tile area 495 high, and the binding keeps this in step
        // as the window resizes.
        scrollPane.prefHeightProperty().bind(heightProperty().subtract(105));

        scrollPane.prefWidthProperty().bind(widthProperty());
        getStylesheets().add("/css/Border.css");
        setId("middle-container");
        setSpacing(5);
        getChildren().addAll(topSearchBar,customerDetailsCard,scrollPane,billingCardBottomBar);
        

    }
}
