/*
 * Attaches an autocomplete popup to a text field. Each non-blank edit opens a list view just below
 * the field and passes the text to SearchUsingThreads, and a blank field hides the list. Pressing
 * Enter on a selected suggestion adds its product to the billing interface, hides the popup and
 * clears the field. Suggestion cards are built from the shared available-product list in DataUtil,
 * and updateAutoSuggestPopupCards rebuilds them.
 */
package com.cyleto.ui.popus;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.SearchUsingThreads;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.constants.Measurement;
import com.cyleto.ui.forms.MeasurementForm;
import com.cyleto.ui.utility.CalculationUtil;

import javafx.collections.ObservableList;
import javafx.scene.Scene;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.stage.Modality;
import javafx.stage.Popup;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class TextFieldAutoSuggestPopupBinder {

    private TextField textField;

    private Popup popup;
    /**
     * Static and replaced by every new binder, so the static update method below sizes cards
     * against the most recently built list view.
     */
    static ListView<AutoSuggestPopupCard> listView;

    ObservableList<Product> availableProductList = DataUtil.getObservableDataDto().getAvailableProductList();
    /**
     * Both lists come from the shared DTO in DataUtil, so cards added here are visible to every
     * other holder of that list.
     */
    ObservableList<AutoSuggestPopupCard> observableList = DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList();

    private SearchUsingThreads searchUsingThreads;

    public TextFieldAutoSuggestPopupBinder(TextField textField) {

        listView = new ListView<>();
        listView.setPrefHeight(150);
        listView.getStylesheets().add(getClass().getResource("/css/ListView.css").toExternalForm());
        listView.setPrefWidth(textField.getPrefWidth());
        for (Product product : availableProductList) {
            AutoSuggestPopupCard autoSuggestPopupCard = new AutoSuggestPopupCard(product);
            observableList.add(autoSuggestPopupCard);
            // Name, category and edit labels take 60, 18 and 10 percent of the list width; a width
            // of 300 gives 180, 54 and 30 pixels.
            autoSuggestPopupCard.getNameLable().prefWidthProperty().bind(listView.widthProperty().multiply(0.6));
            autoSuggestPopupCard.getCategoryLabel().prefWidthProperty().bind(listView.widthProperty().multiply(0.18));
            autoSuggestPopupCard.getEditIconLabel().prefWidthProperty().bind(listView.widthProperty().multiply(0.1));
            // Lambda expression to clear text field on editing for available product
            autoSuggestPopupCard.getEditIconLabel().addEventFilter(MouseEvent.MOUSE_CLICKED, e -> {
                textField.clear();
            });
        }
        this.textField = textField;
        this.textField.setFocusTraversable(true);

        popup = new Popup();
        popup.setAutoHide(true);
        popup.getContent().add(listView);
        // The list stays one pixel narrower than the field, so a 250-pixel field gives a 249-pixel
        // list.
        listView.prefWidthProperty().bind(textField.widthProperty().subtract(1));

        searchUsingThreads = new SearchUsingThreads(listView);

        textField.textProperty().addListener((obs, oldTxt, newText) -> {
            // isBlank treats text of only spaces as empty, so typing only spaces hides the popup
            // instead of searching.
            if (!newText.isBlank()) {
                showPopupOnKeyTyped(popup);
                searchUsingThreads.search(newText);
            } else {
                popup.hide();
            }
        });

        listView.setOnKeyPressed(event -> {
            if (event.getCode() == KeyCode.ENTER) {
                AutoSuggestPopupCard selectedItem = listView.getSelectionModel().getSelectedItem();
                if (selectedItem == null) {
                    return;
                }
                addProductInBillingInterface(selectedItem.getProduct());
                System.out.println(selectedItem.getProduct().getProductId());
                popup.hide();
                // Clearing the field fires the text listener with blank text, which calls hide on
                // the popup that is already hidden.
                textField.clear();
            }
        });
    }

    public static TextFieldAutoSuggestPopupBinder bindForAutoComplete(TextField textField) {
        return new TextFieldAutoSuggestPopupBinder(textField);
    }

    /**
     * Shows the popup below the text field if it is not already showing
     *
     * @param popup Popup to show
     */
    private void showPopupOnKeyTyped(Popup popup) {

        // Because of the isShowing check, further typing leaves the popup where it was first
        // placed. The screen coordinates put its top-left corner at the field's left edge and
        // bottom edge.
        if (!popup.isShowing()) {
            popup.show(textField,
                    textField.localToScreen(textField.getBoundsInLocal()).getMinX(),
                    textField.localToScreen(textField.getBoundsInLocal()).getMaxY()
            );
        }

    }

    private void addProductInBillingInterface(Product product) {
        // Products with no measurement type are ignored. Length and weight products open a form
        // for the amount, and all others are counted by units.
        if (product.getMeasurementType() != null) {
            if (product.getMeasurementType().equalsIgnoreCase(Measurement.LENGTH.getValue()) || product.getMeasurementType().equalsIgnoreCase(Measurement.WEIGHT.getValue())) {
                MeasurementForm measurementForm = new MeasurementForm(product);
                Stage stage = new Stage();
                Scene scene = new Scene(measurementForm);
                stage.setScene(scene);
                stage.initStyle(StageStyle.UNDECORATED);
                stage.initModality(Modality.APPLICATION_MODAL);
                // The modal stage is owned by the field's window and blocks input to the rest of
                // the application while it is open. Stage.show returns at once, so focus can be
                // requested right after it.
                stage.initOwner(textField.getScene().getWindow());
                stage.show();

                measurementForm.getGrossWeightTxtField().requestFocus();
            } else {
                Boolean isAdded = false;
                for (BillingInterfaceCardForMeasurement billingInterfaceCard : DataUtil.getObservableDataDto().getBillingInterfaceCardList()) {
                    // Matching on name and category, ignoring case, means pressing Enter twice on
                    // the same product raises one card's quantity instead of adding a second card.
                    if (product.getProductName().equalsIgnoreCase(billingInterfaceCard.getProduct().getProductName()) && product.getProductCategory().equalsIgnoreCase(billingInterfaceCard.getProduct().getProductCategory())) {
                        billingInterfaceCard.getQuantity().set(billingInterfaceCard.getQuantity().get() + 1);
                        CalculationUtil.addBillingDetails(billingInterfaceCard, "1");
                        isAdded = true;
                        break;
                    }
                }
                if (!isAdded) {
                    BillingInterfaceCardForMeasurement billingInterfaceCard = new BillingInterfaceCardForMeasurement(product, null);
                    DataUtil.getObservableDataDto().getBillingInterfaceCardList().add(billingInterfaceCard);
                    // A new card gets one unit of billing details, the same as the one unit added
                    // to an existing card above.
                    CalculationUtil.addBillingDetails(billingInterfaceCard, "1");
                }
            }
        }
    }

    /**
     * Rebuilds the shared card list from the current available products. It binds to the static
     * listView, so a binder must have been constructed first.
     */
    public static void updateAutoSuggestPopupCards() {
        DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList().clear();
        for (Product product : DataUtil.getObservableDataDto().getAvailableProductList()) {
            AutoSuggestPopupCard autoSuggestPopupCard = new AutoSuggestPopupCard(product);
            DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList().add(autoSuggestPopupCard);
            autoSuggestPopupCard.getNameLable().prefWidthProperty().bind(listView.widthProperty().multiply(0.6));
            autoSuggestPopupCard.getCategoryLabel().prefWidthProperty().bind(listView.widthProperty().multiply(0.18));
            autoSuggestPopupCard.getEditIconLabel().prefWidthProperty().bind(listView.widthProperty().multiply(0.1));
        }
    }
}
