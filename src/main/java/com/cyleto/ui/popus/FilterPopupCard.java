/*
 * Builds one filter row: a category label in 80 percent of the row width and a centred checkbox in
 * the other 20 percent. Toggling the checkbox recomputes the tile filter from every card in
 * FilterPopup.observableList. It also adds the category to, or removes it from, the shared
 * category filter list.
 */
package com.cyleto.ui.popus;

import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.billing.TileCardsContainer;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import lombok.Data;

/**
 * Lombok generates the getters, such as getFilterCheckBox and getFilterNameLabel, that FilterPopup
 * and the listener below call.
 */
@Data
public class FilterPopupCard extends HBox {

    public Label filterNameLabel;

    public CheckBox filterCheckBox;

    HBox checkBoxContainerHbox;

    public FilterPopupCard(String filterName) {
        filterNameLabel = new Label(filterName);
        filterNameLabel.setId("filter-name-label");
        filterNameLabel.setPrefHeight(Double.MAX_VALUE);

        checkBoxContainerHbox = new HBox();
        filterCheckBox = new CheckBox();
        filterCheckBox.setId("filter-check-box");
        checkBoxContainerHbox.getChildren().add(filterCheckBox);
        checkBoxContainerHbox.setId("check-box-container-hbox");
        checkBoxContainerHbox.setAlignment(Pos.CENTER);

        this.getChildren().addAll(filterNameLabel, checkBoxContainerHbox);

        this.getStylesheets().add("/css/FilterPopupCard.css");

        filterNameLabel.prefWidthProperty().bind(widthProperty().multiply(0.8));
        checkBoxContainerHbox.prefWidthProperty().bind(widthProperty().multiply(0.2));

        this.setAlignment(Pos.CENTER_LEFT);
        this.setPrefHeight(25);
        this.setId("filter-popup-card");

        filterCheckBox.selectedProperty().addListener((obs, oldV, newV) -> {
            Boolean isAnyCheckBoxSelected = false;
            // Resetting to show-all first means that when no box is checked, every tile is shown
            // again.
            TileCardsContainer.filteredList.setPredicate(e -> true);
            for (FilterPopupCard filterPopupCard : FilterPopup.observableList) {
                if (filterPopupCard.getFilterCheckBox().isSelected()) {
                    isAnyCheckBoxSelected = true;
                }
            }
            if (isAnyCheckBoxSelected) {
                // A tile passes if any checked card's label equals its product category, ignoring
                // case. For example, with only "Tools" checked, a tile in category "TOOLS" is kept
                // and one in "Paint" is dropped.
                TileCardsContainer.filteredList.setPredicate(tile -> {
                    for (FilterPopupCard filterPopupCard : FilterPopup.observableList) {
                        if (filterPopupCard.getFilterCheckBox().isSelected() && filterPopupCard.getFilterNameLabel().getText().equalsIgnoreCase(tile.getProduct().getProductCategory())) {
                            return true;
                        }
                    }
                    return false;
                });
            }
            // The list is updated with this card's own category name, so unchecking removes one
            // matching entry.
            if (newV) DataUtil.getObservableDataDto().getCategoryFilterList().add(filterName);
            else DataUtil.getObservableDataDto().getCategoryFilterList().remove(filterName);
        });

    }
}
