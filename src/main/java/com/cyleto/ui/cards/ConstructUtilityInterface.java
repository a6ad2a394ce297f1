/*
 * Splits an HBox into a scroll pane with four fifths of its width and a button column with one
 * fifth, both bound to its full height; at 1000 px wide that is 800 and 200.
 */
package com.cyleto.ui.cards;

import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class ConstructUtilityInterface {
    public static void construct(ScrollPane dynamicScrollPane, VBox buttonsContainerVbox, HBox hBox){
        hBox.getChildren().addAll(dynamicScrollPane,buttonsContainerVbox);
        buttonsContainerVbox.prefWidthProperty().bind(hBox.widthProperty().multiply(1D/5D));
        buttonsContainerVbox.prefHeightProperty().bind(hBox.heightProperty());
        dynamicScrollPane.prefWidthProperty().bind(hBox.widthProperty().multiply(4D/5D));
        dynamicScrollPane.prefHeightProperty().bind(hBox.heightProperty());
    }
}
