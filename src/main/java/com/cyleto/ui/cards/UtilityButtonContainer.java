/*
 * Builds a vertical column holding a view button with a PDF icon above a print button, styled
 * through ids and a stylesheet.
 */
package com.cyleto.ui.cards;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.scene.control.Button;
import javafx.scene.layout.VBox;

public class UtilityButtonContainer extends VBox {

    Button viewButton = new Button();
    Button printButton;

    public UtilityButtonContainer() {
        viewButton.setId("view-button");
        var viewButtonIcon = new FontAwesomeIcon();
        viewButtonIcon.setIconName("FILE_PDF_ALT");
        viewButtonIcon.setId("view-button-icon");
        viewButton.setGraphic(viewButtonIcon);
        printButton = new Button();
        printButton.setId("print-button");
        var printButtonIcon = new FontAwesomeIcon();
        printButtonIcon.setIconName("PRINT");
        printButtonIcon.setId("print-button-icon");
        printButton.setGraphic(printButtonIcon);

        viewButton.setMaxWidth(Double.MAX_VALUE);
        printButton.setMaxWidth(Double.MAX_VALUE);

        // Each button's preferred height is half the column's height, and the unbounded max width
        // lets both fill the column's width.
        viewButton.prefHeightProperty().bind(this.heightProperty().divide(2));
        printButton.prefHeightProperty().bind(this.heightProperty().divide(2));
        // Both icons are sized only from the print button, to half of whichever of its dimensions
        // changed last; a width or height of 80 gives "40.0px".
        printButton.widthProperty().addListener((obs,oldVlaue, newValue)->{
            printButtonIcon.setSize(newValue.doubleValue()*0.5+"px");
            viewButtonIcon.setSize(newValue.doubleValue()*0.5+"px");
        });
        printButton.heightProperty().addListener((obs,oldVlaue,newValue)->{
            printButtonIcon.setSize(newValue.doubleValue()*0.5+"px");
            viewButtonIcon.setSize(newValue.doubleValue()*0.5+"px");
        });


        this.getChildren().addAll(viewButton, printButton);
        this.getStylesheets().add("/css/BillingCardBottomBar.css");
        this.setId("utility-button-container");
        this.setSpacing(5D);
    }

}
