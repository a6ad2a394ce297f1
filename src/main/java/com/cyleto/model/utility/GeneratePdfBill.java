/*
 * Builds a customer bill as a PDF in memory with iText and returns the bytes. The data comes from
 * the shared DataUtil observable state: billing cards, customer, payment details and totals.
 * Settings come from Reciept and Rates. generateBill adds five blocks in a fixed order: an
 * optional bill-number bar, shop and customer details, dates with category rates, the nine-column
 * item table, and the totals footer. Two static helpers choose the page rectangle and the sell/URD
 * label.
 */
package com.cyleto.model.utility;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.FontFactory;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.cyleto.model.constants.ReciptConstants;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.PaymentDetailsDto;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.constants.GeneralConstants;

import java.io.ByteArrayOutputStream;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

import org.jetbrains.annotations.NotNull;

/**
 * Stateless apart from the shared page rectangles, so every call to generateBill reads the current
 * shared bill data afresh.
 */
public class GeneratePdfBill {

    /**
     * Rotating swaps width and height, so this rectangle is A5 in landscape; the same instance is
     * reused for every bill that picks it.
     */
    static Rectangle A5_ROTATE = new Rectangle(PageSize.A5.rotate());
    static Rectangle A5 = new Rectangle(PageSize.A5);
    static Rectangle A4_ROTATE = new Rectangle(PageSize.A4.rotate());
    static Rectangle A4 = new Rectangle(PageSize.A4);

    /**
     * Collects the header strings first, then adds each table to the document in print order, and
     * returns the bytes only after the document is closed.
     */
    public static byte[] generateBill() throws Exception {
        ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList = DataUtil.getObservableDataDto().getBillingInterfaceCardList();
        Customer customer = DataUtil.getObservableDataDto().getCustomer();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        // Left margin is 0 and right is 20 points. The top margin is three times the whole-number
        // part of the configured value, so a setting of 10.7 becomes 10 × 3 = 30 points; the
        // bottom margin is used as is.
        Document document = new Document(
                getSizeAndOrientation(),
                0,
                20,
                Reciept.getBillTopMargin().intValue() * 3,
                Reciept.getBillBottomMargin().intValue());
        // The writer has to be attached before open() so that the content added later is written
        // into outputStream.
        PdfWriter.getInstance(document, outputStream);
        document.open();
        // The code and the number are each fetched once per bill and reused wherever they are
        // printed.
        String billingCode = "Bill Code: " + BillingSequenceUtil.getNextBillingCode();
        String customerCopyLabel = "Customer Copy";
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm");
        String billingNumber = "Bill No:" + BillingSequenceUtil.getNextBillingNumber();
        // The bill number is printed only in this bar. When the bar is off, the bill code moves
        // into the purchase-date cell instead and no bill number appears.
        if (Reciept.getIsToShowBillNumberTopBar()) {
            PdfPTable billNumberTopBarTable = generateBillNumberTopBar(billingNumber, billingCode, customerCopyLabel);
            document.add(billNumberTopBarTable);
        }
        String shopDetailHeading = "Shop Details :";
        String shopName = Reciept.getCompanyName();
        String shopAddress = Reciept.getShopAddress();
        String shopTelNo = "Tel: " + Reciept.getTelephoneNumber();
        String shopGstn = "GSTIN: " + Reciept.getGstNumber();
        String custDetailHeading = "Customer Details:";
        String custName = "";
        String custAddress = "";
        String custTelNo = "Tel:";
        String custGst = "GSTIN:00AAAAA0000A0Z0";
        // Without a customer, the name and address stay empty and the phone line shows only
        // "Tel:".
        if(customer != null){
            custName = customer.getFirstName()+" "+customer.getMiddleName()+" "+customer.getLastName();
            custAddress = customer.getStreetAddress()+" "+customer.getVillage()+" "+customer.getZipCode();
            custTelNo = custTelNo+""+customer.getPhoneNumber();
        }
        // Uses the pattern above: two-digit day, short month name, four-digit year and 24-hour
        // time, taken from the current local time.
        String orderDate = "Purchase Date :"+dateTimeFormatter.format(LocalDateTime.now().atZone(ZoneId.systemDefault()));
        String delihveryDate = "Delihvery Date: ";
        String paymentMode  = "Payment Mode  : ";
        String totalReceivedAmount = "Total Received Amount : ";
        String totalBalanceAmount = "Remaining Balance Amount : ";
        String totalReceivedBalanceAmount = "Paid Balance Amount : ";
        PaymentDetailsDto paymentDetailsDto = DataUtil.getObservableDataDto().getPaymentDetailsDto();
        // Without payment details, every label below keeps only its caption, with no value after
        // it.
        if(paymentDetailsDto != null){
            delihveryDate = delihveryDate+paymentDetailsDto.getDeliveryDate();
            totalReceivedAmount = totalReceivedAmount+ paymentDetailsDto.getPaidAmount();
            // If both getters return numbers, the parentheses make them add before the text is
            // joined, so 500 and 200 print as 700 rather than 500200.
            totalBalanceAmount = totalBalanceAmount+ (paymentDetailsDto.getRemainingAmount() + paymentDetailsDto.getRemainingBalanceAmount());
            totalReceivedBalanceAmount = totalReceivedBalanceAmount + paymentDetailsDto.getPaidBalanceAmount();
            // Lists the modes in a fixed order, cash first: cash 100 and UPI 50 give "CASH, UPI",
            // and two zero amounts leave the mode blank.
            List<String> paymentType = new ArrayList<>();
            if(paymentDetailsDto.getCashAmount() > 0){
                paymentType.add("CASH");
            }
            if(paymentDetailsDto.getUpiAmount() > 0){
                paymentType.add("UPI");
            }
            paymentMode = paymentMode+ String.join(", ", paymentType);
        }

        // Created with two columns. The column count is reset below, depending on whether shop
        // details are shown.
        PdfPTable shopAndCustomerDesTable = new PdfPTable(2);
        shopAndCustomerDesTable.setWidthPercentage(90);
        Phrase phrase = new Phrase();

        phrase.add(new Chunk(shopDetailHeading, FontFactory.getFont(FontFactory.HELVETICA_BOLD)));
        phrase.add(Chunk.NEWLINE);
        phrase.add(new Chunk(shopName, FontFactory.getFont(FontFactory.HELVETICA_BOLD)));
        phrase.add(Chunk.NEWLINE);
        phrase.add(new Chunk(shopAddress, FontFactory.getFont(FontFactory.HELVETICA)));
        phrase.add(Chunk.NEWLINE);
        phrase.add(new Chunk(shopTelNo, FontFactory.getFont(FontFactory.HELVETICA)));
        phrase.add(Chunk.NEWLINE);
        phrase.add(new Chunk(shopGstn, FontFactory.getFont(FontFactory.HELVETICA)));
        PdfPCell shopDetailsCell = new PdfPCell(phrase);
        // Removing the side borders leaves only horizontal rules above and below the cell; the
        // other cells in the bill follow the same style.
        shopDetailsCell.setBorderWidthLeft(0);
        shopDetailsCell.setBorderWidthRight(0);
        shopDetailsCell.setPaddingBottom(5f);
        shopDetailsCell.setPaddingTop(5f);

        Phrase custDetailPrase = new Phrase();
        custDetailPrase.add(new Chunk(custDetailHeading, FontFactory.getFont(FontFactory.HELVETICA_BOLD)));
        custDetailPrase.add(Chunk.NEWLINE);
        custDetailPrase.add(new Chunk(custName, FontFactory.getFont(FontFactory.HELVETICA)));
        custDetailPrase.add(Chunk.NEWLINE);
        custDetailPrase.add(new Chunk(custAddress, FontFactory.getFont(FontFactory.HELVETICA)));
        custDetailPrase.add(Chunk.NEWLINE);
        custDetailPrase.add(new Chunk(custTelNo, FontFactory.getFont(FontFactory.HELVETICA)));
        custDetailPrase.add(Chunk.NEWLINE);
        PdfPCell customerDetailsCell = new PdfPCell(custDetailPrase);
        customerDetailsCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        customerDetailsCell.setBorderWidthLeft(0);
        customerDetailsCell.setBorderWidthRight(0);
        customerDetailsCell.setPaddingLeft(30);
        customerDetailsCell.setPaddingBottom(5f);
        customerDetailsCell.setPaddingTop(5f);

        // With shop details hidden, the table drops to one column so the customer cell fills the
        // whole width. Its left padding is then cleared so its text lines up with the page.
        if (Reciept.getIsToShowShopDetails()){
            shopAndCustomerDesTable.resetColumnCount(2);
            shopAndCustomerDesTable.addCell(shopDetailsCell);
            shopAndCustomerDesTable.addCell(customerDetailsCell);
        } else{
            shopAndCustomerDesTable.resetColumnCount(1);
            customerDetailsCell.setPaddingLeft(0);
            shopAndCustomerDesTable.addCell(customerDetailsCell);
        }
        document.add(shopAndCustomerDesTable);

        PdfPTable purchaseDateCategoryTable = new PdfPTable(2);
        purchaseDateCategoryTable.setWidthPercentage(90);
        Phrase orderPurchase = new Phrase();
        orderPurchase.add(new Chunk(orderDate, FontFactory.getFont(FontFactory.HELVETICA)));
        orderPurchase.add(Chunk.NEWLINE);
        orderPurchase.add(new Chunk(delihveryDate, FontFactory.getFont(FontFactory.HELVETICA)));
        orderPurchase.add(Chunk.NEWLINE);
        orderPurchase.add(new Chunk(paymentMode, FontFactory.getFont(FontFactory.HELVETICA)));
        // Adding a plain String here takes the phrase's default font rather than the explicit
        // Helvetica chunks used above.
        if(!Reciept.getIsToShowBillNumberTopBar()){
                orderPurchase.add(Chunk.NEWLINE);
                orderPurchase.add(billingCode);
        }
        PdfPCell orderPurchaseCell = new PdfPCell(orderPurchase);
        orderPurchaseCell.setBorderWidthLeft(0);
        orderPurchaseCell.setBorderWidthRight(0);
        orderPurchaseCell.setPaddingBottom(5f);
        orderPurchaseCell.setPaddingTop(5f);

        // Prints one rate line per category, in order of first appearance. Category "gold" looks
        // up the key GOLD_SELL_RATE and prints "GOLD : <rate>/g". The distinct check compares the
        // category as written, so "Gold" and "gold" each get a line. An empty card list leaves
        // this cell empty.
        List<String> distinctCategory = new ArrayList<>();
        Phrase otherDetailsPrase = new Phrase();
        for (BillingInterfaceCardForMeasurement card : billingInterfaceCardList){
            if(!distinctCategory.contains(card.getProduct().getProductCategory())){
                distinctCategory.add(card.getProduct().getProductCategory());
                String rates = card.getProduct().getProductCategory().toUpperCase()+" : "+Rates.getCategoryRate(card.getProduct().getProductCategory().toUpperCase()+"_SELL_RATE")+"/g";
                otherDetailsPrase.add(new Chunk(rates, FontFactory.getFont(FontFactory.HELVETICA)));
                otherDetailsPrase.add(Chunk.NEWLINE);
            }
        }
        PdfPCell otherDetailsCell = new PdfPCell(otherDetailsPrase);
        otherDetailsCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        otherDetailsCell.setBorderWidthLeft(0);
        otherDetailsCell.setBorderWidthRight(0);
        otherDetailsCell.setPaddingLeft(30);
        otherDetailsCell.setPaddingBottom(5f);
        otherDetailsCell.setPaddingTop(5f);
        purchaseDateCategoryTable.addCell(orderPurchaseCell);
        purchaseDateCategoryTable.addCell(otherDetailsCell);
        document.add(purchaseDateCategoryTable);

        // The same size is reused for the data rows, so header and body text match.
        float headerFontSize = 10f;
        // Columns are filled in the order of the addCell calls, not the order the cells are built.
        // Tax is added before Pro Value, and each data row below must add its cells in that same
        // order.
        PdfPTable billingTable = new PdfPTable(9);
        billingTable.setWidthPercentage(90);

        PdfPCell productDescCell = new PdfPCell(new Phrase("Product Desc", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        productDescCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        productDescCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell categoryCell = new PdfPCell(new Phrase("HSN/SAC", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        categoryCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        categoryCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell qtyWtCell = new PdfPCell(new Phrase("Qty/Wt", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        qtyWtCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        qtyWtCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell netWeight = new PdfPCell(new Phrase("Net. Wt", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        netWeight.setBackgroundColor(BaseColor.LIGHT_GRAY);
        netWeight.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell PriceCell = new PdfPCell(new Phrase("Price", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        PriceCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        PriceCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell makingChargeCell = new PdfPCell(new Phrase("Making+Oth", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        makingChargeCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        makingChargeCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell discountCell = new PdfPCell(new Phrase("Discount", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        discountCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        discountCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell productValueCell = new PdfPCell(new Phrase("Pro Value", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        productValueCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        productValueCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        PdfPCell taxCell = new PdfPCell(new Phrase("Tax", FontFactory.getFont(FontFactory.HELVETICA_BOLD, headerFontSize)));
        taxCell.setBackgroundColor(BaseColor.LIGHT_GRAY);
        taxCell.setHorizontalAlignment(Element.ALIGN_CENTER);

        billingTable.addCell(productDescCell);
        billingTable.addCell(categoryCell);
        billingTable.addCell(qtyWtCell);
        billingTable.addCell(netWeight);
        billingTable.addCell(PriceCell);
        billingTable.addCell(makingChargeCell);
        billingTable.addCell(discountCell);
        billingTable.addCell(taxCell);
        billingTable.addCell(productValueCell);

        for(BillingInterfaceCardForMeasurement card : billingInterfaceCardList){
            // A quantity (Qty) line has no measurement: its row shows its count and line price.
            boolean isQuantityLine = card.getMeasurementDto() == null;
            // Quantity lines pass an empty type to the label helper. The product name is the
            // label, a space, the category, a space and the product name.
            String productName = getIncludeSellORURDPurchaseLabel(isQuantityLine ? "" : card.getMeasurementDto().getPurchaseOrSell())+" "+card.getProduct().getProductCategory()+" "+card.getProduct().getProductName();
            String hsnNumber = card.getProduct().getHsnNumber();
            // Quantity is rounded to a whole number, so 2.6 prints as "3". Measured items show the
            // gross weight followed by its unit in brackets.
            String grossWeight = isQuantityLine ? String.format("%.0f", card.getQuantity().get()) : card.getMeasurementDto().getGrossWeight()+"("+card.getMeasurementDto().getMeasurementUnit()+")";
            String netWeightt = isQuantityLine ? "-" : card.getNetWeightLabel().getText();
            // Quantity-line prices keep one decimal: 1234.56 prints as "1234.6".
            String price = isQuantityLine ? String.format("%.1f", card.getPrice().get()) : card.getGrossAmount();
            String tax = "-";
            String discount = "-";
            String makingCharges = "-";
            // Only quantity lines and rows whose type is exactly "Sell Item" (case-sensitive) get
            // tax and discount, and only the latter making charges. All other rows show "-".
            if(isQuantityLine || card.getMeasurementDto().getPurchaseOrSell().equals(GeneralConstants.SELL)){
                // If CGST and SGST are numbers, they add before the percent sign is appended, so
                // 1.5 and 1.5 give "3.0%".
                tax = card.getProduct().getCgst()+card.getProduct().getSgst()+"%";
                discount = card.getProduct().getDiscount()+"%";
                if(!isQuantityLine)
                    makingCharges = String.format("%.1f",card.getMeasurementDto().getCalculatedMakingCharge().floatValue() + card.getMeasurementDto().getAdditionalCharges().intValue());
            } else if (Reciept.getIsToShowPurity()){
                productName = productName+"("+card.getMeasurementDto().getTunch()+"%)";
            }
            // A quantity line has no separate total, so its value column repeats the price string.
            String total = isQuantityLine ? price : card.getTotal();

            PdfPCell productDescCellData = new PdfPCell(new Phrase(productName, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            // Body cells keep only their bottom border, which draws one rule under each row.
            productDescCellData.setBorderWidthLeft(0);
            productDescCellData.setBorderWidthRight(0);
            productDescCellData.setBorderWidthTop(0);
            productDescCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell hsnCellData = new PdfPCell(new Phrase(hsnNumber, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            hsnCellData.setBorderWidthLeft(0);
            hsnCellData.setBorderWidthRight(0);
            hsnCellData.setBorderWidthTop(0);
            hsnCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell qtyWtCellData = new PdfPCell(new Phrase(grossWeight, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            qtyWtCellData.setBorderWidthLeft(0);
            qtyWtCellData.setBorderWidthRight(0);
            qtyWtCellData.setBorderWidthTop(0);
            qtyWtCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell netWtCellData = new PdfPCell(new Phrase(netWeightt, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            netWtCellData.setBorderWidthLeft(0);
            netWtCellData.setBorderWidthRight(0);
            netWtCellData.setBorderWidthTop(0);
            netWtCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell PriceCellData = new PdfPCell(new Phrase(price, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            PriceCellData.setBorderWidthLeft(0);
            PriceCellData.setBorderWidthRight(0);
            PriceCellData.setBorderWidthTop(0);
            PriceCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell makingChargeCellData = new PdfPCell(new Phrase(makingCharges, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            makingChargeCellData.setBorderWidthLeft(0);
            makingChargeCellData.setBorderWidthRight(0);
            makingChargeCellData.setBorderWidthTop(0);
            makingChargeCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell discountCellData = new PdfPCell(new Phrase(discount, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            discountCellData.setBorderWidthLeft(0);
            discountCellData.setBorderWidthRight(0);
            discountCellData.setBorderWidthTop(0);
            discountCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell taxCellData = new PdfPCell(new Phrase(tax, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            taxCellData.setBorderWidthLeft(0);
            taxCellData.setBorderWidthRight(0);
            taxCellData.setBorderWidthTop(0);
            taxCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            PdfPCell productValueCellData = new PdfPCell(new Phrase(total, FontFactory.getFont(FontFactory.HELVETICA, headerFontSize)));
            productValueCellData.setBorderWidthLeft(0);
            productValueCellData.setBorderWidthRight(0);
            productValueCellData.setBorderWidthTop(0);
            productValueCellData.setHorizontalAlignment(Element.ALIGN_CENTER);

            billingTable.addCell(productDescCellData);
            billingTable.addCell(hsnCellData);
            billingTable.addCell(qtyWtCellData);
            billingTable.addCell(netWtCellData);
            billingTable.addCell(PriceCellData);
            billingTable.addCell(makingChargeCellData);
            billingTable.addCell(discountCellData);
            billingTable.addCell(taxCellData);
            billingTable.addCell(productValueCellData);
        }
        // The widths sum to 685. Because the table width is set as a percentage, they act as
        // proportions of that 90% width: the description column gets 130/685, about 19%. The array
        // length must match the nine columns, or iText throws a DocumentException.
        float[] billingTableCellWidth = {130, 70, 85, 55, 85, 75, 50, 50, 85 };
        billingTable.setTotalWidth(billingTableCellWidth);
        document.add(billingTable);

        // The left cell holds payments and balances; the right cell holds the invoice totals.
        PdfPTable billFooterTable = new PdfPTable(2);
        billFooterTable.setWidthPercentage(90);
        Phrase footerLeftPhrase = new Phrase();
        footerLeftPhrase.add(new Chunk(totalReceivedAmount, FontFactory.getFont(FontFactory.HELVETICA)));
        footerLeftPhrase.add(Chunk.NEWLINE);
        footerLeftPhrase.add(new Chunk(totalReceivedBalanceAmount, FontFactory.getFont(FontFactory.HELVETICA)));
        footerLeftPhrase.add(Chunk.NEWLINE);
        footerLeftPhrase.add(new Chunk(totalBalanceAmount, FontFactory.getFont(FontFactory.HELVETICA)));
        footerLeftPhrase.add(Chunk.NEWLINE);
        PdfPCell footerLeftCell = new PdfPCell(footerLeftPhrase);
        footerLeftCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        footerLeftCell.setBorderWidthLeft(0);
        footerLeftCell.setBorderWidthRight(0);
        footerLeftCell.setPaddingLeft(0);
        footerLeftCell.setPaddingBottom(5f);
        footerLeftCell.setPaddingTop(5f);

        // The subtotal keeps one decimal. GST, discount and making charges print exactly as their
        // values convert to text.
        String totalAmount = "Total Amount: " + String.format("%.1f",DataUtil.getObservableDataDto().getBillingSubTotal().get());
        String totalGst = "Total GST: "+ " " + DataUtil.getObservableDataDto().getBillingTax().get();
        String discountAmount = "Discount: "+ DataUtil.getObservableDataDto().getBillingDiscount().get();
        String makingPlusOtherCharges = "Making + Other Charges :  "+DataUtil.getObservableDataDto().getGetMakingPlusAddtionalCharges().get();
        // Math.round rounds halves upward to a whole number, so 10499.5 prints as 10500.
        String totalInovice = "Total Inovice: "+ " " +Math.round(DataUtil.getObservableDataDto().getBillingTotal().get());
        Phrase footerRightPhrase = new Phrase();
        footerRightPhrase.add(new Chunk(totalAmount, FontFactory.getFont(FontFactory.HELVETICA)));
        footerRightPhrase.add(Chunk.NEWLINE);
        footerRightPhrase.add(new Chunk(totalGst, FontFactory.getFont(FontFactory.HELVETICA)));
        footerRightPhrase.add(Chunk.NEWLINE);
        footerRightPhrase.add(new Chunk(discountAmount, FontFactory.getFont(FontFactory.HELVETICA)));
        footerRightPhrase.add(Chunk.NEWLINE);
        footerRightPhrase.add(new Chunk(makingPlusOtherCharges, FontFactory.getFont(FontFactory.HELVETICA)));
        footerRightPhrase.add(Chunk.NEWLINE);
        footerRightPhrase.add(new Chunk(totalInovice, FontFactory.getFont(FontFactory.HELVETICA)));
        footerRightPhrase.add(Chunk.NEWLINE);
        PdfPCell footerRightCell = new PdfPCell(footerRightPhrase);
        footerRightCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        footerRightCell.setBorderWidthLeft(0);
        footerRightCell.setBorderWidthRight(0);
        footerRightCell.setPaddingLeft(30);
        footerRightCell.setPaddingBottom(5f);
        footerRightCell.setPaddingTop(10f);

        billFooterTable.addCell(footerLeftCell);
        billFooterTable.addCell(footerRightCell);
        document.add(billFooterTable);

        // Closing finishes the PDF. Reading the stream before this point would return an
        // incomplete file.
        document.close();

        return outputStream.toByteArray();
    }

    /**
     * Lays out a three-cell bar: the bill code on the left, the copy label centred and the bill
     * number on the right. The widths 110:150:90 are proportions of the 90% table width. The
     * newline after the bill number adds an extra line of height to the bar. The code and label
     * cells use iText's default font.
     */
    @NotNull
    private static PdfPTable generateBillNumberTopBar(String billingNumber, String billingCode, String customerCopyLabel) throws DocumentException {
        PdfPTable billNumberTopBarTable = new PdfPTable(3);
        Phrase billingNumberPhrase = new Phrase();
        billingNumberPhrase.add(new Chunk(billingNumber, FontFactory.getFont(FontFactory.HELVETICA)));
        billingNumberPhrase.add(Chunk.NEWLINE);

        float[] relativeCellWidth = {110, 150, 90 };
        billNumberTopBarTable.setTotalWidth(relativeCellWidth);
        billNumberTopBarTable.setWidthPercentage(90);
        PdfPCell cell1 = new PdfPCell(new Phrase(billingCode));
        // The indent moves the bill code away from the cell edge, because this cell has no side
        // borders.
        cell1.setIndent(5f);
        cell1.setBorderWidthLeft(0);
        cell1.setBorderWidthRight(0);


        PdfPCell cell2 = new PdfPCell(new Phrase(customerCopyLabel));
        cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
        cell2.setBorderWidthLeft(0);
        cell2.setBorderWidthRight(0);

        PdfPCell cell3 = new PdfPCell(billingNumberPhrase);
        cell3.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell3.setPaddingLeft(10f);
        cell3.setBorderWidthLeft(0);
        cell3.setBorderWidthRight(0);

        billNumberTopBarTable.addCell(cell1);
        billNumberTopBarTable.addCell(cell2);
        billNumberTopBarTable.addCell(cell3);
        return billNumberTopBarTable;
    }


    /**
     * Checks the page size and orientation settings in a fixed order. Any combination that is not
     * matched, including A5 landscape or an unrecognised value, falls through to rotated A5. The
     * returned rectangles are the shared static instances.
     */
    static Rectangle getSizeAndOrientation(){
        if(Reciept.getPaperPageSize().equals(ReciptConstants.A4) && Reciept.getPaperOrientation().equals(ReciptConstants.PORTRAIT)){
            return A4;
        }else if(Reciept.getPaperPageSize().equals(ReciptConstants.A4) && Reciept.getPaperOrientation().equals(ReciptConstants.LAND_SCAPE)){
            return A4_ROTATE;
        }else if(Reciept.getPaperPageSize().equals(ReciptConstants.A5) && Reciept.getPaperOrientation().equals(ReciptConstants.PORTRAIT)){
            return A5;
        }else{
            return A5_ROTATE;
        }
    }

    /**
     * When the matching flag is on and the value equals SELL or URD_PURCHASE ignoring case,
     * returns the value exactly as given, keeping its case. Otherwise returns an empty string, so
     * the product name begins with a bare space.
     */
    static String getIncludeSellORURDPurchaseLabel(String purchaseSellValue){
        if(Reciept.getIsToIncludeSellLabel() && purchaseSellValue.equalsIgnoreCase(GeneralConstants.SELL)){
            return purchaseSellValue;
        } else if (Reciept.getIsToIncludeUrdPurchaseLabel() && purchaseSellValue.equalsIgnoreCase(GeneralConstants.URD_PURCHASE)){
            return purchaseSellValue;
        }
        return "";
    }
}
