/*
 * Builds the receipt editor as a preview pane taking 65% of the width beside a 35% tab pane of
 * General, Printer and Barcode tabs. The stored SELECTED_PRINTER preference decides whether the
 * Printer tab shows the paper settings and which preview is drawn: a live ThermalReceipt node, or
 * images rendered from the PDF bill. The settings nodes receive this editor and call its public
 * populate methods to redraw after a change. Each populate method clears the preview first, so a
 * redraw replaces the old one.
 */
package com.cyleto.ui.Recipt;

import com.cyleto.model.constants.ReciptConstants;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.model.utility.GeneratePdfBill;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javafx.embed.swing.SwingFXUtils;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import lombok.Data;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

@Data
public class PrinterReciptEditor extends HBox {

    private TabPane tabPane;
    private Tab printerTab;
    private ScrollPane reciptContainerScrollPane;
    StackPane reciptWrapperStackPane;
    VBox generalSettingTabNode ;
    PrinterSettingsTabNode printerSettingsTabNode;

    /**
     * Static, so each new editor replaces the group that any earlier instance created.
     */
    public static ToggleGroup recieptDefaultPrinterTogelGrp;

    public PrinterReciptEditor() {


        recieptDefaultPrinterTogelGrp = new ToggleGroup();
         reciptContainerScrollPane = new ScrollPane();
         reciptContainerScrollPane.setFitToWidth(true);
        reciptWrapperStackPane = new StackPane();
        reciptWrapperStackPane.setAlignment(Pos.TOP_CENTER);
        reciptWrapperStackPane.setPadding(new Insets(20,0,0,0));


         generalSettingTabNode = new GeneralSettingTabNode(this);



        // The populate methods swap only the wrapper's children, so the scroll pane keeps the same
        // content node for its whole life.
        reciptContainerScrollPane.setContent(reciptWrapperStackPane);





        tabPane = new TabPane();
        Tab generalTab = new Tab("General");
        generalTab.setClosable(false);
        generalTab.setContent(generalSettingTabNode);

        printerTab = new Tab("Printer");
        printerTab.setClosable(false);
        // The settings node is built either way, so choosing PAPER later can show it. Only an
        // exact "PAPER" shows it now; with no stored value the default here is THERMAL, so the tab
        // starts empty.
        printerSettingsTabNode = new PrinterSettingsTabNode(this);
        if ((Reciept.getGeneralPreference().get("SELECTED_PRINTER","THERMAL")).equals("PAPER"))
           { printerTab.setContent(printerSettingsTabNode);}
        else {printerTab.setContent(null);}
        Tab barcode = new Tab("Barcode");
        barcode.setClosable(false);


        tabPane.getTabs().addAll(generalTab,printerTab,barcode);


        // With no stored value this read defaults to PAPER, so General is selected explicitly only
        // when THERMAL, in any case, has been stored.
        if ((Reciept.getGeneralPreference().get("SELECTED_PRINTER", "PAPER")).equalsIgnoreCase("THERMAL")){
            tabPane.getSelectionModel().select(generalTab);
        }


        getChildren().addAll(reciptContainerScrollPane, tabPane);

        tabPane.prefWidthProperty().bind(widthProperty().multiply(0.35));
        reciptContainerScrollPane.prefWidthProperty().bind(widthProperty().multiply(0.65));

        getStylesheets().addAll("/css/ThermalPrinterReciptEditor.css");

        // Runs last because both populate methods fill reciptWrapperStackPane, which must exist by
        // then.
        addEvent();
    }

    /**
     * Compares ignoring case, with Thermal as the default when nothing is stored; a stored value
     * that is neither leaves the preview empty.
     */
    void addEvent(){
        if (Reciept.getGeneralPreference().get("SELECTED_PRINTER","Thermal").equalsIgnoreCase("Thermal")){
            populateThermalReciept();
        } else if (Reciept.getGeneralPreference().get("SELECTED_PRINTER","Thermal").equalsIgnoreCase("PAPER")) {
            populatePaperReciept();
        }
    }


    /**
     * Renders the generated PDF bill page by page into the preview area.
     */
    public void populatePaperReciept(){

        reciptWrapperStackPane.getChildren().clear();

        System.out.println("in paper");

        byte[] pdfByte = new byte[0];
        PDDocument document = null;
        // A failure to build or parse the bill is rethrown unchecked, and since the preview was
        // already cleared above, nothing is shown.
        try {
             pdfByte = GeneratePdfBill.generateBill();
            document = Loader.loadPDF(pdfByte);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


        PDFRenderer pdfRenderer = new PDFRenderer(document);


        VBox paperRecipt = new VBox();
        paperRecipt.setSpacing(5.0);

        // Each page is rendered at 300 DPI and then shrunk into a fixed box, so the preview size
        // does not follow the page size. Portrait gives 400 wide by 550 high, and anything else
        // gives 550 by 400. An unset orientation counts as landscape.
        for (int i = 0; i <= document.getNumberOfPages() - 1; i++) {
            BufferedImage image = null;
            try {
                image = pdfRenderer.renderImageWithDPI(i, 300.0F);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            Image fxImage = SwingFXUtils.toFXImage(image, null);
            ImageView imageView = new ImageView(fxImage);

            if (Reciept.getPrinterPreferences().get("ORIENTATION",ReciptConstants.LAND_SCAPE).equals(ReciptConstants.PORTRAIT)) {
            imageView.setFitHeight(550.0);
            imageView.setFitWidth(400.0);
            } else {
                imageView.setFitHeight(400.0);
                imageView.setFitWidth(550.0);
            }

            paperRecipt.getChildren().add(imageView);
            // Pins the column to the image width so the StackPane centres a strip exactly one page
            // wide; every image gets the same fit width, so repeating this per page changes
            // nothing.
            paperRecipt.setPrefWidth(imageView.getFitWidth());
            paperRecipt.setMaxWidth(imageView.getFitWidth());
            paperRecipt.setMinWidth(imageView.getFitWidth());

        }

        // Closed only after the loop, since the renderer reads each page from the open document.
        try {
            document.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        reciptWrapperStackPane.getChildren().add(paperRecipt);
    }

    /**
     * A new ThermalReceipt reads preferences and billing data when it is built, so creating one on
     * each call shows current values.
     */
    public void populateThermalReciept(){
        reciptWrapperStackPane.getChildren().clear();
        System.out.println("in thermal");
        VBox thermalRecipt = new ThermalReceipt();
        reciptWrapperStackPane.getChildren().add(thermalRecipt);
    }






}
