/*
 * Wraps a VBox holding one empty Text in a scroll pane, with the VBox width bound to the pane's
 * width so the content stretches to fill it.
 */
package com.cyleto.ui.Recipt;

import javafx.scene.control.ScrollPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

public class ThermalPrinterRecipt extends ScrollPane {

    ScrollPane thermalPrinterReciptPane;
    VBox vBox =new VBox();

    Text companyName;

    public ThermalPrinterRecipt() {
        thermalPrinterReciptPane = new ScrollPane();
        companyName = new Text();

        vBox.prefWidthProperty().bind(widthProperty());

         vBox.getChildren().add(companyName);



        setContent(vBox);
    }
}
