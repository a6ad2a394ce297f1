/*
 * Receipt settings panel: a scrollable form backed by the general receipt preferences node, with
 * Save and Print buttons below it. The constructor builds the layout and then calls addEvents,
 * populateData and addValidation in that order. Save writes each field under its own key, and
 * populateData reads the same keys back on the next build. Print generates the PDF bill and
 * renders each page to an image at 200 DPI. It prints the pages on the printer matched from
 * SELECTED_PRINTER_NAME, then records the sale and closes the window. The choice boxes switch the
 * receipt type on the owning editor and store the selection.
 */
package com.cyleto.ui.Recipt;

import com.cyleto.model.constants.ReciptConstants;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.GeneratePdfBill;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.sun.javafx.print.PrintHelper;
import com.sun.javafx.print.Units;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.prefs.Preferences;

import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;
import javafx.print.PrinterJob;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vertical layout with the scroll pane holding the form on top and the button bar under it, padded
 * 10 and spaced 5.
 */
public class GeneralSettingTabNode extends VBox {
    private static final Logger log = LoggerFactory.getLogger(GeneralSettingTabNode.class);
    ScrollPane scrollPane;
    TextField companyNameTxtField;
    TextArea addressTxtArea;
    TextArea noteTxtArea;
    TextField phoneNo1TxtField, phoneNo2TxtField,gstNoTxtField, scaleTxtField, widthTxtField;
    ChoiceBox<String> printerNameChoiceBox;
    ChoiceBox<String>defaultPrinterChoiceBox;
    /**
     * Null until the first click on the label, which creates it; later clicks reuse the same
     * instance.
     */
    CheckBoxPopup checkBoxPopup;
    VBox thermalReciptTabNode;
    HBox buttonContainerHbox;
    Button saveButton, printButton;
    Label sellPurchaseLabel;
    HBox sellPurchaseHideShowItemHbox;
    /**
     * Owning editor, used to switch between thermal and paper receipts and to swap the content of
     * its printer tab.
     */
    PrinterReciptEditor printerReciptEditor;
    public GeneralSettingTabNode(PrinterReciptEditor printerReciptEditor)  {
        this.printerReciptEditor=printerReciptEditor;
        thermalReciptTabNode = new VBox();
        scrollPane = new ScrollPane();
        buttonContainerHbox = new HBox();
        // The bar is 100 high, and both buttons ask for Double.MAX_VALUE height so they stretch to
        // fill it.
        buttonContainerHbox.setPrefHeight(100);
        saveButton = new Button();
        saveButton.setPrefWidth(80);
        FontAwesomeIcon saveButtonIcon = new FontAwesomeIcon();
        saveButtonIcon.setIconName("SAVE");
        saveButtonIcon.setId("save-button-icon");
        saveButtonIcon.setSize("20px");
        saveButton.setGraphic(saveButtonIcon);
        saveButton.setPrefHeight(Double.MAX_VALUE);

        printButton = new Button();
        printButton.setId("print-button");
        FontAwesomeIcon printButtonIcon = new FontAwesomeIcon();
        printButtonIcon.setIconName("PRINT");
        printButtonIcon.setId("print-button-icon");
        printButtonIcon.setSize("18");
        printButton.setGraphic(printButtonIcon);
        printButton.setPrefHeight(Double.MAX_VALUE);
        printButton.setPrefWidth(80);
        // The region after the buttons takes all spare width because of Priority.ALWAYS, so the
        // two 80-wide buttons stay on the left.
        Region region = new Region();
        HBox.setHgrow(region, Priority.ALWAYS);
        buttonContainerHbox.getChildren().addAll(saveButton, printButton,region);
        buttonContainerHbox.setSpacing(5);

        companyNameTxtField = new TextField();
        addressTxtArea = new TextArea();
        phoneNo1TxtField = new TextField();
        phoneNo2TxtField = new TextField();
        gstNoTxtField = new TextField();
        scaleTxtField = new TextField();
        widthTxtField = new TextField();
        noteTxtArea = new TextArea();
        companyNameTxtField.setPromptText("Company name");
        addressTxtArea.setPromptText("Address...");
        phoneNo1TxtField.setPromptText("Ph No.1");
        phoneNo2TxtField.setPromptText("Ph No.2");
        gstNoTxtField.setPromptText("GST No");
        scaleTxtField.setPromptText("Scale");
        widthTxtField.setPromptText("Width");
        noteTxtArea.setPromptText("Add Note ...");
        printerNameChoiceBox = new ChoiceBox<>();
        printerNameChoiceBox.setPrefWidth(Double.MAX_VALUE);
        defaultPrinterChoiceBox  = new ChoiceBox<>();
        defaultPrinterChoiceBox.setPrefWidth(Double.MAX_VALUE);
        defaultPrinterChoiceBox.getItems().addAll("THERMAL","PAPER");
        // The stored choice is set before addEvents registers the handler, so building the panel
        // does not switch the receipt type. It falls back to "PAPER" when nothing was saved.
        defaultPrinterChoiceBox.setValue(Reciept.getGeneralPreference().get("SELECTED_PRINTER","PAPER"));

        HBox scaleHbox = new HBox();
        scaleHbox.getChildren().addAll(scaleTxtField, widthTxtField);
        scaleHbox.setSpacing(5);

        addressTxtArea.setPrefHeight(90);
        addressTxtArea.setWrapText(true);
        noteTxtArea.setPrefHeight(90);
        noteTxtArea.setWrapText(true);
        // select field selects show/hide items on reciept
        sellPurchaseLabel = new Label("Select Label...");
        sellPurchaseLabel.setId("label");
        sellPurchaseHideShowItemHbox = new HBox(this.sellPurchaseLabel);
        sellPurchaseLabel.setPadding(new Insets(0,0,0,10));
        sellPurchaseHideShowItemHbox.setSpacing(5);
        // Form order from top to bottom: company, address, two phones, GST, printer name, receipt
        // type, scale/width row, then the show/hide label row.
        thermalReciptTabNode.getChildren().addAll(companyNameTxtField, addressTxtArea,phoneNo1TxtField
                ,phoneNo2TxtField,gstNoTxtField, printerNameChoiceBox,defaultPrinterChoiceBox,scaleHbox,sellPurchaseHideShowItemHbox);
        this.thermalReciptTabNode.setId("add-product-form");
        this.thermalReciptTabNode.setSpacing(5);
        scrollPane.setContent(this.thermalReciptTabNode);
        // Fitting to width with the horizontal bar off makes the wrapping text areas follow the
        // panel width.
        scrollPane.setFitToWidth(true);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        this.getStylesheets().addAll("/css/ThermalReciptTabNode.css");
        this.getChildren().addAll(scrollPane, buttonContainerHbox);
        this.setPadding(new Insets(10));
        this.setSpacing(5);
        // The scroll pane's preferred height follows this node's full height, so the form claims
        // the space the VBox has.
        scrollPane.prefHeightProperty().bind(this.heightProperty());
        // addEvents runs before populateData, so the value set on printerNameChoiceBox there
        // reaches its handler. addValidation runs last, so the loaded text is not filtered.
        addEvents();
        populateData();
        addValidation();
    }

    void addEvents(){
        this.saveButton.setOnAction(e->{
            // Each key is the field's name, which populateData uses to read the value back. Save
            // does not touch SELECTED_PRINTER or SELECTED_PRINTER_NAME.
            Preferences prefrence = Reciept.getGeneralPreference();
            prefrence.put("companyNameTxtField",this.companyNameTxtField.getText());
            prefrence.put("addressTxtArea",this.addressTxtArea.getText());
            prefrence.put("phoneNo1TxtField", this.phoneNo1TxtField.getText());
            prefrence.put("phoneNo2TxtField", this.phoneNo2TxtField.getText());
            prefrence.put("gstNoTxtField", this.gstNoTxtField.getText());
            prefrence.put("printerNameChoiceBox",this.printerNameChoiceBox.getValue());
            prefrence.put("scaleTxtField", this.scaleTxtField.getText());
            prefrence.put("widthTxtField", this.widthTxtField.getText());
        });
        this.printButton.setOnAction(e -> {
            System.out.println("printing ");
            try {
                // Bytes of the generated PDF bill, loaded below with PDFBox.
                byte[] bytes = GeneratePdfBill.generateBill();
                // With no stored printer name this falls back to the default printer's name. The
                // match is by substring, so the first printer in set order whose name contains it
                // is used, and the default printer when none does.
                Printer printer = getPrinterByName(Reciept.getGeneralPreference().get("SELECTED_PRINTER_NAME",Printer.getDefaultPrinter().getName()));

                // Create a PrinterJob
                PrinterJob printerJob = PrinterJob.createPrinterJob(printer);
                // The paper is A4 only when the page size equals the A4 constant and is A5
                // otherwise. The orientation is portrait only for the PORTRAIT constant, and all
                // margins are 0. This orientation is read from getPaperOrientation, while the fit
                // swap below reads "ORIENTATION" from the printer preferences.
                PageLayout pageLayout = printer.createPageLayout(Reciept.getPaperPageSize().equals(ReciptConstants.A4)?Paper.A4:Paper.A5, Reciept.getPaperOrientation().equals(ReciptConstants.PORTRAIT) ? PageOrientation.PORTRAIT : PageOrientation.LANDSCAPE,0.0, 0.0, 0.0, 0.0);
                // Load the PDF document
                PDDocument document = Loader.loadPDF(bytes);

                // Create a PDFRenderer
                PDFRenderer pdfRenderer = new PDFRenderer(document);

                // Loop through each page and print
                for (int page = 0; page < document.getNumberOfPages(); page++) {
                    // Render the page to an image
                    BufferedImage image = null;
                    try {
                        // At 200 DPI an A4 page renders at about 1654 x 2339 pixels. The fit size
                        // below scales it to points, and since ImageView does not preserve ratio
                        // by default the image is stretched to exactly that size.
                        image = pdfRenderer.renderImageWithDPI(page, 200);
                    } catch (IOException ex) {
                        // A render failure leaves the loop at this page. The outer catch rethrows
                        // it, so the later pages, endJob and the sale insert are all skipped.
                        throw new RuntimeException(ex);
                    }

                    // Convert the BufferedImage to a JavaFX Image
                    Image fxImage = SwingFXUtils.toFXImage(image, null);

                    // Create an ImageView to hold the image
                    ImageView imageView = new ImageView(fxImage);
                    // Any orientation other than exactly "Portrait", including the "LandScape"
                    // default, swaps the paper's width and height. The fit size comes from the
                    // layout built before the loop. For A4 portrait that is about 595 x 842 points.
                    if(Reciept.getPrinterPreferences().get("ORIENTATION",ReciptConstants.LAND_SCAPE).equals(ReciptConstants.PORTRAIT)) {
                        imageView.setFitWidth(pageLayout.getPaper().getWidth());
                        imageView.setFitHeight(pageLayout.getPaper().getHeight());
                    }else {
                        imageView.setFitWidth(pageLayout.getPaper().getHeight());
                        imageView.setFitHeight(pageLayout.getPaper().getWidth());
                    }
                    // The same layout is applied before each page is printed.
                    printerJob.getJobSettings().setPageLayout(pageLayout);
                    // Send the ImageView to the printer
                    printerJob.printPage(imageView);
                }
                document.close();
                // Finish the print job
                printerJob.endJob();
                // The sale is recorded only after the whole job has been sent. It uses the shared
                // bill card list and the current customer.
                insertSalesEntry(DataUtil.getObservableDataDto().getBillingInterfaceCardList(),DataUtil.getObservableDataDto().getCustomer());
            } catch (Exception ex) {
                // Any failure, from generating, loading, rendering or printing, leaves the handler
                // as a RuntimeException, so no sale is inserted.
                throw new RuntimeException(ex);
            }
            System.out.println("printing end");
        });
        // Print reads SELECTED_PRINTER_NAME, so a new choice takes effect here without Save. Save
        // stores the same value under the separate "printerNameChoiceBox" key. The empty name set
        // when nothing was saved is not stored, so Print keeps its default-printer fallback.
        printerNameChoiceBox.setOnAction( action->{
            if(!printerNameChoiceBox.getValue().isEmpty()) Reciept.getGeneralPreference().put("SELECTED_PRINTER_NAME",printerNameChoiceBox.getValue());
        });

        // to change the default receipt
        defaultPrinterChoiceBox.setOnAction(action->{
          // "THERMAL" loads the thermal receipt and empties the printer tab. "Paper", matched
          // ignoring case, loads the paper receipt and puts the printer settings node back in the
          // tab.
          String selectedItem=defaultPrinterChoiceBox.getSelectionModel().getSelectedItem();
          if(selectedItem.equalsIgnoreCase("THERMAL")){
              this.printerReciptEditor.populateThermalReciept();
              printerReciptEditor.getPrinterTab().setContent(null);
          }else if(selectedItem.equalsIgnoreCase("Paper")){
              this.printerReciptEditor.populatePaperReciept();
              printerReciptEditor.getPrinterTab().setContent(this.printerReciptEditor.getPrinterSettingsTabNode());
          }
            // The choice is stored after the switch; the constructor reads it back under the same
            // key.
            Reciept.getGeneralPreference().put("SELECTED_PRINTER",defaultPrinterChoiceBox.getValue());
        });
        sellPurchaseLabel.setOnMouseClicked(e->{
            // create the popup on first click, otherwise reopen it if hidden
            if(checkBoxPopup==null){
                System.out.println("popup");
                checkBoxPopup = new CheckBoxPopup(getScene());
                // Anchored at the label's bottom-left corner, converted to screen coordinates.
                checkBoxPopup.show(this, sellPurchaseLabel.localToScreen(sellPurchaseLabel.getBoundsInLocal()).getMinX(), sellPurchaseLabel.localToScreen(sellPurchaseLabel.getBoundsInLocal()).getMaxY());
            }else if(!checkBoxPopup.isShowing()){
                System.out.println("else popup");
                checkBoxPopup.show(this, sellPurchaseLabel.localToScreen(sellPurchaseLabel.getBoundsInLocal()).getMinX(), sellPurchaseLabel.localToScreen(sellPurchaseLabel.getBoundsInLocal()).getMaxY());
            }
            // Every click ends with this call, whether or not the popup was shown just above.
            checkBoxPopup.show(getScene().getWindow());

        });
    }
    private void populateData(){
        Preferences prefrence = Reciept.getGeneralPreference();
        // An empty default means a first run shows the prompt texts.
        this.companyNameTxtField.setText(prefrence.get("companyNameTxtField",""));
        this.addressTxtArea.setText(prefrence.get("addressTxtArea",""));
        this.phoneNo1TxtField.setText(prefrence.get("phoneNo1TxtField",""));
        this.phoneNo2TxtField.setText(prefrence.get("phoneNo2TxtField",""));
        this.gstNoTxtField.setText(prefrence.get("gstNoTxtField",""));
        this.scaleTxtField.setText(prefrence.get("scaleTxtField",""));
        this.widthTxtField.setText(prefrence.get("widthTxtField",""));
        // The stored name is set before the items are added, and it stays the value even if no
        // current printer has that name.
        printerNameChoiceBox.setValue(prefrence.get("printerNameChoiceBox",""));
        // One entry for each printer JavaFX reports, in the set's iteration order.
        for (Printer printer : Printer.getAllPrinters()) {
            printerNameChoiceBox.getItems().add(printer.getName());
        }
    }
    private void addValidation(){
        this.widthTxtField.textProperty().addListener((obs, oldvalue, newValue)->{
            // Accepts only empty text or digits. For example, typing "a" after "12" gives "12a",
            // which fails, and the field goes back to "12".
            if(newValue.matches("\\d*")){
                widthTxtField.setText(newValue);
            }else{
                widthTxtField.setText(oldvalue);
            }
        });
        this.scaleTxtField.textProperty().addListener((obs, oldvalue, newValue)->{
            // Accepts empty text or a value from 0 to 1 with at most two decimals, such as "0.",
            // "0.79", "1." or "1.00". A rejected edit restores the old text, which passes this check
            // on the re-fired change.
            if(newValue.matches("^(0(\\.\\d{0,2})?|1(\\.0{0,2})?)?$")){
                scaleTxtField.setText(newValue);
            }else{
                scaleTxtField.setText(oldvalue);
            }
        });

    }
    /**
     * Print services from javax.print that accept auto-sensed input streams. The null attribute
     * set applies no extra filter. This list is separate from the JavaFX printer set used
     * elsewhere.
     */
    PrintService[] getPrinterList() {
        DocFlavor.INPUT_STREAM autosense = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(autosense, null);
        return printServices;
    }
     /**
      * Returns the first printer whose name contains the given text, or the default printer when
      * none does. An empty name matches the first printer.
      */
     Printer getPrinterByName(String name) {

        // The set's iteration order decides which printer wins when several names contain the
        // text.
        ObservableSet<Printer> allPrinters = Printer.getAllPrinters();
        for (Printer printer :allPrinters  ) {
            // Logs each name checked until a match is found, or all of them when none matches.
            System.out.println(printer.getName());
            if (printer.getName().contains(name)) {
                return printer;
            }
        }
        return Printer.getDefaultPrinter();
    }
    /**
     * Builds a custom portrait page with zero margins on the given printer. The layout passed in
     * is not read. 58 mm converts to about 164.4 points (58 / 25.4 x 72), and 100 mm to about
     * 283.5 points.
     */
    private PageLayout adjustPageLayoutForThermalPrinter(PageLayout pageLayout, Printer thermalPrinter) {

        Paper paper = PrintHelper.createPaper("Roll80", 58, 100, Units.MM);
        // Create a new PageLayout with the adjusted settings
        return thermalPrinter.createPageLayout(paper, PageOrientation.PORTRAIT, 0,0,0,0);
    }
    /**
     * Order matters: insert the sale, then clear the customer card and bill list, then close the
     * window. If the insert throws, nothing is cleared, the window stays open and the failure is
     * logged and gives false.
     */
    private Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardForMeasurements, Customer customer){
        try{
            System.out.println("insert data started");
            // Runs first, so a failed insert leaves both the customer card and the bill list as
            // they were.
            ServiceUtil.getSalesServiceImpl().insertSalesEntry(billingInterfaceCardForMeasurements,customer);
            // A static reference to the customer card, cleared only after the insert succeeds.
            BillingCardContainer.customerDetailsCard.clearCustomerDetailsCard();
            DataUtil.getObservableDataDto().getBillingInterfaceCardList().clear();
            // The window that holds this panel is cast to Stage and closed, ending the session
            // once the sale is stored.
            Stage stage = (Stage) this.getScene().getWindow();

            stage.close();
            System.out.println("insert data end");
        }catch (Exception exception){
            exception.printStackTrace();
            // The stack trace goes to standard error, and this line goes to the logger.
            log.error("something went wrong while inserting salses entry");
            return false;
        }
            return true;
    }
}
