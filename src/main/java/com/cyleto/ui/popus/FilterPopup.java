/*
 * Builds an auto-hiding popup with one checkbox card per product category, fetched from the
 * product service, above a reset button and an OK button. Each card is also appended to the static
 * observableList, which FilterPopupCard reads to decide which tiles
 * TileCardsContainer.filteredList keeps. Reset unchecks every box and then shows all tiles. OK
 * only hides the popup, because filtering already happens each time a box is toggled.
 */
package com.cyleto.ui.popus;

import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.TileCardsContainer;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.stage.Popup;
import javafx.stage.Stage;

public class FilterPopup extends Popup {

    ScrollPane scrollPane;

    VBox mainContainerVboxPopup;

    VBox cardContainerVboxPopup;

    Button okButton;

    Button resetButton;

    HBox buttonHbox;

    Scene scene;

    Stage stage;

    /**
     * Fetched during field initialisation, which runs before the constructor body, so the loop
     * below sees the categories already loaded.
     */
    ObservableList<String> categories = ServiceUtil.getProductServiceImpl().fetchAllCategory();

    /**
     * Static, so it is shared with every FilterPopupCard listener; this class appends cards here
     * and never removes them.
     */
    public static ObservableList<FilterPopupCard> observableList = FXCollections.observableArrayList();

    public FilterPopup(Scene scene) {
        this.scene = scene;

        mainContainerVboxPopup = new VBox();
        mainContainerVboxPopup.setId("main-container-vbox-popup");
        mainContainerVboxPopup.setPrefWidth(155);

        cardContainerVboxPopup = new VBox();
        cardContainerVboxPopup.setSpacing(2.5);
        cardContainerVboxPopup.setId("card-container-vboxpopup");
        for (int i = 0; i < categories.size(); i++) {
            FilterPopupCard filterPopupCard = new FilterPopupCard(categories.get(i));
            observableList.add(filterPopupCard);
        }
        cardContainerVboxPopup.getChildren().addAll(observableList);

        scrollPane = new ScrollPane();
        scrollPane.setPrefHeight(200);
        scrollPane.setId("scroll-pane");
        scrollPane.setContent(cardContainerVboxPopup);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        scrollPane.setFitToWidth(true);


        okButton = new Button();
        okButton.setText("OK");
        okButton.setId("ok-button");

        resetButton = new Button();
        resetButton.setId("reset-button");
        FontAwesomeIcon resetButtonIcon = new FontAwesomeIcon();
        resetButtonIcon.setFont(new Font(24));
        resetButtonIcon.setId("reset-button-icon");
        resetButtonIcon.setIconName("REFRESH");
        resetButton.setGraphic(resetButtonIcon);

        buttonHbox = new HBox(resetButton, okButton);
        buttonHbox.setPrefHeight(24);
        buttonHbox.setSpacing(2);
        buttonHbox.setId("button-hbox");

        // Each button takes half the container width, so the preferred width of 155 gives 77.5
        // pixels each.
        okButton.prefWidthProperty().bind(mainContainerVboxPopup.widthProperty().multiply(0.5));
        resetButton.prefWidthProperty().bind(mainContainerVboxPopup.widthProperty().multiply(0.5));

        cardContainerVboxPopup.prefWidthProperty().bind(mainContainerVboxPopup.widthProperty());
        // The scroll pane follows the card container, which follows the main container, so all
        // three share one width.
        scrollPane.prefWidthProperty().bind(cardContainerVboxPopup.widthProperty());

        mainContainerVboxPopup.getChildren().addAll(scrollPane, buttonHbox);
        this.getContent().add(mainContainerVboxPopup);

        mainContainerVboxPopup.getStylesheets().add("/css/FilterPopup.css");

        addEvents();

        // Auto-hide closes the popup when the user clicks outside it, so OK is not the only way to
        // dismiss it.
        this.setAutoHide(true);
    }

    private void addEvents() {
        resetButton.setOnAction(e -> {
            for (FilterPopupCard filterPopupCard : observableList) {
                // Unchecking each box fires that card's listener, which rebuilds the predicate
                // each time; the line below then sets the final show-all predicate.
                filterPopupCard.getFilterCheckBox().setSelected(false);
            }
            TileCardsContainer.filteredList.setPredicate(c -> true);
        });

        okButton.setOnAction(e -> {
            this.hide();
        });
    }
}
