/*
 * Shows the bill's summary as four stacked rows: sub total, tax, discount, and making plus
 * additional charges. Each row holds a caption, a stretching spacer and a value. The values are
 * bound to properties of DataUtil's observable data object, so they refresh whenever that shared
 * data changes, with no update calls from this class.
 */
package com.cyleto.ui.billingInterface;

import com.cyleto.model.utility.DataUtil;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class BillingInterfaceTaxCard extends VBox {


    HBox subTotalHbox;
    HBox taxHbox;
    HBox discountHbox;
    HBox makingAndAdditionalChargesHbox;


    Label subTotalTextLabel;
    Label taxTextLabel;
    Label discountTextLabel;
    Label makingAndAdditionalChargesNameLabel;
    Label subTotalLabel;
    Label taxLabel;
    Label discountLabel;

    Label makingAndAdditionalChargesLabel;

    public BillingInterfaceTaxCard() {
        subTotalHbox = new HBox();
        taxHbox = new HBox();
        discountHbox = new HBox();
        subTotalTextLabel = new Label("Sub Total");
        taxTextLabel = new Label("Tax");
        discountTextLabel = new Label("Discount");


        subTotalLabel = new Label();
        // Each value uses the pattern ₹ %.2f, so 1234.5 displays as ₹ 1234.50.
        subTotalLabel.textProperty().bind(
                Bindings.format("₹ %.2f", DataUtil.getObservableDataDto().getBillingSubTotal())
        );

        taxLabel = new Label();
        taxLabel.textProperty().bind(
                Bindings.format("₹ %.2f", DataUtil.getObservableDataDto().getBillingTax())
        );

        discountLabel = new Label();
        discountLabel.textProperty().bind(
                Bindings.format("₹ %.2f", DataUtil.getObservableDataDto().getBillingDiscount())
        );


        Region makingAndAdditionalChargesRegion = new Region();
        // A Region with Hgrow ALWAYS takes all spare width in its row, pushing the value label to
        // the right edge; the other three rows repeat this.
        HBox.setHgrow(makingAndAdditionalChargesRegion, Priority.ALWAYS);

        makingAndAdditionalChargesNameLabel = new Label("Making+Additional charges");
        makingAndAdditionalChargesLabel = new Label();
        makingAndAdditionalChargesLabel.textProperty().bind(
                Bindings.format("₹ %.2f", DataUtil.getObservableDataDto().getGetMakingPlusAddtionalCharges())
        );


        Region subTotalRegion = new Region();
        HBox.setHgrow(subTotalRegion, Priority.ALWAYS);

        Region taxRegion = new Region();
        HBox.setHgrow(taxRegion, Priority.ALWAYS);

        Region discountRegion = new Region();
        HBox.setHgrow(discountRegion, Priority.ALWAYS);

        subTotalHbox.getChildren().addAll(subTotalTextLabel, subTotalRegion, subTotalLabel);
        taxHbox.getChildren().addAll(taxTextLabel, taxRegion, taxLabel);
        discountHbox.getChildren().addAll(discountTextLabel, discountRegion, discountLabel);
        // This row is built through the HBox constructor instead of addAll, with the same caption,
        // spacer, value order.
        makingAndAdditionalChargesHbox = new HBox(makingAndAdditionalChargesNameLabel,
                makingAndAdditionalChargesRegion, makingAndAdditionalChargesLabel);

        // Child order here fixes the top-to-bottom order of the rows.
        this.getChildren().addAll(subTotalHbox, taxHbox, discountHbox, makingAndAdditionalChargesHbox);
        this.getStylesheets().add("/css/BillingInterfaceTaxCard.css");
        this.setId("billing-interface-tax-card");
        // Padding is 5 top and bottom, 15 right and 10 left, keeping the right-aligned values off
        // the edge.
        this.setPadding(new Insets(5, 15, 5, 10));
    }
}
