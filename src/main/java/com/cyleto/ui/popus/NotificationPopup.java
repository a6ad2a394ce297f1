/*
 * Shows one text message in a popup: a centred label in a 30-pixel-high box with 5 pixels of
 * horizontal padding, styled from NotificationPopup.css. No auto-hide is set, so the caller must
 * show and hide it.
 */
package com.cyleto.ui.popus;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.stage.Popup;

public class NotificationPopup extends Popup {
    HBox popupContentHbox = new HBox();
    Label noteLabel;

    public NotificationPopup(String note) {
        noteLabel = new Label(note);
        noteLabel.setId("notification-label");

        popupContentHbox.getChildren().add(noteLabel);
        popupContentHbox.setPadding(new Insets(0, 5, 0, 5));
        noteLabel.setPrefHeight(Double.MAX_VALUE);
        popupContentHbox.setAlignment(Pos.CENTER);
        popupContentHbox.setPrefHeight(30);
        popupContentHbox.getStylesheets().add("/css/NotificationPopup.css");
        popupContentHbox.setId("popup-content-hbox");
        this.getContent().add(popupContentHbox);
    }
}
