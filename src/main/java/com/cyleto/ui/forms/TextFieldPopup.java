/*
 * Shows a filtered suggestion list under a text field and, when the user leaves the field with
 * text that matches no entry, opens a modal rates form for that text. The constructor turns each
 * given string into a card in observableList, the full set, while the list view shows tempList,
 * the subset that is rebuilt on every text change. The text listener, the focus listener and the
 * list's key handler share tempList and the isSalePurchaseRatesEnteredForNewCat flag. Each edit
 * clears the flag, and leaving the field sets it, so the rates form opens at most once per edit.
 */
package com.cyleto.ui.forms;

import com.cyleto.ui.rates.RatesForm;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.stage.Modality;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import lombok.Data;

@Data
public class TextFieldPopup extends Popup {
    ListView<TextFieldPopupCard> cardContainerListView;
    /**
     * Every card, built once in the constructor; filtering reads from it and never changes it.
     */
    ObservableList<TextFieldPopupCard> observableList = FXCollections.observableArrayList();
    /**
     * Cards whose text contains the typed text, cleared and refilled by the text listener.
     */
    ObservableList<TextFieldPopupCard> tempList = FXCollections.observableArrayList();
    TextField textField;
    /**
     * Cleared on every text change and set when the rates form is opened.
     */
    Boolean isSalePurchaseRatesEnteredForNewCat = false;
    RatesForm ratesForm;
    Stage ratesStage;
    Scene ratesScene;

    public TextFieldPopup(TextField textField, ObservableList<String> availableListOfItems) {
        super();
        this.textField = textField;

        cardContainerListView = new ListView<>();
        cardContainerListView.setPrefHeight(150);
        for (String category : availableListOfItems) {
            TextFieldPopupCard textFieldPopupCard = new TextFieldPopupCard(category);
            observableList.add(textFieldPopupCard);
        }
        // Bound to tempList rather than observableList, so the list starts empty and only ever
        // shows matches.
        cardContainerListView.setItems(tempList);
        cardContainerListView.setId("card-container-vbox");

        getContent().add(cardContainerListView);
        cardContainerListView.getStylesheets().add("/css/TextFieldPopup.css");
        // Auto-hide closes the popup when the user clicks outside it.
        setAutoHide(true);
        cardContainerListView.setFocusTraversable(true);
        // The listeners refer to ratesForm, which is still null here, but they fire only on later
        // user events, after addNewCategoryWindow has run.
        addEvents();
        addNewCategoryWindow();
    }

    private void addNewCategoryWindow() {
        // The null guard means the stage is built only once. JavaFX rejects initStyle,
        // initModality and initOwner once a stage has been shown, so all three are set here,
        // before any show.
        if (ratesForm == null) {
            ratesForm = new RatesForm();
            ratesStage = new Stage();
            ratesScene = new Scene(ratesForm);
            ratesStage.setScene(ratesScene);
            ratesStage.initStyle(StageStyle.UNDECORATED);
            ratesStage.initModality(Modality.APPLICATION_MODAL);
            ratesStage.initOwner(this);
        }
    }

    void addEvents() {
        textField.textProperty().addListener((obs, oldText, newText) -> {
            isSalePurchaseRatesEnteredForNewCat = false;
            // Blank text, or any character other than letters, digits and spaces, hides the popup
            // and empties tempList, as such text matches no entry.
            if (!newText.isBlank() && newText.matches("[a-zA-Z0-9 ]*")) {
                // Matching is a case-insensitive substring test. With entries "Gold" and "Silver",
                // typing "GO" becomes "go", which keeps only "Gold".
                tempList.clear();
                for (TextFieldPopupCard textFieldPopupCard : observableList) {
                    if (textFieldPopupCard.getFilterNameLabel()
                            .getText()
                            .toLowerCase()
                            .contains(textField.getText().toLowerCase())) {
                        tempList.add(textFieldPopupCard);
                    }
                }
                // getItems() is tempList, so this checks the result of the filter above.
                if (cardContainerListView.getItems().isEmpty()) {
                    hide();
                } else {
                    // Screen bounds of the field place the popup at its left edge, directly below
                    // it.
                    Bounds xBounds = textField.localToScreen(textField.getLayoutBounds());
                    show(textField, xBounds.getMinX(), xBounds.getMaxY());
                    getCardContainerListView().requestFocus(); // Move focus to the suggestion list
                }
            } else {
                tempList.clear();
                hide();
            }
        });

        // Leaving the field with a text that matches no entry opens the rates form for the new entry
        textField.focusedProperty().addListener((obj, oldValue, newValue) -> {
            // Example: with no entry containing "Brass", typing "Brass" and tabbing away makes
            // newValue false and tempList empty, so the form opens titled "Add Brass rates".
            if (!textField.getText().isBlank() && tempList.isEmpty() && !newValue && !isSalePurchaseRatesEnteredForNewCat) {
                isSalePurchaseRatesEnteredForNewCat = true;
                ratesForm.getTitleLabel().setText("Add " + textField.getText() + " rates");
                ratesStage.show();
                ratesForm.getBuyRateTextField().requestFocus();
            }
        });

        cardContainerListView.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
              TextFieldPopupCard selectedItem = cardContainerListView.getSelectionModel().getSelectedItem();
                if (selectedItem != null) {
                    // setText runs the text listener again, which may show the popup for the new,
                    // matching text. hide() comes afterwards so the popup ends up closed.
                    textField.setText(selectedItem.getFilterNameLabel().getText());
                    // The caret is placed after the last character of the chosen text.
                    textField.positionCaret(selectedItem.getFilterNameLabel().getText().length());
                    hide();
                }
            } else if (event.getCode() == KeyCode.ESCAPE) {
                hide();
            }
        });
    }


}
