/*
 * Builds a bottom bar holding one print button pushed to the right edge by a growing spacer.
 * Pressing the button opens a payment form in a borderless modal window that the user drags by its
 * content. The press and drag handlers share the two offset fields, so a press must record them
 * before drags move the window. Two helpers find a printer by a fixed name and build a portrait
 * page layout on 58 by 100 mm paper.
 */
package com.cyleto.ui.billing;

import com.cyleto.ui.forms.PaymentForm;
import com.sun.javafx.print.PrintHelper;
import com.sun.javafx.print.Units;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.collections.ObservableSet;
import javafx.print.PageLayout;
import javafx.print.PageOrientation;
import javafx.print.Paper;
import javafx.print.Printer;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class BillingCardBottomBar extends HBox{
    Button printButton;
    /**
     * Pointer distance from the window's top-left corner, recorded on press and subtracted on each
     * drag so the window keeps its grip point; every payment window opened by this bar writes the
     * same pair.
     */
    double dragOffsetX;
    double dragOffsetY;

    public BillingCardBottomBar(){
        printButton = new Button();
        printButton.setId("print-button");
        FontAwesomeIcon printButtonIcon = new FontAwesomeIcon();
        printButtonIcon.setIconName("PRINT");
        printButtonIcon.setId("print-button-icon");
        printButtonIcon.setSize("18");
        printButton.setGraphic(printButtonIcon);
        printButton.setPrefHeight(50);
        printButton.setPrefWidth(100);

        Region region = new Region();
        // The spacer takes all spare width, leaving the button at the right end.
        HBox.setHgrow(region, Priority.ALWAYS);

        getChildren().addAll(region,printButton);
        getStylesheets().add("/css/BillingCardBottomBar.css");
        setId("utility-button-container");
        setSpacing(5);
        addEvents();
    }

    private void addEvents(){
    printButton.setOnAction(e->{
        PaymentForm paymentForm = new PaymentForm();
        paymentForm.setPrefWidth(380);
        Stage stage = new Stage();
        stage.initStyle(StageStyle.UNDECORATED);
        stage.initModality(Modality.APPLICATION_MODAL);
        // The owner must be set before show, and this bar must already sit in a scene with a
        // window for getScene() to return one.
        stage.initOwner(getScene().getWindow());
        Scene scene = new Scene(paymentForm);
        stage.setScene(scene);
        stage.show();

        // The stage is undecorated, so let the user drag it by its content
        scene.setOnMousePressed(f -> {
            // Pressing at screen x 500 on a window at x 300 stores 200; dragging to x 650 then
            // places the window at 450.
            dragOffsetX = f.getScreenX() - stage.getX();
            dragOffsetY = f.getScreenY() - stage.getY();
        });

        scene.setOnMouseDragged(f -> {
            stage.setX(f.getScreenX() - dragOffsetX);
            stage.setY(f.getScreenY() - dragOffsetY);
        });


    });
        
    }

     /**
      * Scans each installed printer and returns the first whose name matches the fixed string
      * ignoring case, or null when none does, so callers must check for null.
      */
     Printer findThermalPrinter() {
        ObservableSet<Printer> allPrinters = Printer.getAllPrinters();
        for (Printer printer : allPrinters) {
            if (printer.getName().equalsIgnoreCase("Everycom-58-Series")) {
                return printer;
            }
        }
        return null;
    }

    private PageLayout adjustPageLayoutForThermalPrinter(PageLayout pageLayout, Printer thermalPrinter) {
        // Paper 58 mm wide and 100 mm tall; the layout built from it is portrait with all four
        // margins zero.
        Paper paper = PrintHelper.createPaper("Roll80", 58, 100, Units.MM);
        return thermalPrinter.createPageLayout(paper, PageOrientation.PORTRAIT, 0, 0, 0, 0);
    }
}
