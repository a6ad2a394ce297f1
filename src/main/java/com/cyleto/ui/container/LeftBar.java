/*
 * Builds a vertical sidebar of icon labels (home, analytics, customer, tag, sign-out) with spacers
 * that keep sign-out near the bottom. Analytics and home swap the content at child index 1 of the
 * node with id mainContainer. Analytics stores the billing view before inserting a fresh
 * SalesChart, and home puts that stored view back. The other icons open separate stages: a new
 * SearchWindow stage, or named stages fetched from StageFactory.
 */
package com.cyleto.ui.container;

import com.cyleto.ui.Components.SearchWindow;
import com.cyleto.ui.analytics.SalesChart;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.popus.NotificationPopup;
import com.cyleto.ui.stage.StageFactory;
import com.cyleto.ui.utility.ToolTipUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.sql.SQLException;

import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class LeftBar extends VBox {
Label signoutLabel;
    Label addCustomerLabel;
    Label analytictslabel;
    Label homeIconLabel = new Label();
    Label tagIconLabel;

    FontAwesomeIcon homeIcon = new FontAwesomeIcon();
    FontAwesomeIcon analytictsIcon;
    FontAwesomeIcon addCustomerIcon;
    FontAwesomeIcon signoutIcon;
    FontAwesomeIcon tagIcon;
    /**
     * Set only by the analytics handler when it removes a BillingCardContainer; null until then,
     * and read by the home handler to restore the billing view.
     */
    BillingCardContainer billingCardContainer;
    NotificationPopup notificationPopup;

    double dragOffsetX;
    double dragOffsetY;

    public LeftBar() {

        homeIcon.setSize("20");
        homeIcon.setId("");
        homeIcon.setIconName("HOME");
        homeIcon.getStyleClass().add("icon-color");
        homeIconLabel.setGraphic(homeIcon);

        analytictslabel = new Label();
        analytictsIcon = new FontAwesomeIcon();
        analytictsIcon.setSize("20");
        analytictsIcon.setId( "");
        analytictsIcon.setIconName("BAR_CHART");
        analytictslabel.setGraphic(analytictsIcon);
        analytictsIcon.getStyleClass().add("icon-color");

        addCustomerLabel = new Label();
        addCustomerIcon = new FontAwesomeIcon();
        addCustomerIcon.setSize("20");
        addCustomerIcon.setIconName("USER");
        addCustomerLabel.setGraphic(addCustomerIcon);
        addCustomerIcon.getStyleClass().add("icon-color");

        tagIconLabel = new Label();
        tagIcon = new FontAwesomeIcon();
        tagIcon.setSize("20");
        tagIcon.setIconName("TAG");
        tagIconLabel.setGraphic(tagIcon);
        tagIcon.getStyleClass().add("icon-color");

        signoutLabel = new Label();
        signoutIcon = new FontAwesomeIcon();
        signoutIcon.setSize("20");
        signoutIcon.setIconName("SIGN_OUT");
        signoutLabel.setGraphic(signoutIcon);
        signoutIcon.getStyleClass().add("icon-color");

        // The growing spacer absorbs spare height so sign-out and the bottom gap stay at the foot
        // of the bar.
        Region region = new Region();
        VBox.setVgrow(region, Priority.ALWAYS);

        Region topRegion = new Region();
        topRegion.setPrefHeight(50);

        Region bottomRegion = new Region();
        bottomRegion.setPrefHeight(10);

        // Child order fixes the visual order top to bottom, with the 50 px top gap and the 10 px
        // bottom gap framing the icons.
        getChildren().addAll(topRegion, homeIconLabel,analytictslabel, addCustomerLabel, tagIconLabel, region,  signoutLabel, bottomRegion);
        setAlignment(Pos.CENTER);
        // Spacing also applies around the spacer regions, so each gap adds 30 px on top of their
        // own heights.
        setSpacing(30);
        getStylesheets().add("/css/LeftBar.css");


        setId("left-bar");
        addEvents();
    }

    private void addEvents() {
        analytictslabel.setOnMouseClicked(e -> {

                // SalesChart's constructor declares SQLException, which an event handler cannot
                // throw, so it is rethrown unchecked.
                SalesChart salesChart = null;
                try {
                    salesChart = new SalesChart();
                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }
                // Assumes the main container is an HBox whose child at index 1 is the swappable
                // content area.
                HBox hBox = (HBox) getScene().lookup("#mainContainer");
                // keep the billing view so the home button can restore it
                if (hBox.getChildren().get(1) instanceof BillingCardContainer container) {
                    billingCardContainer = container;
                }
                // Removing and then inserting at the same index keeps the neighbouring children in
                // their positions.
                hBox.getChildren().remove(1);

                // The chart's width follows the container: (width − 60) × 0.65, so a 1260 px
                // container gives 1200 × 0.65 = 780 px.
                salesChart.prefWidthProperty().bind(hBox.widthProperty().subtract(60).multiply(0.65));


                hBox.getChildren().add(1, salesChart);

        });


        homeIconLabel.setOnMouseClicked((e) -> {
            HBox hBox = (HBox) getScene().lookup("#mainContainer");
            // Swapping only when billing is not already shown means repeated home clicks leave the
            // current view untouched.
            if(!(hBox.getChildren().get(1) instanceof BillingCardContainer)) {
                hBox.getChildren().remove(1);
                hBox.getChildren().add(1, billingCardContainer);
            }


        });

        signoutLabel.setOnMouseClicked(e -> {
            // Each click opens a SearchWindow in a new stage; the current window stays open.
            Stage stage = new Stage();
            SearchWindow searchWindow = new SearchWindow();
            Scene scene = new Scene(searchWindow);
            stage.setScene(scene);
            stage.show();
        });

        addCustomerLabel.setOnMouseClicked(e -> {
            // StageFactory supplies the stage by name, so this handler only shows it.
            Stage stage = StageFactory.getStage("CustomerAddStage");
            stage.show();
        });

        tagIconLabel.setOnMouseClicked(e -> {
            Stage ratesUpdateStage = StageFactory.getStage("RatesUpdateStage");
            ratesUpdateStage.show();
        });

        // Tooltips are attached through ToolTipUtil with the label as both first and third
        // argument and this sidebar as the second.
        ToolTipUtil.addToolTipYmin(analytictslabel, this, analytictslabel,"Analytics Window");
        ToolTipUtil.addToolTipYmin(homeIconLabel, this, homeIconLabel,"Home Window");
        ToolTipUtil.addToolTipYmin(signoutLabel, this, signoutLabel,"Sign Out");
        ToolTipUtil.addToolTipYmin(addCustomerLabel, this, addCustomerLabel,"Add Customer");
    }


}
