/*
 * One row of the analytics list: an HBox that shows a sales row's customer name, village, paid
 * amount and remaining amount as four labels whose widths follow the card's own width. The bottom
 * bar creates one card per row returned by the service and adds it to a shared observable list.
 */
package com.cyleto.ui.analytics;

import com.cyleto.model.dto.AnalyticsTableDataDto;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class AnalyticsItemCard extends HBox {
    Label customerNameLabel;
    Label paidAmountLabel;
    Label villageLabel;
    Label remainingAmountLabel;

    public AnalyticsItemCard(AnalyticsTableDataDto analyticsTableDataDto) {
        customerNameLabel = new Label(analyticsTableDataDto.getCustomerName());
        // Only the paid amount gets the rupee sign; the remaining amount is shown exactly as the
        // DTO returns it.
        paidAmountLabel = new Label("₹" + analyticsTableDataDto.getPaidAmount());
        villageLabel = new Label(analyticsTableDataDto.getVillage());
        remainingAmountLabel = new Label(analyticsTableDataDto.getRemainingAmount());

        // Make all grow to fill row height
        customerNameLabel.setPrefHeight(Double.MAX_VALUE);
        paidAmountLabel.setPrefHeight(Double.MAX_VALUE);
        villageLabel.setPrefHeight(Double.MAX_VALUE);
        remainingAmountLabel.setPrefHeight(Double.MAX_VALUE);

        // Align text to left + center
        customerNameLabel.setAlignment(Pos.CENTER_LEFT);
        paidAmountLabel.setAlignment(Pos.CENTER_LEFT);
        villageLabel.setAlignment(Pos.CENTER_LEFT);
        remainingAmountLabel.setAlignment(Pos.CENTER_LEFT);

        // Left padding on the first label and right padding on the last give the row inner margins
        // on both edges.
        customerNameLabel.setPadding(new Insets(0, 0, 0, 10));
        remainingAmountLabel.setPadding(new Insets(0, 10, 0,0));

        customerNameLabel.getStyleClass().add("analy-tics-item-card-label");
        paidAmountLabel.getStyleClass().add("analy-tics-item-card-label");
        villageLabel.getStyleClass().add("analy-tics-item-card-label");
        remainingAmountLabel.getStyleClass().add("analy-tics-item-card-label");

        // Widths are bound to 40, 20, 20 and 20 percent of the card, together its full width; for
        // example a 500-pixel card gives the name 200 pixels and each other label 100.
        customerNameLabel.prefWidthProperty().bind(widthProperty().multiply(0.4));
        paidAmountLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));
        villageLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));
        remainingAmountLabel.prefWidthProperty().bind(widthProperty().multiply(0.2));

        // The display order differs from the declaration order: name, village, paid amount, then
        // remaining amount.
        getChildren().addAll(customerNameLabel, villageLabel, paidAmountLabel, remainingAmountLabel);
        getStylesheets().add("/css/AnalyticsItemCard.css");
        getStyleClass().add("card");
        // Preferred row height of 40; the labels' unbounded preferred height lets them fill the
        // row.
        setPrefHeight(40);
    }



}
