/*
 * A JavaFX order-summary panel that stacks a header with a reset button, a scrollable column of
 * item cards, a tax card and a footer showing the amount to pay. Cards are not added to the panel
 * directly: other code edits a shared observable card list held by DataUtil's observable data DTO,
 * and a listener registered in addEvents mirrors each change into the item column. The same
 * listener adjusts the shared subtotal, tax, discount and charges properties. The footer text is
 * bound to the shared billing total, and the reset button clears the cards and zeroes the four
 * totals.
 */
package com.cyleto.ui.billingInterface;

import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.constants.GeneralConstants;
import com.cyleto.ui.utility.CalculationUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.List;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.FloatProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import lombok.Data;

/**
 * The Class BillingInterface.
 */
@Data
public class BillingInterface extends VBox {

    /**
     * The header title label.
     */
    Label headerTitleLabel;

    /**
     * The footer label left.
     */
    Label footerLabelLeft;

    /**
     * The footer label right.
     */
    Label footerLabelRight;

    /**
     * The reset button.
     */
    Button resetButton;

    /**
     * The billing interface footer stack pane.
     */
    StackPane billingInterfaceFooterStackPane;

    /**
     * The items.
     */
    VBox items;

    /**
     * The item scroll pane.
     */
    ScrollPane itemScrollPane;

    /**
     * The billing interface header stack pane.
     */
    StackPane billingInterfaceHeaderStackPane;

    /**
     * Taken from the shared DTO rather than created here, so edits made anywhere else in the
     * program to this list drive what this panel shows.
     */
    ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList = DataUtil.getObservableDataDto().getBillingInterfaceCardList();

    /**
     * These fields point at the shared property objects, so every set below is seen by anything
     * else bound to or reading them.
     */
    private FloatProperty billingSubTotal = DataUtil.getObservableDataDto().getBillingSubTotal();
    private FloatProperty billingTax = DataUtil.getObservableDataDto().getBillingTax();
    private FloatProperty billingDiscount = DataUtil.getObservableDataDto().getBillingDiscount();

    /**
     * Making charges and additional charges are summed into this one property.
     */
    private FloatProperty makingPlusAdditionalCharges = DataUtil.getObservableDataDto().getGetMakingPlusAddtionalCharges();
    
    /**
     * Instantiates a new billing interface.
     */
    public BillingInterface() {

        itemScrollPane = new ScrollPane();
        itemScrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        itemScrollPane.setId("item-scroll-pane");

        items = new VBox();
        // Binding the width makes cards span the scroll pane, and the horizontal bar is never
        // shown.
        items.prefWidthProperty().bind(itemScrollPane.widthProperty());
        items.setSpacing(2);
        itemScrollPane.setContent(items);
        // A starting height only; the binding inside runLater below replaces it.
        itemScrollPane.setPrefHeight(500);

        headerTitleLabel = new Label("Order Summary");
        headerTitleLabel.setId("header-title-label");

        resetButton = new Button();
        resetButton.setId("reset-button");
        FontAwesomeIcon resetButtonIcon = new FontAwesomeIcon();
        resetButtonIcon.setFont(new Font(24.0));
        resetButtonIcon.setId("reset-button-icon");
        resetButtonIcon.setIconName("CLOSE");
        resetButton.setGraphic(resetButtonIcon);

        billingInterfaceHeaderStackPane = new StackPane();
        billingInterfaceHeaderStackPane.getChildren().addAll(headerTitleLabel, resetButton);
        billingInterfaceHeaderStackPane.setId("billing-interface-header-stackPane");

        // Only the reset button is moved to the left; the title keeps the StackPane default of
        // center, so the two overlap in one row.
        StackPane.setAlignment(resetButton, Pos.CENTER_LEFT);

        StackPane.setAlignment(billingInterfaceHeaderStackPane, Pos.CENTER);

        StackPane.setMargin(resetButton, new Insets(0, 0, 0, 5));

        footerLabelLeft = new Label("Pay");
        footerLabelLeft.setId("footer-label-left");

        footerLabelRight = new Label();
        footerLabelRight.setId("footer-label-right");
        footerLabelRight.textProperty()
                .bind(Bindings.format("\u20B9 %.2f", DataUtil.getObservableDataDto().getBillingTotal()));

        billingInterfaceFooterStackPane = new StackPane();
        billingInterfaceFooterStackPane.getChildren().addAll(footerLabelLeft, footerLabelRight);
        billingInterfaceFooterStackPane.setId("billing-interface-footer-stackPane");

        StackPane.setAlignment(footerLabelLeft, Pos.CENTER_LEFT);
        StackPane.setAlignment(footerLabelRight, Pos.CENTER_RIGHT);

        StackPane.setMargin(footerLabelLeft, new Insets(0, 0, 0, 5));
        StackPane.setMargin(footerLabelRight, new Insets(0, 5, 0, 0));

        BillingInterfaceTaxCard billingInterfaceTaxCard = new BillingInterfaceTaxCard();

        // The order of children sets the vertical order: header, items, tax card, footer.
        getChildren().addAll(billingInterfaceHeaderStackPane, itemScrollPane, billingInterfaceTaxCard,
                billingInterfaceFooterStackPane);

        getStylesheets().add("/css/BillingInterface.css");
        
        setPrefWidth(400);

        // The scene is only available once the node has been attached, so bind the height later
        Platform.runLater(() -> {
        	// This check only prints; the binding below runs whether or not a parent exists.
        	if(getParent() != null) {
        		System.out.println("paraent is not null");
        	}
            // The header and footer heights are plain values read once at this point, not tracked.
            // For example, scene 800, header 50 and footer 60 give the item pane 690, and it
            // follows later scene resizes only.
            itemScrollPane.prefHeightProperty().bind(
                    getScene().heightProperty().subtract(billingInterfaceHeaderStackPane.getHeight())
                            .subtract(billingInterfaceFooterStackPane.getHeight()));
        });

        // Runs last because the handlers use items and resetButton, which must already exist.
        addEvents();
    }

    
    /**
     * Registers the card-list listener that keeps the item column and totals in step, and the
     * reset handler.
     */
    private void addEvents() {

        // Keeps the displayed cards and the running totals in step with the shared card list
        billingInterfaceCardList.addListener(new ListChangeListener<BillingInterfaceCardForMeasurement>() {

            @Override
            public void onChanged(Change<? extends BillingInterfaceCardForMeasurement> c) {

                // next() must be called before reading a change, and one notification can hold
                // several sub-changes; a replacement reports both wasAdded and wasRemoved, so both
                // branches can run.
                while (c.next()) {
                    if (c.wasAdded()) {
                        List<? extends BillingInterfaceCardForMeasurement> billingInterfaceCards = c.getAddedSubList();
                        // Added cards are always appended to the end of the column, whatever their
                        // index in the list.
                        items.getChildren().addAll(billingInterfaceCards);

                        for (BillingInterfaceCardForMeasurement billingInterfaceCardForMeasurement : billingInterfaceCards) {

                            // A quantity line's amounts are added by CalculationUtil, a unit at a time.
                            if (billingInterfaceCardForMeasurement.getMeasurementDto() == null) continue;
                            // A URD purchase only lowers the subtotal by its gross amount; tax,
                            // discount and charges are left alone. E.g. subtotal 1000 and purchase
                            // gross 300 leave 700.
                            if (billingInterfaceCardForMeasurement.getPurchaseOrSellLabel().getText().equalsIgnoreCase(GeneralConstants.URD_PURCHASE)) {

                                billingSubTotal.set(billingSubTotal.get()
                                        - Float.parseFloat(billingInterfaceCardForMeasurement.getGrossAmount()));

                            } else {

                                // Amounts are held as text and parsed here; text that is not a
                                // number throws NumberFormatException out of the listener, leaving
                                // totals partly updated.
                                billingSubTotal.set(billingSubTotal.get()
                                        + Float.parseFloat(billingInterfaceCardForMeasurement.getGrossAmount()));

                                billingTax.set(
                                        billingTax.get() + Float.valueOf(billingInterfaceCardForMeasurement.getTax()));

                                billingDiscount
                                        .set(billingDiscount.get()
                                                + Float.valueOf(billingInterfaceCardForMeasurement.getDiscount()));

                                // Both charge labels are added in one step, e.g. additional 50 and
                                // making 120 raise the property by 170.
                                makingPlusAdditionalCharges.set(makingPlusAdditionalCharges.get()
                                        + Float.valueOf(
                                                billingInterfaceCardForMeasurement.getAddtionalChargesLabel().getText())
                                        + Float.valueOf(billingInterfaceCardForMeasurement.getMakingChargesLabel()
                                                .getText()));

                            }

                        }

                    }
                    // Removal mirrors addition with the signs reversed, so adding and then
                    // removing a card returns each total to its earlier value, up to float
                    // rounding.
                    if (c.wasRemoved()) {
                        List<? extends BillingInterfaceCardForMeasurement> billingInterfaceCards = c.getRemoved();

                        for (BillingInterfaceCardForMeasurement billingInterfaceCardForMeasurement : billingInterfaceCards) {

                            if (billingInterfaceCardForMeasurement.getMeasurementDto() == null) {
                                // Cards without a measurement DTO were counted by CalculationUtil,
                                // so their whole contribution is taken back there too.
                                CalculationUtil.removeBillingDetailsOfWholeCard(billingInterfaceCardForMeasurement);
                            } else if (billingInterfaceCardForMeasurement.getPurchaseOrSellLabel().getText().equalsIgnoreCase(GeneralConstants.URD_PURCHASE)) {

                                billingSubTotal
                                        .set(billingSubTotal.get()
                                                + Float.parseFloat(
                                                        billingInterfaceCardForMeasurement.getGrossAmount()));

                            } else {

                                float grossAmount = Float
                                        .parseFloat(billingInterfaceCardForMeasurement.getGrossAmount());

                                billingSubTotal.set(billingSubTotal.get() - grossAmount);

                                billingTax.set(
                                        billingTax.get() - Float.valueOf(billingInterfaceCardForMeasurement.getTax()));

                                billingDiscount
                                        .set(billingDiscount.get()
                                                - Float.valueOf(billingInterfaceCardForMeasurement.getDiscount()));

                                makingPlusAdditionalCharges.set(makingPlusAdditionalCharges.get()
                                        - Float.valueOf(
                                                billingInterfaceCardForMeasurement.getAddtionalChargesLabel().getText())
                                        - Float.valueOf(billingInterfaceCardForMeasurement.getMakingChargesLabel()
                                                .getText()));

                            }

                        }

                        // The nodes are removed only after the totals have been adjusted from the
                        // removed cards.
                        items.getChildren().removeAll(billingInterfaceCards);
                    }
                }

            }
        });

        // Clearing the children first leaves the listener's later removeAll with nothing to
        // remove.
        resetButton.setOnAction(e -> {
            items.getChildren().clear();
            // Clearing fires the listener's removal branch, which subtracts every card, including
            // the CalculationUtil path; the four sets below then force the totals to zero
            // regardless of what that subtraction left.
            DataUtil.getObservableDataDto().getBillingInterfaceCardList().clear();
            DataUtil.getObservableDataDto().getBillingTax().set(0f);
            DataUtil.getObservableDataDto().getBillingSubTotal().set(0f);
            DataUtil.getObservableDataDto().getBillingDiscount().set(0f);
            DataUtil.getObservableDataDto().getGetMakingPlusAddtionalCharges().set(0f);
        });

    }
}
