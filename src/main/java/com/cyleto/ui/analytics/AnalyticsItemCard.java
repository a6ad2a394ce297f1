package com.cyleto.ui.analytics;

import com.cyleto.model.dto.AnalyticsTableDataDto;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

/**
 * One table row for an AnalyticsTableDataDto, laid out as four labels in a horizontal strip.
 */
public class AnalyticsItemCard extends HBox {
    Label itemNameLabel;
    Label itemPriceLabel;
    Label quantitiesLabel;
    Label totalPriceLabel;

    public AnalyticsItemCard(AnalyticsTableDataDto analyticsTableDataDto) {
        itemNameLabel = new Label(analyticsTableDataDto.getCustomerName());
        itemPriceLabel = new Label("₹" + analyticsTableDataDto.getPaidAmount());
        quantitiesLabel = new Label(analyticsTableDataDto.getVillage());
        totalPriceLabel = new Label(analyticsTableDataDto.getRemainingAmount());

        // Make all grow to fill row height
        itemNameLabel.setPrefHeight(Double.MAX_VALUE);
        itemPriceLabel.setPrefHeight(Double.MAX_VALUE);
        quantitiesLabel.setPrefHeight(Double.MAX_VALUE);
        totalPriceLabel.setPrefHeight(Double.MAX_VALUE);

        // Align text to left + center
        itemNameLabel.setAlignment(Pos.CENTER_LEFT);
        itemPriceLabel.setAlignment(Pos.CENTER_LEFT);
        quantitiesLabel.setAlignment(Pos.CENTER_LEFT);
        totalPriceLabel.setAlignment(Pos.CENTER_LEFT);

        itemNameLabel.setPadding(new Insets(0, 0, 0, 10));
        totalPriceLabel.setPadding(new Insets(0, 10, 0,0));

        itemNameLabel.getStyleClass().add("analy-tics-item-card-label");
        itemPriceLabel.getStyleClass().add("analy-tics-item-card-label");
        quantitiesLabel.getStyleClass().add("analy-tics-item-card-label");
        totalPriceLabel.getStyleClass().add("analy-tics-item-card-label");

        // Column widths are 40/20/20/20 percent of the card's width and add up to the whole card.
        // Every row then lines up with the others at any width.
        itemNameLabel.prefWidthProperty().bind(widthProperty().multiply(0.4));
        itemPriceLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));
        quantitiesLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));
        totalPriceLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));

        // The display order differs from the declaration order: name, village, paid amount, then
        // remaining amount.
        getChildren().addAll(itemNameLabel, quantitiesLabel, itemPriceLabel, totalPriceLabel);
        getStylesheets().add("/css/AnalyticsItemCard.css");
        getStyleClass().add("card");
        setPrefHeight(40);
    }



}
