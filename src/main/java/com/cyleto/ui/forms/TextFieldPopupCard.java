/*
 * A single suggestion row for TextFieldPopup: an HBox holding one label with the entry text, which
 * the popup reads back both to filter and to fill the field.
 */
package com.cyleto.ui.forms;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import lombok.Data;

@Data
public class TextFieldPopupCard extends HBox {
    Label filterNameLabel;

    public TextFieldPopupCard(String filterName) {
        setFocusTraversable(true);
        filterNameLabel = new Label(filterName);
        filterNameLabel.setId("filter-name-label");
        // A MAX_VALUE preferred height lets the label stretch to the row's 25-pixel height.
        filterNameLabel.setPrefHeight(Double.MAX_VALUE);
        getChildren().addAll(filterNameLabel);
        getStylesheets().add("/css/TextFieldPopupCard.css");
        setAlignment(Pos.CENTER_LEFT);
        setPrefHeight(25);
        setId("filter-popup-card");
    }

    void addEvents() {


    }


}
