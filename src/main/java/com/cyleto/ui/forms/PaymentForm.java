/*
 * Shows a JavaFX payment panel for the current bill. It reads the bill total and the earlier
 * balance from the shared observable data DTO, and lets the user split the bill into cash and UPI
 * amounts and enter a payment against that balance. Amounts are held in FloatProperty fields bound
 * to text fields. The Recalculate and Adjust handlers work out paid and remaining values from
 * them, and buildPaymentDetailDto copies them into the shared DTO. Print renders the generated PDF
 * bill page by page to the chosen printer, then records a sale and clears the billing state; the
 * view button opens a receipt editor instead.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.constants.ReciptConstants;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.PaymentDetailsDto;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.GeneratePdfBill;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.Recipt.PrinterReciptEditor;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.text.DecimalFormat;
import java.time.LocalDate;

import javafx.beans.property.FloatProperty;
import javafx.beans.property.SimpleFloatProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;
import javafx.print.PrinterJob;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A VBox with a title bar, a delivery date, five amount rows and a button row; the close, view and
 * sale-recording steps get their Stage from this node's scene.
 */
public class PaymentForm extends VBox {

    private static final Logger log = LoggerFactory.getLogger(PaymentForm.class);

    StackPane titleStackPane;
    Label titleLabel;
    Button closeButton;

    Button printButton;
    Button recalculateButton;
    Button adjustButton;
    Button viewButton;
    HBox buttonHbox;

    Label delhiveryDateLabel;
    DatePicker delhiveryDatePicker;
    HBox datesHbox;

    TextField cashTextField;
    Label cashTextFieldLabel;
    HBox cashTextFieldHbox;

    TextField upiTextField;
    Label upiTextFieldLabel;
    HBox upiTextFieldHbox;

    TextField paidAmountTextField;
    Label paidAmountTextFieldLabel;
    HBox paidAmountTextFieldHbox;

    TextField remainingAmoutTextField;
    Label remainingAmoutTextFieldLabel;
    HBox remainingAmoutTextFieldHbox;

    TextField remainingBalanceAmountTextField;
    Label remainingBalanceAmountTextFieldLabel;
    HBox remainingBalanceAmountTextFieldHbox;

    TextField paidBalanceAmountTextField;
    Label paidBalanceAmountTextFieldLabel;
    HBox paidBalanceAmountTextFieldHbox;

    /**
     * Money is held as float. The text fields use DecimalFormat "#.##", which shows at most two
     * decimals and drops trailing zeros, so 10.0 shows as 10 and 12.5 as 12.5.
     */
    FloatProperty amountToBePaid;
    FloatProperty paidAmount;
    FloatProperty remainingAmount;
    FloatProperty cashAmount;
    FloatProperty upiAmount;
    FloatProperty remainingBalanceAmount;
    FloatProperty paidBalanceAmount;

    public PaymentForm() {
        System.err.println(DataUtil.getObservableDataDto().getBalanceAmount().get());
        // The total is read once into an unbound property and into the title text, so later
        // changes to the shared total do not reach this form.
        amountToBePaid = new SimpleFloatProperty(DataUtil.getObservableDataDto().getBillingTotal().get());
        paidAmount = new SimpleFloatProperty(0f);
        // Paid and cash both start at the full total and UPI at 0, so the form opens as if the
        // whole bill is paid in cash; remaining stays 0 until a handler recomputes it.
        paidAmount.setValue( DataUtil.getObservableDataDto().getBillingTotal().get());
        remainingBalanceAmount = new SimpleFloatProperty(0f);
        paidBalanceAmount = new SimpleFloatProperty(0f);
        remainingAmount = new SimpleFloatProperty(0f);

        cashAmount = new SimpleFloatProperty(DataUtil.getObservableDataDto().getBillingTotal().get());
        upiAmount = new SimpleFloatProperty(0f);

        // The remaining balance starts at the shared balance and the balance payment starts at 0,
        // which matches the first Recalculate result before anything is typed.
        remainingBalanceAmount.setValue(DataUtil.getObservableDataDto().getBalanceAmount().get());

        delhiveryDateLabel = new Label("Delivery Date : ");
        delhiveryDatePicker = new DatePicker();
        // The delivery date defaults to today.
        delhiveryDatePicker.setValue(LocalDate.now());
        datesHbox = new HBox(delhiveryDateLabel, delhiveryDatePicker);
        datesHbox.setSpacing(5);
        // The label takes 40% and the control 60% of the row width; the amount rows below use the
        // same split.
        delhiveryDateLabel.prefWidthProperty().bind(datesHbox.widthProperty().multiply(0.4));
        delhiveryDatePicker.prefWidthProperty().bind(datesHbox.widthProperty().multiply(0.6));
        datesHbox.setPadding(new Insets(0,20,0,20));

        titleLabel = new Label("Amt to be Paid ₹ " + DataUtil.getObservableDataDto().getBillingTotal().get());
        titleLabel.setPrefWidth(Double.MAX_VALUE);
        titleLabel.setId("title-label");
        titleLabel.setAlignment(Pos.CENTER);

        closeButton = new Button();
        closeButton.setId("close-button");
        FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon();
        closeButtonIcon.setIconName("CLOSE");
        closeButtonIcon.setId("delete-button-icon");
        closeButtonIcon.setSize("15px");
        closeButton.setGraphic(closeButtonIcon);

        titleStackPane = new StackPane(titleLabel, closeButton);
        StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
        StackPane.setMargin(closeButton, new Insets(5));
        VBox.setMargin(titleStackPane, new Insets(0,0, 10, 0));

        cashTextField = new TextField();
        cashTextFieldLabel = new Label("Cash Amount : ");
        cashTextFieldHbox = new HBox(cashTextFieldLabel, cashTextField);
        cashTextFieldLabel.prefWidthProperty().bind(cashTextFieldHbox.widthProperty().multiply(0.4));
        cashTextField.prefWidthProperty().bind(cashTextFieldHbox.widthProperty().multiply(0.6));
        cashTextFieldHbox.setPadding(new Insets(0,20,0,20));
        // Typed text is parsed back into cashAmount, so Recalculate and Adjust work on what the
        // user entered.
        cashTextField.textProperty().bindBidirectional(cashAmount, new DecimalFormat("#.##"));

        upiTextField = new TextField();
        upiTextFieldLabel = new Label("UPI Amount : ");
        upiTextFieldHbox = new HBox(upiTextFieldLabel, upiTextField);
        upiTextFieldLabel.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.4));
        upiTextField.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.6));
        upiTextFieldHbox.setPadding(new Insets(0,20,0,20));
        upiTextField.textProperty().bindBidirectional(upiAmount, new DecimalFormat("#.##"));


        printButton = new Button("Print");
        printButton.setPrefHeight(Double.MAX_VALUE);
        printButton.setId("button");
        recalculateButton = new Button("Recalculate");
        recalculateButton.setId("button");
        recalculateButton.setPrefHeight(Double.MAX_VALUE);
        adjustButton = new Button("Adjust");
        adjustButton.setId("button");
        adjustButton.setPrefHeight(Double.MAX_VALUE);

        viewButton = new Button();
        viewButton.setId("button");
        FontAwesomeIcon viewButtonIcon = new FontAwesomeIcon();
        viewButtonIcon.setIconName("FILE_PDF_ALT");
        viewButtonIcon.setId("view-button-icon");
        viewButtonIcon.setSize("16");
        viewButton.setGraphic(viewButtonIcon);
        viewButton.setPrefHeight(Double.MAX_VALUE);


        buttonHbox = new HBox(recalculateButton, printButton, viewButton);
        // Each button's preferred width is a third of the whole form's width, not of the button
        // row.
        printButton.prefWidthProperty().bind(widthProperty().divide(3));
        recalculateButton.prefWidthProperty().bind(widthProperty().divide(3));
        viewButton.prefWidthProperty().bind(widthProperty().divide(3));
        buttonHbox.setSpacing(5);
        buttonHbox.setPrefHeight(40);
        buttonHbox.setMinHeight(40);
        buttonHbox.setPadding(new Insets(0,20,10,20));


        paidAmountTextField = new TextField();
        // Disabled, so only the handlers change the paid amount, even though the field keeps a
        // two-way binding.
        paidAmountTextField.setDisable(true);
        paidAmountTextFieldLabel = new Label("Paid Amt : ");
        paidAmountTextFieldHbox = new HBox(paidAmountTextFieldLabel, paidAmountTextField);
        // This row and the rows below take their 40/60 widths from the UPI row's width, not their
        // own row's.
        paidAmountTextFieldLabel.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.4));
        paidAmountTextField.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.6));
        paidAmountTextFieldHbox.setPadding(new Insets(0,20,0,20));
        paidAmountTextField.textProperty().bindBidirectional(paidAmount, new DecimalFormat("#.##"));

        remainingAmoutTextField = new TextField();
        remainingAmoutTextField.setDisable(true);
        remainingAmoutTextFieldLabel = new Label("Remaining Amt : ");
        remainingAmoutTextFieldHbox = new HBox(remainingAmoutTextFieldLabel, remainingAmoutTextField);
        remainingAmoutTextFieldLabel.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.4));
        remainingAmoutTextField.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.6));
        remainingAmoutTextFieldHbox.setPadding(new Insets(0,20,0,20));
        // This is a one-way binding with a fixed two-decimal format, so 12.5 shows as 12.50 and
        // the field cannot write back into remainingAmount.
        remainingAmoutTextField.textProperty().bind(remainingAmount.asString("%.2f"));

        paidBalanceAmountTextField = new TextField();
        // Editable field for the part of the earlier balance paid now; Recalculate subtracts it
        // from the shared balance.
        paidBalanceAmountTextFieldLabel = new Label("Balance Amt : ");
        paidBalanceAmountTextFieldHbox = new HBox(paidBalanceAmountTextFieldLabel, paidBalanceAmountTextField);
        paidBalanceAmountTextFieldLabel.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.4));
        paidBalanceAmountTextField.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.6));
        paidBalanceAmountTextFieldHbox.setPadding(new Insets(0,20,0,20));
        paidBalanceAmountTextField.textProperty().bindBidirectional(paidBalanceAmount, new DecimalFormat("#.##"));

        remainingBalanceAmountTextField = new TextField();
        remainingBalanceAmountTextField.setDisable(true);
        remainingBalanceAmountTextFieldLabel = new Label("Remaining Balance : ");
        remainingBalanceAmountTextFieldHbox = new HBox(remainingBalanceAmountTextFieldLabel, remainingBalanceAmountTextField);
        remainingBalanceAmountTextFieldLabel.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.4));
        remainingBalanceAmountTextField.prefWidthProperty().bind(upiTextFieldHbox.widthProperty().multiply(0.6));
        remainingBalanceAmountTextFieldHbox.setPadding(new Insets(0,20,0,20));
        remainingBalanceAmountTextField.textProperty().bindBidirectional(remainingBalanceAmount, new DecimalFormat("#.##"));




        // The rows stack in this order, with the balance payment placed above the paid and
        // remaining rows.
        getChildren().addAll(titleStackPane, datesHbox, cashTextFieldHbox, upiTextFieldHbox,paidBalanceAmountTextFieldHbox, paidAmountTextFieldHbox, remainingAmoutTextFieldHbox,  remainingBalanceAmountTextFieldHbox, buttonHbox);

        getStylesheets().add("/css/PaymentForm.css");
        setId("payment-form");
        setSpacing(10);
        // Runs last because the handlers use the buttons and properties created above.
        this.addEvents();
    }

    void addEvents() {
        // Assumes the form is shown in a Stage; getScene is null before it is attached.
        closeButton.setOnAction(e -> {
            Stage stage = (Stage) this.getScene().getWindow();
            stage.close();
        });

        printButton.setOnAction(e->{
            // Recalculate fires before the DTO snapshot is taken, so the printed and stored paid
            // and remaining amounts follow the amounts entered.
            recalculateButton.fire();
            this.buildPaymentDetailDto();
            System.out.println("printing ");

            try {
                // The bill is built as PDF bytes in memory and is never written to a file here.
                byte[] bytes = GeneratePdfBill.generateBill();
                // The saved printer name falls back to the default printer's name;
                // getPrinterByName then matches by substring and falls back to the default
                // printer.
                Printer printer = getPrinterByName( Reciept.getGeneralPreference().get("SELECTED_PRINTER_NAME", Printer.getDefaultPrinter().getName()) );


                PrinterJob printerJob = PrinterJob.createPrinterJob(printer);


                // Paper is A4 only for "A4"; any other value gives A5. Margins are zero. The fit size
                // below uses this layout's paper, and the loop sets this layout on each page.
                PageLayout pageLayout = printer.createPageLayout(Reciept.getPaperPageSize().equals(ReciptConstants.A4)?Paper.A4:Paper.A5, Reciept.getPaperOrientation().equals(ReciptConstants.PORTRAIT)?PageOrientation.PORTRAIT:PageOrientation.LANDSCAPE, 0, 0, 0, 0);


                // PDFBox loads the in-memory PDF so each page can be rasterised.
                PDDocument document = Loader.loadPDF(bytes);
                PDFRenderer pdfRenderer = new PDFRenderer(document);
                // render each PDF page to an image and print it
                for (int page = 0; page < document.getNumberOfPages(); ++page) {

                    BufferedImage image = null;
                    try {
                        // At 200 DPI an A4 page (8.27 × 11.69 in) renders to about 1654 × 2338
                        // pixels; the ImageView then scales it down to the paper size in points.
                        image = pdfRenderer.renderImageWithDPI(page, 200);
                    } catch (IOException ex) {
                        // The exception is wrapped here and wrapped again by the outer catch, so a
                        // render failure stops the loop and skips endJob, the sale entry and the
                        // balance reset.
                        throw new RuntimeException(ex);
                    }
                    // create an Image
                    Image fxImage = SwingFXUtils.toFXImage(image, null);

                    // create an ImageView
                    ImageView imageView = new ImageView(fxImage);

                    //set the fitWidth and fitHeight to fit to page
                    if(Reciept.getPrinterPreferences().get("ORIENTATION", ReciptConstants.LAND_SCAPE).equals(ReciptConstants.PORTRAIT)) {
                        // Paper size is in points; A4 is about 595 × 842. Portrait keeps width by
                        // height, and any other value swaps them so a landscape image fits 842
                        // wide by 595 high. This reads the ORIENTATION printer preference, which
                        // defaults to landscape and is a different setting from the paper
                        // orientation used for the page layout.
                        imageView.setFitWidth(pageLayout.getPaper().getWidth() );
                        imageView.setFitHeight(pageLayout.getPaper().getHeight() );
                    }else {
                        imageView.setFitWidth(pageLayout.getPaper().getHeight() );
                        imageView.setFitHeight(pageLayout.getPaper().getWidth() );
                    }
                    // The same layout is applied before each page is printed.
                    printerJob.getJobSettings().setPageLayout(pageLayout);

                    printerJob.printPage(imageView);

                }
                document.close();
                // The job ends only after every page is sent; the sale is recorded only after this
                // point.
                printerJob.endJob();

                ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList = DataUtil.getObservableDataDto().getBillingInterfaceCardList();
                Customer customer = DataUtil.getObservableDataDto().getCustomer();

                // A sale needs at least one billing card and a customer. Without both, printing
                // finishes without recording a sale, and the window stays open.
                if(!billingInterfaceCardList.isEmpty() && customer != null) {
                    // insertSalesEntry reports failure by returning false rather than throwing, so
                    // the balance reset below still runs.
                    Boolean isSuccess = this.insertSalesEntry(billingInterfaceCardList, customer);
                    if(isSuccess) {
                        log.info("salses entry made successfully");
                    }else {
                        log.info("sales entry is not made");
                    }
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }


            // Runs only if printing finished without an exception, whether or not a sale was
            // recorded.
            DataUtil.getObservableDataDto().getBalanceAmount().setValue(0);
            System.out.println("printing end");

        });

        recalculateButton.setOnAction(e->{
            // Example: cash 300 and UPI 200 give paid 500, and with a total of 800 the remaining
            // amount is 300. The shared balance is read afresh each time, so with a balance of 150
            // and 100 entered, repeated presses always give 50 rather than subtracting again.
            paidAmount.setValue(cashAmount.add(upiAmount).getValue());
            remainingAmount.setValue(amountToBePaid.subtract(paidAmount).getValue());
            remainingBalanceAmount.setValue(DataUtil.getObservableDataDto().getBalanceAmount().subtract(paidBalanceAmount).getValue());

        });

        adjustButton.setOnAction(e->{
            // Sets cash to the total minus UPI so that paid equals the total and remaining is 0;
            // for example, a total of 800 with UPI 200 gives cash 600.
            cashAmount.setValue(amountToBePaid.subtract(upiAmount).getValue());
            paidAmount.setValue(cashAmount.add(upiAmount).getValue());
            remainingAmount.setValue(amountToBePaid.subtract(paidAmount).getValue());
        });

        viewButton.setOnAction(e->{
            // Nothing is recalculated first, so the paid and remaining amounts stored are the ones
            // last computed, while cash and UPI are the values currently typed.
            this.buildPaymentDetailDto();

            // The payment window is closed before the receipt editor opens in a new window.
            Stage stage = (Stage) this.getScene().getWindow();
            stage.close();

            PrinterReciptEditor printerReciptEditor = new PrinterReciptEditor();

            Scene scene = new Scene(printerReciptEditor);

            // The new window is shown at a fixed 1000 × 550 with no owner and no modality.
            Stage recieptWindowStage = new Stage();
            recieptWindowStage.setScene(scene);
            recieptWindowStage.setWidth(1000);
            recieptWindowStage.setHeight(550);
            recieptWindowStage.show();
        });

    }

    /**
     * Returns true only if the service call, clearing the customer card, clearing the billing list
     * and closing the window all finish. Any exception is printed and logged, the later steps are
     * skipped, and false is returned.
     */
    private Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardForMeasurements, Customer customer) {
        try {
            System.out.println("insert data started");
            ServiceUtil.getSalesServiceImpl().insertSalesEntry(billingInterfaceCardForMeasurements, customer);
            BillingCardContainer.customerDetailsCard.clearCustomerDetailsCard();
            // Clearing the shared card list after the sale is stored makes the next bill start
            // empty.
            DataUtil.getObservableDataDto().getBillingInterfaceCardList().clear();
            // The payment window closes only after the sale entry succeeds.
            Stage stage = (Stage) this.getScene().getWindow();
            stage.close();
            System.out.println("insert data end");
        }catch (Exception exception) {
            exception.printStackTrace();
            log.error("something went wrong while inserting salses entry");
            return false;
        }
        return true;
    }

    /**
     * Matches by substring, not equality, and returns the first printer in set iteration order
     * whose name contains the given text. Returns the default printer when none match.
     */
    Printer getPrinterByName(String name) {
        ObservableSet<Printer> allPrinters = Printer.getAllPrinters();
        for(Printer printer : allPrinters) {
            // Prints the name of each printer it checks, up to the first match.
            System.out.println(printer.getName());
            if(printer.getName().contains(name)) {
                return printer;
            }
        }
        return Printer.getDefaultPrinter();
    }

    /**
     * Takes a snapshot of the current property values, not live bindings. The delivery date is
     * whatever the picker holds, which may be null if the user cleared it.
     */
    void buildPaymentDetailDto() {
        PaymentDetailsDto build = PaymentDetailsDto.builder()
                .deliveryDate(delhiveryDatePicker.getValue())
                .amountToBePaid(amountToBePaid.get())
                .paidAmount(paidAmount.get())
                .remainingAmount(remainingAmount.get())
                .cashAmount(cashAmount.get())
                .upiAmount(upiAmount.get())
                .paidBalanceAmount(paidBalanceAmount.get())
                .remainingBalanceAmount(remainingBalanceAmount.get()).build();
        // Replaces any payment details stored earlier in the shared DTO.
        DataUtil.getObservableDataDto().setPaymentDetailsDto(build);
    }
}
