package com.cyleto.ui.billingInterface;

import com.cyleto.model.dto.MeasurementDto;
import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.WeightConversionUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.beans.binding.Bindings;
import javafx.beans.property.FloatProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

/**
 * A bill line card for an item priced by weight. It works out the net weight, gross amount, tax,
 * discount and total once from the MeasurementDto and Product, then lays them out as label rows.
 * The rows shown depend on the purchase-or-sell type: "URD purchase" adds a purity row, and "Sell
 * Item" adds making charges, tax and discount rows. Apart from the quantity and price labels, the
 * text does not update after construction.
 */
public class BillingInterfaceCardForMeasurement extends VBox {

    protected Product product;
    private FloatProperty pricePerUnit = new SimpleFloatProperty();
    /**
     * Quantity starts at 1.
     */
    private FloatProperty quantity = new SimpleFloatProperty(1.00f);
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
    /**
     * The result fields below are filled only by calculate(), once, in the constructor. The
     * strings hold one-decimal figures. Changing them, or measurementDto, through a setter neither
     * recomputes the others nor updates any label.
     */
    MeasurementDto measurementDto;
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
            pricePerUnit.set(product.getPrice());
            price.bind(pricePerUnit.multiply(quantity));
            itemNameLabel = new Label(product.getProductName());
            quantityLabel = new Label();
            quantityLabel.textProperty().bind(Bindings.format("%.0f ", quantity));
            ratesLabel = new Label(product.getPrice() + "");
            itemPriceLabel = new Label();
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
            addEvents();
            return;
        }
        // Must run before any label is built. The gross amount, tax, discount and total labels
        // copy the strings it sets, and the net weight label reads netWeight. Run later, those
        // labels would show "null/-" and 0.000.
        calculate();


            nameLabel = new Label(product.getProductName());
            nameLabel.getStyleClass().add("bold-text");
            categoryLabel = new Label(product.getProductCategory());
            categoryLabel.getStyleClass().add("bold-text");
            rateLabel = new Label(measurementDto.getRate()+"/g");
            rateLabel.getStyleClass().add("bold-text");
            nameCatRateHbox = new HBox(nameLabel, categoryLabel, rateLabel);
            // The three fractions sum to 1 so the columns fill the card width. Each two-column row
            // below splits the width 0.7 and 0.3 in the same way.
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
            // price starts at 0 and nothing in this class sets it, so this label reads "0.00 "
            // until the property is written. The binding follows the property object held at this
            // point; one swapped in through setPrice is not observed.
            itemPriceLabel.textProperty().bind(Bindings.format("%.2f ", price));

            quantityLabel = new Label();
            quantityLabel.setPrefWidth(60);

            // Shows the product's own price, not the per-gram rate from the header row. The unit
            // suffix is dropped when the unit is null.
            ratesLabel = new Label(product.getPrice() + (measurementDto.getMeasurementUnit() != null ? "/" + measurementDto.getMeasurementUnit() : ""));

            grossWeightNameLabel = new Label("Gross Weight (" + measurementDto.getMeasurementUnit() + ") :");
            // Weights are shown to three decimals; the amounts further down use one.
            grossWeightLabel = new Label(String.format("%.3f", measurementDto.getGrossWeight()));
            HBox grossWeightHbox = new HBox(grossWeightNameLabel, grossWeightLabel);
            grossWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            grossWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            substractWeightNameLabel = new Label("Less Weight (" + measurementDto.getMeasurementUnit() + "):");
            substractWeightLabel = new Label(String.format("%.3f", measurementDto.getLessWeight()));
            HBox substractHbox = new HBox(substractWeightNameLabel, substractWeightLabel);
            substractWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            substractWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));


            netWeightNameLabel = new Label("Net Weight(" + measurementDto.getMeasurementUnit() + "):");
            netWeightLabel = new Label();
            // netWeight is a plain double, so this text is fixed at the value calculate()
            // produced. A later setNetWeight does not change it.
            netWeightLabel.textProperty().bind(Bindings.format("%.3f ", netWeight));
            HBox netWeightHbox = new HBox(netWeightNameLabel, netWeightLabel);
            netWeightNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            netWeightLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            purityNameLabel = new Label("Purity(%)");
            // Shown with no decimals, rounding half up, so a tunch of 91.5 shows as 92.
            purityLabel = new Label(String.format("%.0f", measurementDto.getTunch()));
            purityHbox = new HBox(purityNameLabel, purityLabel);
            purityNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            purityLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            grossTotalNameLabel = new Label("Gross Amount(₹) : ");
            grossTotalNameLabel.getStyleClass().add("bold-text");
            // The "/-" suffix is appended to the one-decimal string set by calculate().
            grossTotalOfItemLabel = new Label(grossAmount + "/-");
            grossTotalOfItemLabel.getStyleClass().add("bold-text");
            weightLabelHbox = new HBox(grossTotalNameLabel, grossTotalOfItemLabel);
            grossTotalNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            grossTotalOfItemLabel.prefWidthProperty().bind(widthProperty().multiply(.3));


            makingChargesNameLabel = new Label("Making Charges (" + measurementDto.getMakingChargePer() + "/" + measurementDto.getMakingChargesType() + ") : ");
            makingChargesLabel = new Label(String.format("%.1f", measurementDto.getCalculatedMakingCharge()));
            addtionalChargesNameLabel = new Label("Additional charges (₹) :");
            addtionalChargesLabel = new Label(measurementDto.getAdditionalCharges() + "");
            HBox additionalChargesHbox = new HBox(addtionalChargesNameLabel, addtionalChargesLabel);
            addtionalChargesNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            addtionalChargesLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            HBox maingChargesHbox = new HBox(makingChargesNameLabel, makingChargesLabel);
            makingChargesNameLabel.prefWidthProperty().bind(widthProperty().multiply(.7));
            makingChargesLabel.prefWidthProperty().bind(widthProperty().multiply(.3));

            // The percentage shown is the same cgst plus sgst sum that calculate() applies.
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


            // Recomputed whenever quantity changes. With no measurement unit, the value is shown
            // as a whole count truncated toward zero, e.g. 2.7 becomes "2 ". With a unit, it shows
            // two decimals followed by the unit. Only the property present at construction
            // triggers updates: a replacement set through setQuantity is read, but it never
            // invalidates this label.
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

            // The right padding of 25 keeps the icon clear of the card's edge.
            closeButtonLabel.setPadding(new Insets(0, 25, 0, 0));
            closeButtonLabel.setAlignment(Pos.CENTER_RIGHT);

            // purchaseOrSell must not be null. It is shown upper-cased, and the type checks
            // compare it ignoring case, so "sell item" and "Sell Item" take the same branch.
            purchaseOrSellLabel = new Label(measurementDto.getPurchaseOrSell().toUpperCase());
            purchaseOrSellLabel.setAlignment(Pos.CENTER);
            purchaseOrSellLabel.setId("purchase-or-sell-label");


            purchaseSellCloseButHbox = new HBox(purchaseOrSellLabel, closeButtonLabel);

            // These widths follow the header row itself, not the card: 80% for the type label and
            // 20% for the close icon.
            closeButtonLabel.prefWidthProperty().bind(purchaseSellCloseButHbox.widthProperty().multiply(.2));
            purchaseOrSellLabel.prefWidthProperty().bind(purchaseSellCloseButHbox.widthProperty().multiply(.8));


            priceQantityHbox = new HBox(itemNameLabel, quantityLabel, ratesLabel, itemPriceLabel);

            // This row order fixes the indices used by the inserts below. Adding or reordering a
            // row here means shifting every insert index. For URD purchases, purity goes in at 5,
            // just above the gross amount.
            getChildren().addAll(purchaseSellCloseButHbox, nameCatRateHbox, grossWeightHbox, substractHbox, netWeightHbox, weightLabelHbox, additionalChargesHbox, totaHBox);

            // type-specific rows are inserted between the common rows, above the total
            if (measurementDto.getPurchaseOrSell().equalsIgnoreCase("URD purchase"))
                getChildren().add(5, purityHbox);

            if (measurementDto.getPurchaseOrSell().equalsIgnoreCase("Sell Item")) {
                // Indices count the rows already present. The base rows are header 0, name 1,
                // gross weight 2, less weight 3, net weight 4, gross amount 5, additional charges
                // 6 and total 7. Making charges at 6 lands right after the gross amount and pushes
                // additional charges to 7 and total to 8, so tax at 8 and discount at 9 both sit
                // above the total. A type cannot match both "URD purchase" and "Sell Item", so the
                // purity insert never shifts these indices.
                getChildren().add(6, maingChargesHbox);

                getChildren().add(8, taxHbox);
                getChildren().add(9, discountHbox);


            }
            getStylesheets().add("/css/BillingInterfaceCard.css");
            setId("billing-interface-card");
            setPadding(new Insets(5, 0, 10, 20));
            setSpacing(2);

        // Must follow the construction of closeButtonLabel, because the click handler is attached
        // to it.
        addEvents();
    }



    /**
     * Derives the net weight and the gross amount, tax, discount and total strings from the dto
     * and the product. It only reads those inputs and stores the results as snapshots in fields.
     */
    private void calculate() {

        // The weights, tunch and product percentages are unboxed in the arithmetic below, so none
        // may be null; a null one throws NullPointerException here.
        Float grossWeight = measurementDto.getGrossWeight();
        Float lessWeight = measurementDto.getLessWeight();
        Integer rate = measurementDto.getRate();
        // Tunch is held as a percentage, and dividing by 100 turns 92 into 0.92. The cast keeps
        // the quotient a float.
        Float tunch = ((float) measurementDto.getTunch()) / 100;
        Float cGst = product.getCgst();
        Float sGst = product.getSgst();
        Float discountPer = product.getDiscount();
        Float totalTaxPer = cGst + sGst;
        double tempGrossAMount = 0.0;
        // There is no lower bound. A less weight above the gross weight gives a negative net
        // weight, and every amount derived from it turns negative. Example: 12.500 - 0.350 =
        // 12.150.
        netWeight = grossWeight - lessWeight;
        // floatValue narrows the helper's result to float precision before it is widened into the
        // double. The card does no unit conversion itself; the unit is passed alongside the net
        // weight.
        tempGrossAMount = WeightConversionUtil.getPriceByWeight(rate, measurementDto.getMeasurementUnit(), netWeight).floatValue();
        // URD purchases are priced on pure content: the gross amount times the tunch fraction,
        // e.g. 10000 at tunch 92 gives 9200. This is the only place purity affects money, and tax
        // and discount below are taken from this reduced figure.
        if (measurementDto.getPurchaseOrSell().equalsIgnoreCase("URD purchase"))
            tempGrossAMount = tempGrossAMount * tunch;

        // Each figure is rounded half up to one decimal by String.format. Tax applies cgst plus
        // sgst to the gross amount, e.g. 1.5 + 1.5 = 3% of 10000.0 is 300.0, and a 2% discount on
        // the same amount is 200.0.
        grossAmount = String.format("%.1f", tempGrossAMount);
        tax = String.format("%.1f", tempGrossAMount * (totalTaxPer / 100));
        discount = String.format("%.1f", tempGrossAMount * (discountPer / 100));
        double tempTotal = tempGrossAMount;
        if (measurementDto.getPurchaseOrSell().equalsIgnoreCase("Sell Item")) {
            // Tax and discount are parsed back from their one-decimal strings, so the total adds
            // exactly the figures shown. Float.valueOf needs a dot as the decimal mark, so this
            // relies on the default locale formatting with one. Worked: gross 10000.0, making
            // charge 500, tax 300.0 and discount 200.0 give 10600.0 before additional charges.
            tempTotal = tempTotal + measurementDto.getCalculatedMakingCharge() + (Float.valueOf(tax) - Float.valueOf(discount));
            // Only "Add", in any case, adds the charges; every other value subtracts them, and the
            // type must not be null. With 50 in additional charges, "Add" gives 10650.0 and
            // anything else gives 10550.0.
            if (measurementDto.getAdditionalChargesType().equalsIgnoreCase("Add"))
                tempTotal += measurementDto.getAdditionalCharges();
            else
                tempTotal -= measurementDto.getAdditionalCharges();
            total = String.format("%.1f", tempTotal);
        } else {
            total = String.format("%.1f", tempTotal);
        }

    }

    private void addEvents() {

        // Clicking the close icon removes this card from the shared card list. Removal matches by
        // equals, which compares this card's own label instances. Labels are JavaFX nodes with
        // identity equality, so only this card matches.
        closeButtonLabel.setOnMouseClicked(e->
            DataUtil.getObservableDataDto().getBillingInterfaceCardList()
                    .remove(this));
    }

    public Product getProduct() {
        return product;
    }

    public FloatProperty getPricePerUnit() {
        return pricePerUnit;
    }

    public FloatProperty getQuantity() {
        return quantity;
    }

    public FloatProperty getPrice() {
        return price;
    }

    public Label getItemNameLabel() {
        return itemNameLabel;
    }

    public Label getItemPriceLabel() {
        return itemPriceLabel;
    }

    public Label getCloseButtonLabel() {
        return closeButtonLabel;
    }

    public Label getQuantityLabel() {
        return quantityLabel;
    }

    public Label getRatesLabel() {
        return ratesLabel;
    }

    public Label getNameLabel() {
        return nameLabel;
    }

    public Label getCategoryLabel() {
        return categoryLabel;
    }

    public Label getRateLabel() {
        return rateLabel;
    }

    public HBox getNameCatRateHbox() {
        return nameCatRateHbox;
    }

    public HBox getPriceQantityHbox() {
        return priceQantityHbox;
    }

    public Label getGrossWeightLabel() {
        return grossWeightLabel;
    }

    public Label getGrossWeightNameLabel() {
        return grossWeightNameLabel;
    }

    public Label getSubstractWeightLabel() {
        return substractWeightLabel;
    }

    public Label getSubstractWeightNameLabel() {
        return substractWeightNameLabel;
    }

    public Label getNetWeightNameLabel() {
        return netWeightNameLabel;
    }

    public Label getNetWeightLabel() {
        return netWeightLabel;
    }

    public Label getPurityNameLabel() {
        return purityNameLabel;
    }

    public Label getPurityLabel() {
        return purityLabel;
    }

    public HBox getPurityHbox() {
        return purityHbox;
    }

    public Label getGrossTotalOfItemLabel() {
        return grossTotalOfItemLabel;
    }

    public Label getGrossTotalNameLabel() {
        return grossTotalNameLabel;
    }

    public Label getMakingChargesLabel() {
        return makingChargesLabel;
    }

    public Label getMakingChargesNameLabel() {
        return makingChargesNameLabel;
    }

    public Label getAddtionalChargesNameLabel() {
        return addtionalChargesNameLabel;
    }

    public Label getAddtionalChargesLabel() {
        return addtionalChargesLabel;
    }

    public Label getDiscountNameLabel() {
        return discountNameLabel;
    }

    public Label getDiscountLabel() {
        return discountLabel;
    }

    public Label getTaxNameLabel() {
        return taxNameLabel;
    }

    public Label getTaxLabel() {
        return taxLabel;
    }

    public HBox getWeightLabelHbox() {
        return weightLabelHbox;
    }

    public Label getTotalNameLabel() {
        return totalNameLabel;
    }

    public Label getTotalLabel() {
        return totalLabel;
    }

    public HBox getTotalHbox() {
        return totalHbox;
    }

    public Label getPurchaseOrSellLabel() {
        return purchaseOrSellLabel;
    }

    public HBox getPurchaseSellCloseButHbox() {
        return purchaseSellCloseButHbox;
    }

    public MeasurementDto getMeasurementDto() {
        return measurementDto;
    }

    public String getGrossAmount() {
        return grossAmount;
    }

    public double getNetWeight() {
        return netWeight;
    }

    public String getTax() {
        return tax;
    }

    public String getDiscount() {
        return discount;
    }

    public String getTotal() {
        return total;
    }


    public void setProduct(Product product) {
        this.product = product;
    }

    public void setPricePerUnit(FloatProperty pricePerUnit) {
        this.pricePerUnit = pricePerUnit;
    }

    public void setQuantity(FloatProperty quantity) {
        this.quantity = quantity;
    }

    public void setPrice(FloatProperty price) {
        this.price = price;
    }

    public void setItemNameLabel(Label itemNameLabel) {
        this.itemNameLabel = itemNameLabel;
    }

    public void setItemPriceLabel(Label itemPriceLabel) {
        this.itemPriceLabel = itemPriceLabel;
    }

    public void setCloseButtonLabel(Label closeButtonLabel) {
        this.closeButtonLabel = closeButtonLabel;
    }

    public void setQuantityLabel(Label quantityLabel) {
        this.quantityLabel = quantityLabel;
    }

    public void setRatesLabel(Label ratesLabel) {
        this.ratesLabel = ratesLabel;
    }

    public void setNameLabel(Label nameLabel) {
        this.nameLabel = nameLabel;
    }

    public void setCategoryLabel(Label categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setRateLabel(Label rateLabel) {
        this.rateLabel = rateLabel;
    }

    public void setNameCatRateHbox(HBox nameCatRateHbox) {
        this.nameCatRateHbox = nameCatRateHbox;
    }

    public void setPriceQantityHbox(HBox priceQantityHbox) {
        this.priceQantityHbox = priceQantityHbox;
    }

    public void setGrossWeightLabel(Label grossWeightLabel) {
        this.grossWeightLabel = grossWeightLabel;
    }

    public void setGrossWeightNameLabel(Label grossWeightNameLabel) {
        this.grossWeightNameLabel = grossWeightNameLabel;
    }

    public void setSubstractWeightLabel(Label substractWeightLabel) {
        this.substractWeightLabel = substractWeightLabel;
    }

    public void setSubstractWeightNameLabel(Label substractWeightNameLabel) {
        this.substractWeightNameLabel = substractWeightNameLabel;
    }

    public void setNetWeightNameLabel(Label netWeightNameLabel) {
        this.netWeightNameLabel = netWeightNameLabel;
    }

    public void setNetWeightLabel(Label netWeightLabel) {
        this.netWeightLabel = netWeightLabel;
    }

    public void setPurityNameLabel(Label purityNameLabel) {
        this.purityNameLabel = purityNameLabel;
    }

    public void setPurityLabel(Label purityLabel) {
        this.purityLabel = purityLabel;
    }

    public void setPurityHbox(HBox purityHbox) {
        this.purityHbox = purityHbox;
    }

    public void setGrossTotalOfItemLabel(Label grossTotalOfItemLabel) {
        this.grossTotalOfItemLabel = grossTotalOfItemLabel;
    }

    public void setGrossTotalNameLabel(Label grossTotalNameLabel) {
        this.grossTotalNameLabel = grossTotalNameLabel;
    }

    public void setMakingChargesLabel(Label makingChargesLabel) {
        this.makingChargesLabel = makingChargesLabel;
    }

    public void setMakingChargesNameLabel(Label makingChargesNameLabel) {
        this.makingChargesNameLabel = makingChargesNameLabel;
    }

    public void setAddtionalChargesNameLabel(Label addtionalChargesNameLabel) {
        this.addtionalChargesNameLabel = addtionalChargesNameLabel;
    }

    public void setAddtionalChargesLabel(Label addtionalChargesLabel) {
        this.addtionalChargesLabel = addtionalChargesLabel;
    }

    public void setDiscountNameLabel(Label discountNameLabel) {
        this.discountNameLabel = discountNameLabel;
    }

    public void setDiscountLabel(Label discountLabel) {
        this.discountLabel = discountLabel;
    }

    public void setTaxNameLabel(Label taxNameLabel) {
        this.taxNameLabel = taxNameLabel;
    }

    public void setTaxLabel(Label taxLabel) {
        this.taxLabel = taxLabel;
    }

    public void setWeightLabelHbox(HBox weightLabelHbox) {
        this.weightLabelHbox = weightLabelHbox;
    }

    public void setTotalNameLabel(Label totalNameLabel) {
        this.totalNameLabel = totalNameLabel;
    }

    public void setTotalLabel(Label totalLabel) {
        this.totalLabel = totalLabel;
    }

    public void setTotalHbox(HBox totalHbox) {
        this.totalHbox = totalHbox;
    }

    public void setPurchaseOrSellLabel(Label purchaseOrSellLabel) {
        this.purchaseOrSellLabel = purchaseOrSellLabel;
    }

    public void setPurchaseSellCloseButHbox(HBox purchaseSellCloseButHbox) {
        this.purchaseSellCloseButHbox = purchaseSellCloseButHbox;
    }

    public void setMeasurementDto(MeasurementDto measurementDto) {
        this.measurementDto = measurementDto;
    }

    public void setGrossAmount(String grossAmount) {
        this.grossAmount = grossAmount;
    }

    public void setNetWeight(double netWeight) {
        this.netWeight = netWeight;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Field-by-field equality over every field. netWeight is compared with Double.compare, so NaN
     * equals NaN and 0.0 differs from -0.0. Label, HBox and property fields compare by identity,
     * so two separately built cards are not equal unless setters make them share those objects.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BillingInterfaceCardForMeasurement)) return false;
        final BillingInterfaceCardForMeasurement other = (BillingInterfaceCardForMeasurement) o;
        // canEqual lets a subclass that overrides it refuse equality, which keeps equals symmetric
        // across the hierarchy.
        if (!other.canEqual((Object) this)) return false;
        if (Double.compare(this.getNetWeight(), other.getNetWeight()) != 0) return false;
        final Object this$product = this.getProduct();
        final Object other$product = other.getProduct();
        if (this$product == null ? other$product != null : !this$product.equals(other$product)) return false;
        final Object this$pricePerUnit = this.getPricePerUnit();
        final Object other$pricePerUnit = other.getPricePerUnit();
        if (this$pricePerUnit == null ? other$pricePerUnit != null : !this$pricePerUnit.equals(other$pricePerUnit))
            return false;
        final Object this$quantity = this.getQuantity();
        final Object other$quantity = other.getQuantity();
        if (this$quantity == null ? other$quantity != null : !this$quantity.equals(other$quantity)) return false;
        final Object this$price = this.getPrice();
        final Object other$price = other.getPrice();
        if (this$price == null ? other$price != null : !this$price.equals(other$price)) return false;
        final Object this$itemNameLabel = this.getItemNameLabel();
        final Object other$itemNameLabel = other.getItemNameLabel();
        if (this$itemNameLabel == null ? other$itemNameLabel != null : !this$itemNameLabel.equals(other$itemNameLabel))
            return false;
        final Object this$itemPriceLabel = this.getItemPriceLabel();
        final Object other$itemPriceLabel = other.getItemPriceLabel();
        if (this$itemPriceLabel == null ? other$itemPriceLabel != null : !this$itemPriceLabel.equals(other$itemPriceLabel))
            return false;
        final Object this$closeButtonLabel = this.getCloseButtonLabel();
        final Object other$closeButtonLabel = other.getCloseButtonLabel();
        if (this$closeButtonLabel == null ? other$closeButtonLabel != null : !this$closeButtonLabel.equals(other$closeButtonLabel))
            return false;
        final Object this$quantityLabel = this.getQuantityLabel();
        final Object other$quantityLabel = other.getQuantityLabel();
        if (this$quantityLabel == null ? other$quantityLabel != null : !this$quantityLabel.equals(other$quantityLabel))
            return false;
        final Object this$ratesLabel = this.getRatesLabel();
        final Object other$ratesLabel = other.getRatesLabel();
        if (this$ratesLabel == null ? other$ratesLabel != null : !this$ratesLabel.equals(other$ratesLabel))
            return false;
        final Object this$nameLabel = this.getNameLabel();
        final Object other$nameLabel = other.getNameLabel();
        if (this$nameLabel == null ? other$nameLabel != null : !this$nameLabel.equals(other$nameLabel)) return false;
        final Object this$categoryLabel = this.getCategoryLabel();
        final Object other$categoryLabel = other.getCategoryLabel();
        if (this$categoryLabel == null ? other$categoryLabel != null : !this$categoryLabel.equals(other$categoryLabel))
            return false;
        final Object this$rateLabel = this.getRateLabel();
        final Object other$rateLabel = other.getRateLabel();
        if (this$rateLabel == null ? other$rateLabel != null : !this$rateLabel.equals(other$rateLabel)) return false;
        final Object this$nameCatRateHbox = this.getNameCatRateHbox();
        final Object other$nameCatRateHbox = other.getNameCatRateHbox();
        if (this$nameCatRateHbox == null ? other$nameCatRateHbox != null : !this$nameCatRateHbox.equals(other$nameCatRateHbox))
            return false;
        final Object this$priceQantityHbox = this.getPriceQantityHbox();
        final Object other$priceQantityHbox = other.getPriceQantityHbox();
        if (this$priceQantityHbox == null ? other$priceQantityHbox != null : !this$priceQantityHbox.equals(other$priceQantityHbox))
            return false;
        final Object this$grossWeightLabel = this.getGrossWeightLabel();
        final Object other$grossWeightLabel = other.getGrossWeightLabel();
        if (this$grossWeightLabel == null ? other$grossWeightLabel != null : !this$grossWeightLabel.equals(other$grossWeightLabel))
            return false;
        final Object this$grossWeightNameLabel = this.getGrossWeightNameLabel();
        final Object other$grossWeightNameLabel = other.getGrossWeightNameLabel();
        if (this$grossWeightNameLabel == null ? other$grossWeightNameLabel != null : !this$grossWeightNameLabel.equals(other$grossWeightNameLabel))
            return false;
        final Object this$substractWeightLabel = this.getSubstractWeightLabel();
        final Object other$substractWeightLabel = other.getSubstractWeightLabel();
        if (this$substractWeightLabel == null ? other$substractWeightLabel != null : !this$substractWeightLabel.equals(other$substractWeightLabel))
            return false;
        final Object this$substractWeightNameLabel = this.getSubstractWeightNameLabel();
        final Object other$substractWeightNameLabel = other.getSubstractWeightNameLabel();
        if (this$substractWeightNameLabel == null ? other$substractWeightNameLabel != null : !this$substractWeightNameLabel.equals(other$substractWeightNameLabel))
            return false;
        final Object this$netWeightNameLabel = this.getNetWeightNameLabel();
        final Object other$netWeightNameLabel = other.getNetWeightNameLabel();
        if (this$netWeightNameLabel == null ? other$netWeightNameLabel != null : !this$netWeightNameLabel.equals(other$netWeightNameLabel))
            return false;
        final Object this$netWeightLabel = this.getNetWeightLabel();
        final Object other$netWeightLabel = other.getNetWeightLabel();
        if (this$netWeightLabel == null ? other$netWeightLabel != null : !this$netWeightLabel.equals(other$netWeightLabel))
            return false;
        final Object this$purityNameLabel = this.getPurityNameLabel();
        final Object other$purityNameLabel = other.getPurityNameLabel();
        if (this$purityNameLabel == null ? other$purityNameLabel != null : !this$purityNameLabel.equals(other$purityNameLabel))
            return false;
        final Object this$purityLabel = this.getPurityLabel();
        final Object other$purityLabel = other.getPurityLabel();
        if (this$purityLabel == null ? other$purityLabel != null : !this$purityLabel.equals(other$purityLabel))
            return false;
        final Object this$purityHbox = this.getPurityHbox();
        final Object other$purityHbox = other.getPurityHbox();
        if (this$purityHbox == null ? other$purityHbox != null : !this$purityHbox.equals(other$purityHbox))
            return false;
        final Object this$grossTotalOfItemLabel = this.getGrossTotalOfItemLabel();
        final Object other$grossTotalOfItemLabel = other.getGrossTotalOfItemLabel();
        if (this$grossTotalOfItemLabel == null ? other$grossTotalOfItemLabel != null : !this$grossTotalOfItemLabel.equals(other$grossTotalOfItemLabel))
            return false;
        final Object this$grossTotalNameLabel = this.getGrossTotalNameLabel();
        final Object other$grossTotalNameLabel = other.getGrossTotalNameLabel();
        if (this$grossTotalNameLabel == null ? other$grossTotalNameLabel != null : !this$grossTotalNameLabel.equals(other$grossTotalNameLabel))
            return false;
        final Object this$makingChargesLabel = this.getMakingChargesLabel();
        final Object other$makingChargesLabel = other.getMakingChargesLabel();
        if (this$makingChargesLabel == null ? other$makingChargesLabel != null : !this$makingChargesLabel.equals(other$makingChargesLabel))
            return false;
        final Object this$makingChargesNameLabel = this.getMakingChargesNameLabel();
        final Object other$makingChargesNameLabel = other.getMakingChargesNameLabel();
        if (this$makingChargesNameLabel == null ? other$makingChargesNameLabel != null : !this$makingChargesNameLabel.equals(other$makingChargesNameLabel))
            return false;
        final Object this$addtionalChargesNameLabel = this.getAddtionalChargesNameLabel();
        final Object other$addtionalChargesNameLabel = other.getAddtionalChargesNameLabel();
        if (this$addtionalChargesNameLabel == null ? other$addtionalChargesNameLabel != null : !this$addtionalChargesNameLabel.equals(other$addtionalChargesNameLabel))
            return false;
        final Object this$addtionalChargesLabel = this.getAddtionalChargesLabel();
        final Object other$addtionalChargesLabel = other.getAddtionalChargesLabel();
        if (this$addtionalChargesLabel == null ? other$addtionalChargesLabel != null : !this$addtionalChargesLabel.equals(other$addtionalChargesLabel))
            return false;
        final Object this$discountNameLabel = this.getDiscountNameLabel();
        final Object other$discountNameLabel = other.getDiscountNameLabel();
        if (this$discountNameLabel == null ? other$discountNameLabel != null : !this$discountNameLabel.equals(other$discountNameLabel))
            return false;
        final Object this$discountLabel = this.getDiscountLabel();
        final Object other$discountLabel = other.getDiscountLabel();
        if (this$discountLabel == null ? other$discountLabel != null : !this$discountLabel.equals(other$discountLabel))
            return false;
        final Object this$taxNameLabel = this.getTaxNameLabel();
        final Object other$taxNameLabel = other.getTaxNameLabel();
        if (this$taxNameLabel == null ? other$taxNameLabel != null : !this$taxNameLabel.equals(other$taxNameLabel))
            return false;
        final Object this$taxLabel = this.getTaxLabel();
        final Object other$taxLabel = other.getTaxLabel();
        if (this$taxLabel == null ? other$taxLabel != null : !this$taxLabel.equals(other$taxLabel)) return false;
        final Object this$weightLabelHbox = this.getWeightLabelHbox();
        final Object other$weightLabelHbox = other.getWeightLabelHbox();
        if (this$weightLabelHbox == null ? other$weightLabelHbox != null : !this$weightLabelHbox.equals(other$weightLabelHbox))
            return false;
        final Object this$totalNameLabel = this.getTotalNameLabel();
        final Object other$totalNameLabel = other.getTotalNameLabel();
        if (this$totalNameLabel == null ? other$totalNameLabel != null : !this$totalNameLabel.equals(other$totalNameLabel))
            return false;
        final Object this$totalLabel = this.getTotalLabel();
        final Object other$totalLabel = other.getTotalLabel();
        if (this$totalLabel == null ? other$totalLabel != null : !this$totalLabel.equals(other$totalLabel))
            return false;
        final Object this$totalHbox = this.getTotalHbox();
        final Object other$totalHbox = other.getTotalHbox();
        if (this$totalHbox == null ? other$totalHbox != null : !this$totalHbox.equals(other$totalHbox)) return false;
        final Object this$purchaseOrSellLabel = this.getPurchaseOrSellLabel();
        final Object other$purchaseOrSellLabel = other.getPurchaseOrSellLabel();
        if (this$purchaseOrSellLabel == null ? other$purchaseOrSellLabel != null : !this$purchaseOrSellLabel.equals(other$purchaseOrSellLabel))
            return false;
        final Object this$purchaseSellCloseButHbox = this.getPurchaseSellCloseButHbox();
        final Object other$purchaseSellCloseButHbox = other.getPurchaseSellCloseButHbox();
        if (this$purchaseSellCloseButHbox == null ? other$purchaseSellCloseButHbox != null : !this$purchaseSellCloseButHbox.equals(other$purchaseSellCloseButHbox))
            return false;
        final Object this$measurementDto = this.getMeasurementDto();
        final Object other$measurementDto = other.getMeasurementDto();
        if (this$measurementDto == null ? other$measurementDto != null : !this$measurementDto.equals(other$measurementDto))
            return false;
        final Object this$grossAmount = this.getGrossAmount();
        final Object other$grossAmount = other.getGrossAmount();
        if (this$grossAmount == null ? other$grossAmount != null : !this$grossAmount.equals(other$grossAmount))
            return false;
        final Object this$tax = this.getTax();
        final Object other$tax = other.getTax();
        if (this$tax == null ? other$tax != null : !this$tax.equals(other$tax)) return false;
        final Object this$discount = this.getDiscount();
        final Object other$discount = other.getDiscount();
        if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
        final Object this$total = this.getTotal();
        final Object other$total = other.getTotal();
        if (this$total == null ? other$total != null : !this$total.equals(other$total)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BillingInterfaceCardForMeasurement;
    }

    /**
     * Built from the same fields as equals, so equal cards hash alike. Every field counts, so
     * reassigning any of them through a setter changes the hash; a card must not be changed while
     * it is held in a hashed collection. 43 stands in for null and 59 is the multiplier.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final long $netWeight = Double.doubleToLongBits(this.getNetWeight());
        // Folds the 64 bits of netWeight into an int by XOR-ing the upper and lower halves, as
        // Double.hashCode does.
        result = result * PRIME + (int) ($netWeight >>> 32 ^ $netWeight);
        final Object $product = this.getProduct();
        result = result * PRIME + ($product == null ? 43 : $product.hashCode());
        final Object $pricePerUnit = this.getPricePerUnit();
        result = result * PRIME + ($pricePerUnit == null ? 43 : $pricePerUnit.hashCode());
        final Object $quantity = this.getQuantity();
        result = result * PRIME + ($quantity == null ? 43 : $quantity.hashCode());
        final Object $price = this.getPrice();
        result = result * PRIME + ($price == null ? 43 : $price.hashCode());
        final Object $itemNameLabel = this.getItemNameLabel();
        result = result * PRIME + ($itemNameLabel == null ? 43 : $itemNameLabel.hashCode());
        final Object $itemPriceLabel = this.getItemPriceLabel();
        result = result * PRIME + ($itemPriceLabel == null ? 43 : $itemPriceLabel.hashCode());
        final Object $closeButtonLabel = this.getCloseButtonLabel();
        result = result * PRIME + ($closeButtonLabel == null ? 43 : $closeButtonLabel.hashCode());
        final Object $quantityLabel = this.getQuantityLabel();
        result = result * PRIME + ($quantityLabel == null ? 43 : $quantityLabel.hashCode());
        final Object $ratesLabel = this.getRatesLabel();
        result = result * PRIME + ($ratesLabel == null ? 43 : $ratesLabel.hashCode());
        final Object $nameLabel = this.getNameLabel();
        result = result * PRIME + ($nameLabel == null ? 43 : $nameLabel.hashCode());
        final Object $categoryLabel = this.getCategoryLabel();
        result = result * PRIME + ($categoryLabel == null ? 43 : $categoryLabel.hashCode());
        final Object $rateLabel = this.getRateLabel();
        result = result * PRIME + ($rateLabel == null ? 43 : $rateLabel.hashCode());
        final Object $nameCatRateHbox = this.getNameCatRateHbox();
        result = result * PRIME + ($nameCatRateHbox == null ? 43 : $nameCatRateHbox.hashCode());
        final Object $priceQantityHbox = this.getPriceQantityHbox();
        result = result * PRIME + ($priceQantityHbox == null ? 43 : $priceQantityHbox.hashCode());
        final Object $grossWeightLabel = this.getGrossWeightLabel();
        result = result * PRIME + ($grossWeightLabel == null ? 43 : $grossWeightLabel.hashCode());
        final Object $grossWeightNameLabel = this.getGrossWeightNameLabel();
        result = result * PRIME + ($grossWeightNameLabel == null ? 43 : $grossWeightNameLabel.hashCode());
        final Object $substractWeightLabel = this.getSubstractWeightLabel();
        result = result * PRIME + ($substractWeightLabel == null ? 43 : $substractWeightLabel.hashCode());
        final Object $substractWeightNameLabel = this.getSubstractWeightNameLabel();
        result = result * PRIME + ($substractWeightNameLabel == null ? 43 : $substractWeightNameLabel.hashCode());
        final Object $netWeightNameLabel = this.getNetWeightNameLabel();
        result = result * PRIME + ($netWeightNameLabel == null ? 43 : $netWeightNameLabel.hashCode());
        final Object $netWeightLabel = this.getNetWeightLabel();
        result = result * PRIME + ($netWeightLabel == null ? 43 : $netWeightLabel.hashCode());
        final Object $purityNameLabel = this.getPurityNameLabel();
        result = result * PRIME + ($purityNameLabel == null ? 43 : $purityNameLabel.hashCode());
        final Object $purityLabel = this.getPurityLabel();
        result = result * PRIME + ($purityLabel == null ? 43 : $purityLabel.hashCode());
        final Object $purityHbox = this.getPurityHbox();
        result = result * PRIME + ($purityHbox == null ? 43 : $purityHbox.hashCode());
        final Object $grossTotalOfItemLabel = this.getGrossTotalOfItemLabel();
        result = result * PRIME + ($grossTotalOfItemLabel == null ? 43 : $grossTotalOfItemLabel.hashCode());
        final Object $grossTotalNameLabel = this.getGrossTotalNameLabel();
        result = result * PRIME + ($grossTotalNameLabel == null ? 43 : $grossTotalNameLabel.hashCode());
        final Object $makingChargesLabel = this.getMakingChargesLabel();
        result = result * PRIME + ($makingChargesLabel == null ? 43 : $makingChargesLabel.hashCode());
        final Object $makingChargesNameLabel = this.getMakingChargesNameLabel();
        result = result * PRIME + ($makingChargesNameLabel == null ? 43 : $makingChargesNameLabel.hashCode());
        final Object $addtionalChargesNameLabel = this.getAddtionalChargesNameLabel();
        result = result * PRIME + ($addtionalChargesNameLabel == null ? 43 : $addtionalChargesNameLabel.hashCode());
        final Object $addtionalChargesLabel = this.getAddtionalChargesLabel();
        result = result * PRIME + ($addtionalChargesLabel == null ? 43 : $addtionalChargesLabel.hashCode());
        final Object $discountNameLabel = this.getDiscountNameLabel();
        result = result * PRIME + ($discountNameLabel == null ? 43 : $discountNameLabel.hashCode());
        final Object $discountLabel = this.getDiscountLabel();
        result = result * PRIME + ($discountLabel == null ? 43 : $discountLabel.hashCode());
        final Object $taxNameLabel = this.getTaxNameLabel();
        result = result * PRIME + ($taxNameLabel == null ? 43 : $taxNameLabel.hashCode());
        final Object $taxLabel = this.getTaxLabel();
        result = result * PRIME + ($taxLabel == null ? 43 : $taxLabel.hashCode());
        final Object $weightLabelHbox = this.getWeightLabelHbox();
        result = result * PRIME + ($weightLabelHbox == null ? 43 : $weightLabelHbox.hashCode());
        final Object $totalNameLabel = this.getTotalNameLabel();
        result = result * PRIME + ($totalNameLabel == null ? 43 : $totalNameLabel.hashCode());
        final Object $totalLabel = this.getTotalLabel();
        result = result * PRIME + ($totalLabel == null ? 43 : $totalLabel.hashCode());
        final Object $totalHbox = this.getTotalHbox();
        result = result * PRIME + ($totalHbox == null ? 43 : $totalHbox.hashCode());
        final Object $purchaseOrSellLabel = this.getPurchaseOrSellLabel();
        result = result * PRIME + ($purchaseOrSellLabel == null ? 43 : $purchaseOrSellLabel.hashCode());
        final Object $purchaseSellCloseButHbox = this.getPurchaseSellCloseButHbox();
        result = result * PRIME + ($purchaseSellCloseButHbox == null ? 43 : $purchaseSellCloseButHbox.hashCode());
        final Object $measurementDto = this.getMeasurementDto();
        result = result * PRIME + ($measurementDto == null ? 43 : $measurementDto.hashCode());
        final Object $grossAmount = this.getGrossAmount();
        result = result * PRIME + ($grossAmount == null ? 43 : $grossAmount.hashCode());
        final Object $tax = this.getTax();
        result = result * PRIME + ($tax == null ? 43 : $tax.hashCode());
        final Object $discount = this.getDiscount();
        result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
        final Object $total = this.getTotal();
        result = result * PRIME + ($total == null ? 43 : $total.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Includes the toString of every label and box, so the output is long.
        return "BillingInterfaceCardForMeasurement(product=" + this.getProduct() + ", pricePerUnit=" + this.getPricePerUnit() + ", quantity=" + this.getQuantity() + ", price=" + this.getPrice() + ", itemNameLabel=" + this.getItemNameLabel() + ", itemPriceLabel=" + this.getItemPriceLabel() + ", closeButtonLabel=" + this.getCloseButtonLabel() + ", quantityLabel=" + this.getQuantityLabel() + ", ratesLabel=" + this.getRatesLabel() + ", nameLabel=" + this.getNameLabel() + ", categoryLabel=" + this.getCategoryLabel() + ", rateLabel=" + this.getRateLabel() + ", nameCatRateHbox=" + this.getNameCatRateHbox() + ", priceQantityHbox=" + this.getPriceQantityHbox() + ", grossWeightLabel=" + this.getGrossWeightLabel() + ", grossWeightNameLabel=" + this.getGrossWeightNameLabel() + ", substractWeightLabel=" + this.getSubstractWeightLabel() + ", substractWeightNameLabel=" + this.getSubstractWeightNameLabel() + ", netWeightNameLabel=" + this.getNetWeightNameLabel() + ", netWeightLabel=" + this.getNetWeightLabel() + ", purityNameLabel=" + this.getPurityNameLabel() + ", purityLabel=" + this.getPurityLabel() + ", purityHbox=" + this.getPurityHbox() + ", grossTotalOfItemLabel=" + this.getGrossTotalOfItemLabel() + ", grossTotalNameLabel=" + this.getGrossTotalNameLabel() + ", makingChargesLabel=" + this.getMakingChargesLabel() + ", makingChargesNameLabel=" + this.getMakingChargesNameLabel() + ", addtionalChargesNameLabel=" + this.getAddtionalChargesNameLabel() + ", addtionalChargesLabel=" + this.getAddtionalChargesLabel() + ", discountNameLabel=" + this.getDiscountNameLabel() + ", discountLabel=" + this.getDiscountLabel() + ", taxNameLabel=" + this.getTaxNameLabel() + ", taxLabel=" + this.getTaxLabel() + ", weightLabelHbox=" + this.getWeightLabelHbox() + ", totalNameLabel=" + this.getTotalNameLabel() + ", totalLabel=" + this.getTotalLabel() + ", totalHbox=" + this.getTotalHbox() + ", purchaseOrSellLabel=" + this.getPurchaseOrSellLabel() + ", purchaseSellCloseButHbox=" + this.getPurchaseSellCloseButHbox() + ", measurementDto=" + this.getMeasurementDto() + ", grossAmount=" + this.getGrossAmount() + ", netWeight=" + this.getNetWeight() + ", tax=" + this.getTax() + ", discount=" + this.getDiscount() + ", total=" + this.getTotal() + ")";
    }
}
