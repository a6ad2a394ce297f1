/*
 * A row in a product suggestion popup that shows a product's name and category, with edit and
 * delete icons. Clicking the row adds the product to the bill. Products measured by weight open a
 * modal measurement form. Other products raise the quantity of a matching bill card or add a new
 * card, calling CalculationUtil.addBillingDetails with "1" in either case. The edit icon opens the
 * add-product stage for this product. The delete icon asks for confirmation, then deletes the
 * product and refreshes the tile cards and the suggestion cards. Both icon handlers consume their
 * click so the row's own handler does not also add the product.
 */
package com.cyleto.ui.popus;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.TileCardsContainer;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.constants.Measurement;
import com.cyleto.ui.forms.MeasurementForm;
import com.cyleto.ui.utility.AddProductFormUtil;
import com.cyleto.ui.utility.CalculationUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.Optional;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.text.Font;
import javafx.stage.Modality;
import javafx.stage.PopupWindow;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import lombok.Data;

@Data
public class AutoSuggestPopupCard extends HBox {
    Product product;
    private Label nameLable;
    private Label categoryLabel;
    private Label editIconLabel;
    private Label deleteIconLabel;

    public AutoSuggestPopupCard(Product product) {
        this.product = product;
        nameLable = new Label(product.getProductName());
        nameLable.setId("name-label");

        categoryLabel = new Label(product.getProductCategory());
        categoryLabel.setId("price-label");

        FontAwesomeIcon editIcon = new FontAwesomeIcon();
        editIcon.setFont(new Font(14));
        editIcon.setId("edit-icon");
        editIcon.setIconName("EDIT");
        editIconLabel = new Label();
        editIconLabel.setId("edit-icon-label");
        editIconLabel.setGraphic(editIcon);


        FontAwesomeIcon deleteIcon = new FontAwesomeIcon();
        deleteIcon.setFont(new Font(14));
        deleteIcon.setId("delete-icon");
        deleteIcon.setIconName("TRASH");
        deleteIconLabel = new Label();
        deleteIconLabel.setId("delete-icon-label");
        deleteIconLabel.setGraphic(deleteIcon);
        deleteIconLabel.setAlignment(Pos.CENTER);

        setPadding(new Insets(0));

        // Add stylesheet for popup card
        getStylesheets().add(getClass().getResource("/css/ListView.css").toExternalForm());


        getChildren().addAll(nameLable, categoryLabel, editIconLabel, deleteIconLabel);

        addEvents();

    }

    void addEvents() {
        // Handles clicks anywhere on the row, except where an icon handler has already consumed
        // the event.
        setOnMouseClicked(event -> addProductInBillingInterface());

        editIconLabel.setOnMouseClicked(e -> {
            Stage addProductForm = AddProductFormUtil.getAddProductForm(product);
            // The isShowing check avoids calling show on a stage that is already on screen.
            if (!addProductForm.isShowing()) {
                addProductForm.show();
            }
            // Consuming stops the click from bubbling to the row's handler, which would add the
            // product to the bill.
            e.consume();
        });

        deleteIconLabel.setOnMouseClicked(e -> {
            // The count is fetched before the dialog opens, so the header can tell the user how
            // many sales the deletion removes.
            Integer salesDeletedCountIfProductDeleted =
                    ServiceUtil.getProductServiceImpl()
                            .getSalesDeletedCountIfProductDeletedDeleted(product.getProductId());
            Alert alert = new Alert(Alert.AlertType.CONFIRMATION);
            alert.setTitle("Confirmation");
            alert.setHeaderText(salesDeletedCountIfProductDeleted + " Sales will be deleted");
            alert.setContentText("Are you sure ?");
            alert.setGraphic(null);
            DialogPane dialogPane = alert.getDialogPane();
            // The dialog's window is cast to Stage so its style can be set, which must happen
            // before showAndWait.
            Stage stage = (Stage) dialogPane.getScene().getWindow();
            dialogPane.getStylesheets().add("/css/AlertWindow.css");
            dialogPane.setId("dialog-pane");
            stage.initStyle(StageStyle.UTILITY);
            // showAndWait blocks until the dialog closes. Only the OK button leads to deletion;
            // any other result leaves the data untouched.
            Optional<ButtonType> result = alert.showAndWait();
            if (result.isPresent() && result.get() == ButtonType.OK) {
                // Delete first, then reload the products, then refresh the tile cards and the
                // suggestion cards.
                ServiceUtil.getProductServiceImpl().deleteProductByProductId(product.getProductId());
                ServiceUtil.getProductServiceImpl().fetchAllProduct();
                TileCardsContainer.refreshTileCards();
                TextFieldAutoSuggestPopupBinder.updateAutoSuggestPopupCards();
            }

            e.consume();
        });

    }

    private void addProductInBillingInterface() {
        // The measurement type is compared case-insensitively with the WEIGHT constant's value.
        if (product.getMeasurementType().equalsIgnoreCase(Measurement.WEIGHT.getValue())) {
            MeasurementForm measurementForm = new MeasurementForm(product);
            Stage stage = new Stage();
            Scene scene = new Scene(measurementForm);
            stage.setScene(scene);
            stage.initStyle(StageStyle.UNDECORATED);
            stage.initModality(Modality.APPLICATION_MODAL);
            // Owned by the window under the suggestion popup, which stays when the popup hides.
            stage.initOwner(((PopupWindow) getScene().getWindow()).getOwnerWindow());
            stage.show();
            // Focus goes to the gross weight field once the stage is showing.
            measurementForm.getGrossWeightTxtField().requestFocus();
        } else {

            // Non-weight products: increase the quantity of an existing card or add a new one
            Boolean isAdded = false;
            for (BillingInterfaceCardForMeasurement billingInterfaceCard : DataUtil.getObservableDataDto()
                    .getBillingInterfaceCardList()) {
                // A card matches on product name and category, both ignoring case. For example,
                // product "Rice"/"Grain" matches an existing card "rice"/"grain", whose quantity
                // goes from 2 to 3.
                if (product.getProductName()
                        .equalsIgnoreCase(billingInterfaceCard.getProduct().getProductName()) &&
                        product.getProductCategory()
                                .equalsIgnoreCase(billingInterfaceCard.getProduct().getProductCategory())) {
                    billingInterfaceCard.getQuantity().set(billingInterfaceCard.getQuantity().get() + 1);
                    CalculationUtil.addBillingDetails(billingInterfaceCard, "1");
                    isAdded = true;
                    // The break ensures only the first matching card is incremented.
                    break;
                }
            }
            // No card matched, so a new card is appended and billed for one unit.
            if (!isAdded) {
                BillingInterfaceCardForMeasurement billingInterfaceCard =
                        new BillingInterfaceCardForMeasurement(product, null);
                DataUtil.getObservableDataDto().getBillingInterfaceCardList().add(billingInterfaceCard);
                CalculationUtil.addBillingDetails(billingInterfaceCard, "1");
            }
        }
        return;
    }


}
