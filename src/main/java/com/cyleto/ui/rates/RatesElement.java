/*
 * Builds one editable row for a single category's purchase and sell rates and persists them in the
 * Rates preferences under keys derived from the upper-cased category name. The constructor loads
 * both rates into text fields, lays them out beside an icon column, and wires the click handlers.
 * saveUpdateRecord writes the field text back under the same keys. The delete icon asks for
 * confirmation, then removes the category through the product service, drops this row from the
 * shared observable list, refreshes the tile cards and erases both stored rates. addPrompt
 * attaches digit-only input filtering and floating hint texts, which must already exist from
 * createTexts.
 */
package com.cyleto.ui.rates;

import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.TileCardsContainer;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.Arrays;
import java.util.Optional;
import java.util.prefs.BackingStoreException;

import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class RatesElement extends HBox {
    VBox ratesTextFieldContainerVbox = new VBox();
    StackPane iconsStackPane = new StackPane();
    TextField purchaseTextField;
    TextField sellTextField;
    Label purchaseNameLabel;
    Label sellNameLabel;
    HBox purchaseHbox;
    HBox sellHbox;
    Label categoryLabel;
    Text purchaseRateText;
    Text sellRateText;
    /**
     * The leading space lets category + suffix read as a phrase, e.g. "Gold" gives "Gold Purchase
     * Rate".
     */
    String PURCHASE_RATE = " Purchase Rate";
    String SELL_RATE = " Sell Rate";
    String category;

    Label hideShowIconLabel;
    Label deleteIconLabel;

    FontAwesomeIcon openEyeIcon;
    FontAwesomeIcon closeEyeIcon;
    FontAwesomeIcon deleteIcon;

    public RatesElement(String category) {
        this.category = category;
        // Keys are built as upper-cased category plus suffix, so "Gold" reads "GOLD_PURCHASE_RATE"
        // and "GOLD_SELL_RATE"; saveUpdateRecord and the delete handler use the same keys.
        Integer categoryPurchaseRate = Rates.getCategoryRate(category.toUpperCase() + "_PURCHASE_RATE");
        Integer categorySellRate = Rates.getCategoryRate(category.toUpperCase() + "_SELL_RATE");

        categoryLabel = new Label(category);
        categoryLabel.getStyleClass().addAll("bold-text");
        categoryLabel.prefWidthProperty().bind(ratesTextFieldContainerVbox.widthProperty());
        categoryLabel.setAlignment(Pos.CENTER);

        // The Integer rate is turned into the field's initial text by string concatenation.
        purchaseTextField = new TextField(categoryPurchaseRate + "");
        purchaseTextField.setPromptText(category + PURCHASE_RATE);
        sellTextField = new TextField(categorySellRate + "");
        sellTextField.setPromptText(category + SELL_RATE);
        purchaseNameLabel = new Label("Purchase :");
        purchaseNameLabel.setAlignment(Pos.CENTER_LEFT);
        sellNameLabel = new Label("Sell :");
        sellNameLabel.setAlignment(Pos.CENTER_LEFT);
        purchaseHbox = new HBox(purchaseNameLabel, purchaseTextField);
        sellHbox = new HBox(sellNameLabel, sellTextField);

        // Tying the name label and the sell row to the text field's height keeps each label level
        // with its field.
        purchaseNameLabel.prefHeightProperty().bind(sellTextField.heightProperty());
        sellHbox.prefHeightProperty().bind(sellTextField.heightProperty());

        hideShowIconLabel = new Label();
        openEyeIcon = new FontAwesomeIcon();
        openEyeIcon.setIconName("EYE");
        openEyeIcon.setSize("15px");
        closeEyeIcon = new FontAwesomeIcon();
        closeEyeIcon.setIconName("EYE_SLASH");
        closeEyeIcon.setSize("15px");
        hideShowIconLabel.setGraphic(closeEyeIcon);

        deleteIconLabel = new Label();
        deleteIcon = new FontAwesomeIcon();
        deleteIcon.setIconName("CLOSE");
        deleteIcon.setSize("15px");
        deleteIconLabel.setGraphic(deleteIcon);
        deleteIconLabel.setAlignment(Pos.CENTER);
        deleteIcon.setId("delete-button-icon");

        hideShowIconLabel.setGraphic(closeEyeIcon);
        hideShowIconLabel.setAlignment(Pos.CENTER);
        hideShowIconLabel.prefHeightProperty().bind(ratesTextFieldContainerVbox.heightProperty());
        hideShowIconLabel.setId("hide-show-label");

        // The text column takes 85% of the row width and each icon label 15%, so the two columns
        // follow the row as it resizes.
        ratesTextFieldContainerVbox.prefWidthProperty().bind(widthProperty().multiply(0.85));
        hideShowIconLabel.prefWidthProperty().bind(widthProperty().multiply(0.15));
        deleteIconLabel.prefWidthProperty().bind(widthProperty().multiply(0.15));

        purchaseNameLabel.prefWidthProperty().bind(ratesTextFieldContainerVbox.widthProperty().multiply(0.25));
        sellNameLabel.prefWidthProperty().bind(ratesTextFieldContainerVbox.widthProperty().multiply(0.25));

        ratesTextFieldContainerVbox.getChildren().addAll(categoryLabel, purchaseHbox, sellHbox);
        ratesTextFieldContainerVbox.setSpacing(10);

        // Both icon labels share one StackPane, so the delete icon sits on top of the eye label in
        // its top-right corner.
        iconsStackPane.getChildren().addAll(hideShowIconLabel, deleteIconLabel);
        StackPane.setAlignment(deleteIconLabel, Pos.TOP_RIGHT);

        getChildren().addAll(ratesTextFieldContainerVbox, iconsStackPane);
        setSpacing(5);
        setPadding(new Insets(15));
        getStylesheets().add("/css/RatesElement.css");
        setId("rates-element");

        // Handlers are attached last because they refer to labels and icons created above.
        addEvents();
    }

    /**
     * Stores the raw field text, so whatever the fields hold at call time is written under the
     * keys read in the constructor.
     */
    void saveUpdateRecord() {
        Rates.addCategoryRate(category.toUpperCase() + "_PURCHASE_RATE", purchaseTextField.getText());
        Rates.addCategoryRate(category.toUpperCase() + "_SELL_RATE", sellTextField.getText());
    }

    private void addEvents() {
        // A click replaces the closed-eye graphic with the open-eye one set up in the constructor.
        hideShowIconLabel.setOnMouseClicked(e -> hideShowIconLabel.setGraphic(openEyeIcon));

        deleteIconLabel.setOnMouseClicked(e -> {
            // The service's description of what deleting this category removes becomes the alert
            // header, so the user sees it before confirming.
            String contentText = ServiceUtil.getProductServiceImpl().noOfProductAndSalesDeletedByDeletingCategory(category);

            try {
                String[] keys = Rates.getRatesPreferences().keys();
                System.out.println(Arrays.asList(keys));
            } catch (BackingStoreException ex) {
                // A failure to read the preference keys is rethrown unchecked, which ends the
                // handler before the alert is shown.
                throw new RuntimeException(ex);
            }

            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle("Confirmation");
            alert.setHeaderText(contentText);
            alert.setContentText("Are you sure ?");
            alert.setGraphic(null);

            DialogPane dialogPane = alert.getDialogPane();
            Stage stage = (Stage) dialogPane.getScene().getWindow();
            dialogPane.getStylesheets().add("/css/AlertWindow.css");
            dialogPane.setId("dialog-pane");
            // The stage style has to be set before the window is first shown, so it comes before
            // showAndWait.
            stage.initStyle(StageStyle.UTILITY);

            Optional<ButtonType> result = alert.showAndWait();
            // Any result other than OK, including closing the dialog, leaves the category and its
            // rates untouched.
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // The category is deleted first, then this row leaves the shared list, categories
                // are fetched again and the tiles rebuilt, so the refresh sees the deletion; the
                // two rate keys are removed last.
                ServiceUtil.getProductServiceImpl().deleteCategory(category);
                DataUtil.getObservableDataDto().getRatesElementObservableList().remove(this);
                ServiceUtil.getProductServiceImpl().fetchAllCategory();
                TileCardsContainer.refreshTileCards();
                Rates.getRatesPreferences().remove(category.toUpperCase() + "_PURCHASE_RATE");
                Rates.getRatesPreferences().remove(category.toUpperCase() + "_SELL_RATE");
            }
        });

    }

    private void createTexts() {
        purchaseRateText = new Text(category + PURCHASE_RATE);
        // Unmanaged texts are ignored by the parent's layout and positioned only by relocate in
        // addValidationTextBounds; they stay hidden until a field gets focus or input.
        purchaseRateText.setManaged(false);
        purchaseRateText.setVisible(false);
        purchaseRateText.setId("text");
        purchaseRateText.setFont(new Font(10));

        sellRateText = new Text(category + SELL_RATE);
        sellRateText.setManaged(false);
        sellRateText.setVisible(false);
        sellRateText.setId("text");
        sellRateText.setFont(new Font(10));
    }

    /**
     * Both purchaseRateText and sellRateText must already be created by createTexts, since every
     * listener here passes them on.
     */
    void addPrompt() {
        purchaseTextField.textProperty().addListener((obj, oldValue, newValue) -> {
            //regular expression to ensure the input is digits only
            //with an optional decimal part of up to three places.
            if (!newValue.matches("^\\d*(\\.\\d{0,3})?$")) {
                purchaseTextField.setText(oldValue);
            }
            addValidationTextBounds(purchaseTextField, purchaseRateText);
        });

        purchaseTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {
            if (newIsFocused) {
                addValidationTextBounds(purchaseTextField, purchaseRateText);

            } else if (!newIsFocused && purchaseTextField.getText().isBlank()) {
                purchaseRateText.setVisible(false);
            }
        });

        sellTextField.textProperty().addListener((obj, oldValue, newValue) -> {
            //regular expression to ensure the input is digits only
            //with an optional decimal part of up to three places.
            if (!newValue.matches("^\\d*(\\.\\d{0,3})?$")) {
                sellTextField.setText(oldValue);
            }
            addValidationTextBounds(sellTextField, sellRateText);
        });

        sellTextField.focusedProperty().addListener((obj, oldIsFocused, newIsFocused) -> {
            if (newIsFocused) {
                addValidationTextBounds(sellTextField, sellRateText);
            } else if (!newIsFocused && sellTextField.getText().isBlank()) {
                sellRateText.setVisible(false);
            }
        });
    }

    private void addValidationTextBounds(TextField textField, Text text) {
        // Positioning runs only while the hint is hidden, so repeated calls from typing do not
        // move a hint already shown.
        if (!text.isVisible()) {
            // The field's bounds go to scene coordinates, then into the text's local space and on
            // to its parent's, so relocate receives a position the parent understands.
            Bounds textBounds = textField.localToScene(textField.getLayoutBounds());
            Bounds labelBoundsLocal = text.sceneToLocal(textBounds);
            Bounds labelBoundsParent = text.localToParent(labelBoundsLocal);
            // The hint's top edge is placed 10 pixels above the field's top edge.
            text.relocate(labelBoundsParent.getMinX(), labelBoundsParent.getMinY() - 10);
            text.setVisible(true);
        }
    }

}
