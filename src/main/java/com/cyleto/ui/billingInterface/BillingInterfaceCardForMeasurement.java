/*
 * Builds one JavaFX card for a single product line on a billing screen, in one of two layouts.
 * With no MeasurementDto, the card is one row whose line price is a live binding of unit price
 * times quantity. With a measurement, calculate() first derives net weight, gross amount, tax,
 * discount and total as fixed strings. The constructor then lays these out as label rows that
 * split the card's width by fixed fractions, adding extra rows for the URD_PURCHASE or SELL kind.
 * Both layouts end in addEvents(), whose close icon removes the card from the shared card list
 * that DataUtil exposes.
 */
package com.cyleto.ui.billingInterface;

import com.cyleto.model.dto.MeasurementDto;
import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.WeightConversionUtil;
import com.cyleto.ui.constants.GeneralConstants;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.beans.binding.Bindings;
import javafx.beans.property.FloatProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import lombok.Data;

@Data
public class BillingInterfaceCardForMeasurement extends VBox {

    protected Product product;
    /**
     * Holds the product's unit price; it feeds the price binding in the quantity layout.
     */
    private FloatProperty pricePerUnit = new SimpleFloatProperty();
    /**
     * Starts at 1, so a newly added quantity card prices exactly one unit.
     */
    private FloatProperty quantity = new SimpleFloatProperty(1.00f);
    /**
     * Only the quantity branch binds this to pricePerUnit times quantity. In the measurement
     * layout it keeps its initial 0.0 unless changed through the generated accessors.
     */
    private FloatProperty price = new SimpleFloatProperty(0.0f);

   Label itemNameLabel;
   Label itemPriceLabel;
   Label closeButtonLabel;
   Label quantityLabel;
   Label ratesLabel;

   Label nameLabel;
   Label categoryLabel;
   Label rateLabel;
  HBox nameCatRateHbox;

    HBox priceQantityHbox ;

   Label grossWeightLabel;
    Label grossWeightNameLabel;
   Label substractWeightLabel;
   Label substractWeightNameLabel;
    Label netWeightNameLabel;
    Label netWeightLabel;
    Label purityNameLabel;
    Label purityLabel;
   HBox purityHbox;

   Label grossTotalOfItemLabel ;
    Label grossTotalNameLabel;

   Label makingChargesLabel;
    Label makingChargesNameLabel;
    Label addtionalChargesNameLabel;
    Label addtionalChargesLabel;

    Label discountNameLabel;
    Label discountLabel;
    Label taxNameLabel ;
    Label taxLabel;

    HBox weightLabelHbox ;
    Label totalNameLabel;
    Label totalLabel;
    HBox totalHbox ;

    Label purchaseOrSellLabel;
    HBox purchaseSellCloseButHbox;
    MeasurementDto measurementDto;
    /**
     * These values are filled by calculate() before any label reads them; the strings carry one
     * decimal place and are shown with a "/-" suffix.
     */
    String grossAmount;
    double netWeight;
    String tax;
    String discount;
    String total;

    public BillingInterfaceCardForMeasurement(Product product, MeasurementDto measurementDto) {

        this.measurementDto = measurementDto;
        this.product = product;
        // A quantity (Qty) product comes without a measurement. Its card is one line of name,
        // quantity, unit price and line price, and CalculationUtil keeps the bill totals for it.
        if (measurementDto == null) {
            // The unit price is stored in a property so the binding on the next line tracks it.
            pricePerUnit.set(product.getPrice());
            // Because this is a binding, any later change to quantity or pricePerUnit updates
            // price, and through it itemPriceLabel, with no extra code.
            price.bind(pricePerUnit.multiply(quantity));
            itemNameLabel = new Label(product.getProductName());
            quantityLabel = new Label();
            // Quantity is shown with no decimals, so a value of 2.6 displays as "3 ".
            quantityLabel.textProperty().bind(Bindings.format("%.0f ", quantity));
            // The rate text is a plain copy of the price at construction and does not follow later
            // changes to pricePerUnit.
            ratesLabel = new Label(product.getPrice() + "");
            itemPriceLabel = new Label();
            // Two units at 49.5 give price 99.0, displayed as "99.00 ".
            itemPriceLabel.textProperty().bind(Bindings.format("%.2f ", price));
            FontAwesomeIcon deleteButtonIcon = new FontAwesomeIcon();
            deleteButtonIcon.setId("delete-button-icon");
            deleteButtonIcon.setIconName("CLOSE");
            closeButtonLabel = new Label("", deleteButtonIcon);
            priceQantityHbox = new HBox(10, itemNameLabel, quantityLabel, ratesLabel, itemPriceLabel, closeButtonLabel);
            getChildren().add(priceQantityHbox);
            getStylesheets().add("/css/BillingInterfaceCard.css");
            setId("billing-interface-card");
            setPadding(new Insets(5, 0, 10, 20));
            // The early return skips the addEvents() call at the end of the constructor, so the
            // quantity layout has to wire its close icon here.
            addEvents();
            return;
        }
        // This must run before the labels below are built, because they read netWeight,
        // grossAmount, tax, discount and total. Without it they would show null or zero.
        calculate();


            nameLabel = new Label(product.getProductName());
            nameLabel.getStyleClass().add("bold-text");
            categoryLabel = new Label(product.getProductCategory());
            categoryLabel.getStyleClass().add("bold-text");
            rateLabel = new Label(measurementDto.getRate()+"/g");
            rateLabel.getStyleClass().add("bold-text");
            nameCatRateHbox = new HBox(nameLabel, categoryLabel, rateLabel);
            // The header row splits the card's width 35/35/30 between name, category and rate, and
            // re-splits it whenever the card is resized.
            nameLabel.prefWidthProperty().bind(widthProperty().multiply(.35));
            categoryLabel.prefWidthProperty().bind(widthProperty().multiply(.35));
            rateLabel.prefWidthProperty().bind(widthProperty().multiply(.3));




            this.product = product;
            pricePerUnit.set(this.product.getPrice());
            itemNameLabel = new Label(product.getProductName());
            itemNameLabel.setId("item-name-label");

            itemPriceLabel = new Label();

            itemPriceLabel.setId("item-price-label");
            itemPriceLabel.setAlignment(Pos.CENTER);
            itemPriceLabel.textProperty().bind(Bindings.format("%.2f ", price));

            quantityLabel = new Label();
            quantityLabel.setPrefWidth(60);

            // When the measurement has a unit, the rate reads as price per unit, for example
            // "500/g"; without a unit it is the bare price.
            ratesLabel = new Label(product.getPrice() + (measurementDto.getMeasurementUnit() != null ? "/" + measurementDto.getMeasurementUnit() : ""));

            grossWeightNameLabel = new Label("Gross Weight (" + measurementDto.getMeasurementUnit() + ") :");
            grossWeightLabel = new Label(String.format("%.3f", measurementDto.getGrossWeight()));
            HBox grossWeightHbox = new HBox(grossWeightNameLabel, grossWeightLabel);
            // Each detail row below uses the same 70/30 width split between its caption and its
            // value.
            grossWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            grossWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            substractWeightNameLabel = new Label("Less Weight (" + measurementDto.getMeasurementUnit() + "):");
            substractWeightLabel = new Label(String.format("%.3f", measurementDto.getLessWeight()));
            HBox substractHbox = new HBox(substractWeightNameLabel, substractWeightLabel);
            substractWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            substractWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));


            netWeightNameLabel = new Label("Net Weight(" + measurementDto.getMeasurementUnit() + "):");
            netWeightLabel = new Label();
            // netWeight is a plain double, so this text is fixed at the value calculate() produced
            // and does not change later.
            netWeightLabel.textProperty().bind(Bindings.format("%.3f ", netWeight));
            HBox netWeightHbox = new HBox(netWeightNameLabel, netWeightLabel);
            netWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            netWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            purityNameLabel = new Label("Purity(%)");
            // Purity (tunch) is shown rounded to a whole percent; calculate() divides the same
            // value by 100 before using it as a factor.
            purityLabel = new Label(String.format("%.0f", measurementDto.getTunch()));
            purityHbox = new HBox(purityNameLabel, purityLabel);
            purityNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            purityLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            grossTotalNameLabel = new Label("Gross Amount(₹) : ");
            grossTotalNameLabel.getStyleClass().add("bold-text");
            grossTotalOfItemLabel = new Label(grossAmount + "/-");
            grossTotalOfItemLabel.getStyleClass().add("bold-text");
            weightLabelHbox = new HBox(grossTotalNameLabel, grossTotalOfItemLabel);
            grossTotalNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            grossTotalOfItemLabel.prefWidthProperty().bind(widthProperty().multiply(.3));


            makingChargesNameLabel = new Label("Making Charges (" + measurementDto.getMakingChargePer() + "/" + measurementDto.getMakingChargesType() + ") : ");
            // This is the same calculated making charge that calculate() adds to the total for a
            // sell, shown with one decimal.
            makingChargesLabel = new Label(String.format("%.1f", measurementDto.getCalculatedMakingCharge()));
            addtionalChargesNameLabel = new Label("Additional charges (₹) :");
            addtionalChargesLabel = new Label(measurementDto.getAdditionalCharges() + "");
            HBox additionalChargesHbox = new HBox(addtionalChargesNameLabel, addtionalChargesLabel);
            addtionalChargesNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            addtionalChargesLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            HBox maingChargesHbox = new HBox(makingChargesNameLabel, makingChargesLabel);
            makingChargesNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            makingChargesLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            // The tax rate shown is the sum of the two product rates, so 1.5 and 1.5 display as
            // "Tax (3.0%)".
            taxNameLabel = new Label("Tax (" + (product.getCgst() + product.getSgst()) + "%) (₹) :");
            taxLabel = new Label(tax + "/-");
            HBox taxHbox = new HBox(taxNameLabel, taxLabel);
            taxNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            taxLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            discountNameLabel = new Label("Discount (" + product.getDiscount() + "%) (₹) :");
            discountLabel = new Label(discount + "/-");
            HBox discountHbox = new HBox(discountNameLabel, discountLabel);
            discountNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            discountLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            totalLabel = new Label(total + "/-");
            totalLabel.getStyleClass().add("bold-text");

            totalNameLabel = new Label("Total :");

            totalNameLabel.getStyleClass().add("bold-text");

            HBox totaHBox = new HBox(totalNameLabel, totalLabel);
            totalNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            totalLabel.prefWidthProperty().bind(widthProperty().multiply(.3));


            // The text is recomputed whenever quantity changes. Without a unit it prints the
            // truncated integer; with a unit, for example quantity 1.5 and unit "g", it prints
            // "1.50 g".
            quantityLabel.textProperty().bind(
                    Bindings.createStringBinding(() -> {
                        float value = quantity.get();
                        if (measurementDto.getMeasurementUnit() == null)
                            return String.format("%d ", (int) value);
                        else
                            return String.format("%.2f " + (measurementDto.getMeasurementUnit() != null ? measurementDto.getMeasurementUnit() : ""), value);
                    }, quantity)
            );
            closeButtonLabel = new Label();
            FontAwesomeIcon deleteButtonIcon = new FontAwesomeIcon();
            deleteButtonIcon.setId("delete-button-icon");
            deleteButtonIcon.setIconName("CLOSE");
            closeButtonLabel.setGraphic(deleteButtonIcon);
            closeButtonLabel.setAlignment(Pos.CENTER_RIGHT);

            closeButtonLabel.setPadding(new Insets(0, 25, 0, 0));
            closeButtonLabel.setAlignment(Pos.CENTER_RIGHT);

            // The header shows the transaction kind in upper case; a null value here would throw
            // before the card is built.
            purchaseOrSellLabel = new Label(measurementDto.getPurchaseOrSell().toUpperCase());
            purchaseOrSellLabel.setAlignment(Pos.CENTER);
            purchaseOrSellLabel.setId("purchase-or-sell-label");


            purchaseSellCloseButHbox = new HBox(purchaseOrSellLabel, closeButtonLabel);

            // Inside the header row, the kind label takes 80% of the width and the close icon the
            // remaining 20%.
            closeButtonLabel.prefWidthProperty().bind(purchaseSellCloseButHbox.widthProperty().multiply(.2));
            purchaseOrSellLabel.prefWidthProperty().bind(purchaseSellCloseButHbox.widthProperty().multiply(.8));


            priceQantityHbox = new HBox(itemNameLabel, quantityLabel, ratesLabel, itemPriceLabel);

            // The eight common rows sit at indices 0 to 7: header, name row, gross, less, net,
            // gross amount (5), additional charges (6) and total (7).
            getChildren().addAll(purchaseSellCloseButHbox, nameCatRateHbox, grossWeightHbox, substractHbox, netWeightHbox, weightLabelHbox, additionalChargesHbox, totaHBox);

            // type-specific rows are inserted between the common rows, above the total
            if (measurementDto.getPurchaseOrSell().equalsIgnoreCase(GeneralConstants.URD_PURCHASE))
                getChildren().add(5, purityHbox);

            // Starting from those eight rows, making charges goes to 6, just after gross amount.
            // Additional charges and total shift to 7 and 8, so tax at 8 and discount at 9 both
            // land just above the total.
            if (measurementDto.getPurchaseOrSell().equalsIgnoreCase(GeneralConstants.SELL)) {
                getChildren().add(6, maingChargesHbox);

                getChildren().add(8, taxHbox);
                getChildren().add(9, discountHbox);


            }
            getStylesheets().add("/css/BillingInterfaceCard.css");
            setId("billing-interface-card");
            setPadding(new Insets(5, 0, 10, 20));
            setSpacing(2);

        addEvents();
    }



    /**
     * Net weight is gross weight minus less weight, and WeightConversionUtil prices it by rate and
     * unit. For a URD_PURCHASE that gross amount is scaled by tunch/100. Tax and discount are
     * percentages of the gross amount, and only a SELL adds them, the making charge and the signed
     * additional charges into the total; any other kind's total equals the gross amount. Any null
     * among these inputs makes the unboxed arithmetic throw NullPointerException.
     */
    private void calculate() {

        Float grossWeight = measurementDto.getGrossWeight();
        Float lessWeight = measurementDto.getLessWeight();
        Integer rate = measurementDto.getRate();
        Float tunch = ((float) measurementDto.getTunch()) / 100;
        Float cGst = product.getCgst();
        Float sGst = product.getSgst();
        Float discountPer = product.getDiscount();
        Float totalTaxPer = cGst + sGst;
        double tempGrossAMount = 0.0;
        // Both weights are read in the measurement's own unit; the difference is kept as netWeight
        // for the net weight label.
        netWeight = grossWeight - lessWeight;
        tempGrossAMount = WeightConversionUtil.getPriceByWeight(rate, measurementDto.getMeasurementUnit(), netWeight).floatValue();
        if (measurementDto.getPurchaseOrSell().equalsIgnoreCase(GeneralConstants.URD_PURCHASE))
            tempGrossAMount = tempGrossAMount * tunch;

        grossAmount = String.format("%.1f", tempGrossAMount);
        // With gross amount 1000.0, CGST 1.5 and SGST 1.5, tax is 1000 × 3/100 = 30.0; a discount
        // of 2% gives 20.0.
        tax = String.format("%.1f", tempGrossAMount * (totalTaxPer / 100));
        discount = String.format("%.1f", tempGrossAMount * (discountPer / 100));
        double tempTotal = tempGrossAMount;
        if (measurementDto.getPurchaseOrSell().equalsIgnoreCase(GeneralConstants.SELL)) {
            // Tax and discount are parsed back from their one-decimal strings, so the total adds
            // the rounded figures the card shows. With the numbers above and a making charge of
            // 150: 1000 + 150 + (30 − 20) = 1160.
            tempTotal = tempTotal + measurementDto.getCalculatedMakingCharge() + (Float.valueOf(tax) - Float.valueOf(discount));
            // An ADD type adds the additional charges and any other type subtracts them, so 50 ADD
            // turns 1160 into 1210.0.
            if (measurementDto.getAdditionalChargesType().equalsIgnoreCase(GeneralConstants.ADD))
                tempTotal += measurementDto.getAdditionalCharges();
            else
                tempTotal -= measurementDto.getAdditionalCharges();
            total = String.format("%.1f", tempTotal);
        } else {
            // For a purchase, making charges, tax, discount and additional charges are left out,
            // even though the additional charges row is still displayed.
            total = String.format("%.1f", tempTotal);
        }

    }

    private void addEvents() {

        // Clicking the close icon removes this card from the shared card list, and the removal
        // depends on the card itself being an element of that list.
        closeButtonLabel.setOnMouseClicked(e->
            DataUtil.getObservableDataDto().getBillingInterfaceCardList()
                    .remove(this));
    }
}
