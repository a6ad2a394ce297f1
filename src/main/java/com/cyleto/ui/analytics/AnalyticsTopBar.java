/*
 * Builds a strip of four equal-width summary cards, each a centred VBox holding a caption label
 * over a value label. Only the today's collection card reads live data: its amount comes from the
 * analytics service once, during construction, and any SQLException from that query aborts
 * construction. Lombok's @Data exposes the label fields so other code can read or replace their
 * text after the bar is built.
 */
package com.cyleto.ui.analytics;

import com.cyleto.model.service.impl.AnalyticsServiceImpl;
import com.cyleto.model.utility.ServiceUtil;

import java.sql.SQLException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import lombok.Data;

@Data
public class AnalyticsTopBar extends HBox {

    Label avgSaleLabelTxt;
    Label avgSaleLabel;

    Label percenIncreaseLabel;
    Label percenIncreaseLabelTxt;

    Label todaysCollectionTxt;
    Label todaysCollection;

    Label hoverInfoTxtLable;
    Label hoverInfoLable;

/**
 * Field initializers run before the constructor body, so the service is already set when the
 * today's collection card queries it.
 */
AnalyticsServiceImpl analyticsServiceImpl = ServiceUtil.getAnalyticsServiceImpl();

    public AnalyticsTopBar() throws SQLException {
        VBox leftSummaryVbox = new VBox();
         avgSaleLabelTxt = new Label();
        avgSaleLabelTxt.setText("Daily Avg");
         avgSaleLabel = new Label();
        avgSaleLabel.setText("2000/-");
        leftSummaryVbox.getChildren().addAll(avgSaleLabelTxt,avgSaleLabel);
        leftSummaryVbox.getStyleClass().add("vbox-cards");
        leftSummaryVbox.setAlignment(Pos.CENTER);
        avgSaleLabelTxt.getStyleClass().add("label-cards");
        avgSaleLabel.getStyleClass().add("label-cards");


        VBox todaysCollectionVbox = new VBox();
         todaysCollectionTxt = new Label("Todays Collection");
         // The sum is read once and shown with a trailing "/-"; the label does not refresh itself
         // when new sales are recorded.
         todaysCollection= new Label(analyticsServiceImpl.getCurrentDateTotalSum() + "/-");
        todaysCollectionVbox.getChildren().addAll(todaysCollectionTxt,todaysCollection);
        todaysCollectionVbox.getStyleClass().add("vbox-cards");
        todaysCollectionVbox.setAlignment(Pos.CENTER);
        todaysCollectionTxt.getStyleClass().add("label-cards");
        todaysCollection.getStyleClass().add("label-cards");


        VBox summaryRightVbox = new VBox();
         percenIncreaseLabelTxt = new Label("from last week");
        percenIncreaseLabel = new Label("15% ");
        summaryRightVbox.getChildren().addAll(percenIncreaseLabelTxt,percenIncreaseLabel);
        summaryRightVbox.getStyleClass().add("vbox-cards");
        summaryRightVbox.setAlignment(Pos.CENTER);
        percenIncreaseLabelTxt.getStyleClass().add("label-cards");
        percenIncreaseLabel.getStyleClass().add("label-cards");

        VBox hoverInfoVbox = new VBox();
         hoverInfoTxtLable = new Label("from last week");
        hoverInfoLable = new Label("15% ");
        hoverInfoVbox.getChildren().addAll(hoverInfoTxtLable, hoverInfoLable);
        hoverInfoVbox.getStyleClass().add("vbox-cards");
        hoverInfoVbox.setAlignment(Pos.CENTER);
        hoverInfoTxtLable.getStyleClass().add("label-cards");
        hoverInfoLable.getStyleClass().add("label-cards");

        // Each card's preferred width tracks a quarter of the bar's width, so the cards resize
        // with the window; at 800px each prefers 200px, but the 20px of side padding and three 5px
        // gaps leave HBox to shrink them to fit.
        leftSummaryVbox.prefWidthProperty().bind(this.widthProperty().divide(4));
        todaysCollectionVbox.prefWidthProperty().bind(this.widthProperty().divide(4));
        summaryRightVbox.prefWidthProperty().bind(this.widthProperty().divide(4));
        hoverInfoVbox.prefWidthProperty().bind(this.widthProperty().divide(4));
        // Children are laid out left to right in this order, so the hover card sits third and the
        // week-on-week card last, unlike the order they were built in.
        this.getChildren().addAll(leftSummaryVbox,todaysCollectionVbox,hoverInfoVbox,summaryRightVbox);
        // The vbox-cards and label-cards style classes added above take their look from this
        // stylesheet, which is resolved from the classpath.
        this.getStylesheets().add("/css/AnalyticsTopBar.css");
        this.setPadding(new Insets(0,10,0,10));
        // The minimum height keeps the cards visible when the parent VBox gives the chart most of
        // its space.
        this.setMinHeight(60);
        this.setSpacing(5);

    }


}
