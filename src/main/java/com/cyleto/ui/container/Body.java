/*
 * Lays out a fixed-height header bar above a horizontal row whose first child is a left sidebar
 * column. Pressing and dragging the mouse on the body moves the whole window while keeping the
 * pointer at the same offset from the window's corner. Clicking the header's maximize label
 * switches between filling the primary screen's visual bounds and returning to the bounds saved
 * before that, and swaps the label's icon to match. Every handler reaches the stage through
 * getScene, so it only works once the body is inside a scene shown in a Stage.
 */
package com.cyleto.ui.container;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Rectangle2D;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Screen;
import javafx.stage.Stage;
import lombok.Data;

@Data
public class Body extends VBox {
        HeaderBar headerBar;
        HBox bodyPartitionHbox;
        VBox leftBarVbox;
        private double dragOffsetX;
        private double dragOffsetY;
        /**
         * Window position and size saved just before maximizing, restored by the next click.
         */
        private double orignalX;
        private double orignalY;
        private double orignalWidth;
        private double orignalHeight;
        /**
         * Tells the maximize click which branch to take; it flips on each click.
         */
        Boolean isMaximize = false;
    FontAwesomeIcon  minimizeIcon ;
    FontAwesomeIcon maximizeIcon = new FontAwesomeIcon();

    public Body() {
        maximizeIcon.setSize("16");
        maximizeIcon.setId("");
        maximizeIcon.setIconName("EXPAND");

         minimizeIcon =  new FontAwesomeIcon();
        minimizeIcon.setSize("16");
        minimizeIcon.setId("");
        minimizeIcon.setIconName("COMPRESS");
            headerBar = new HeaderBar();
            headerBar.setPrefHeight(40);
            headerBar.setMinHeight(40);
            headerBar.setMaxHeight(40);
            headerBar.setPrefWidth(500);

            bodyPartitionHbox = new HBox();
            leftBarVbox = new VBox();
            leftBarVbox.setPrefWidth(100);
            leftBarVbox.setPrefHeight(500);
            bodyPartitionHbox.getChildren().add(leftBarVbox);

            getChildren().addAll(headerBar, bodyPartitionHbox);
            // Must run after headerBar is built, because it attaches a handler to the header's
            // maximize label.
            addEvents();
            setSpacing(10);
        }

    private void addEvents(){
        setOnMousePressed(event -> {
            Stage stage = (Stage) getScene().getWindow();
            // Pointer offset from the stage corner, e.g. a press at screen x 300 on a stage at x
            // 100 gives 200, so a later drag to x 500 puts the stage at x 300.
            dragOffsetX = event.getScreenX() - stage.getX();
            dragOffsetY = event.getScreenY() - stage.getY();
        });

        setOnMouseDragged(event -> {
            Stage stage = (Stage) getScene().getWindow();
            stage.setX(event.getScreenX() - dragOffsetX);
            stage.setY(event.getScreenY() - dragOffsetY);
        });
        headerBar.getMaximizeLable().setOnMouseClicked(event -> {
            Stage stage = (Stage) getScene().getWindow();

            // Get the dimensions of the primary screen to expand the stage
            Rectangle2D visualBounds = Screen.getPrimary().getVisualBounds();

            // Toggle between the original size and filling the screen
            if (isMaximize) {
                // Restore the original size and position
                stage.setX(orignalX);
                stage.setY(orignalY);
                stage.setWidth(orignalWidth);
                stage.setHeight(orignalHeight);
                isMaximize=false;
                headerBar.getMaximizeLable().setGraphic(maximizeIcon);
            } else {
                // Maximize the stage to fill the screen
                orignalX = stage.getX();
                orignalY = stage.getY();
                orignalWidth = stage.getWidth();
                orignalHeight = stage.getHeight();

                // Set the stage size to fit the screen
                stage.setX(visualBounds.getMinX());
                stage.setY(visualBounds.getMinY());
                stage.setWidth( visualBounds.getWidth());
                stage.setHeight( visualBounds.getHeight());
                isMaximize=true;
                headerBar.getMaximizeLable().setGraphic(minimizeIcon);
            }

        });
    }

}
