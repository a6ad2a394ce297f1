/*
 * Keeps one undecorated, application-modal window with a product form for editing an existing
 * product; it is built on the first call and reused afterward. Each call to getAddProductForm
 * stores the given product in a static field and fills the form from it. The save handler is
 * attached once and reads that field to copy the product's ID and creation date into the product
 * built from the form. It then updates the product through the product service and refreshes the
 * tile cards and auto-suggest cards. Moving the window works through two stored cursor offsets.
 */
package com.cyleto.ui.utility;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.TileCardContainerUtil;
import com.cyleto.ui.forms.AddProductForm;
import com.cyleto.ui.popus.TextFieldAutoSuggestPopupBinder;

import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class AddProductFormUtil {
	static Stage addNewItemStage;
	static AddProductForm addProductForm;
	static Scene addNewItemScene;
	/**
	 * Holds the latest product passed in; the save handler reads it when clicked, so it always
	 * refers to the product most recently shown, not the one in place when the handler was
	 * attached.
	 */
	static Product product;

	private static double dragOffsetX;
	private static double dragOffsetY;

	public static Stage getAddProductForm(Product product) {
		AddProductFormUtil.product = product;

		// The window is built only once; later calls skip this block and only refill the form, so
		// handlers and width bindings are never attached twice.
		if (addNewItemStage == null) {
			addNewItemStage = new Stage();
			addNewItemStage.initStyle(StageStyle.UNDECORATED);
			addNewItemStage.initModality(Modality.APPLICATION_MODAL);
			addProductForm = new AddProductForm();
			addProductForm.setPrefWidth(400);
			addNewItemScene = new Scene(addProductForm);
			addNewItemStage.setScene(addNewItemScene);

			addNewItemScene.setOnMousePressed(event -> {
				dragOffsetX = event.getScreenX() - addNewItemStage.getX();
				dragOffsetY = event.getScreenY() - addNewItemStage.getY();
			});

			addNewItemScene.setOnMouseDragged(event -> {
				addNewItemStage.setX(event.getScreenX() - dragOffsetX);
				addNewItemStage.setY(event.getScreenY() - dragOffsetY);
			});

			// Removes the child at index 1 of the form's button row, so that row must hold at
			// least two children here or an IndexOutOfBoundsException is thrown.
			addProductForm.getButtonHbox().getChildren().remove(1);
			addProductForm.getKeyCodeTxtField().setDisable(true);
			addProductForm.getMeasurementSelectTypeChoiceBox().setDisable(false);
			// Each of the three buttons takes a third of the form's width, for example 400 / 3 ≈
			// 133.3 pixels at the preferred width, and follows any later resize.
			addProductForm.getSaveButton().prefWidthProperty().bind(addProductForm.widthProperty().divide(3));
			addProductForm.getDeleteButton().prefWidthProperty().bind(addProductForm.widthProperty().divide(3));
			addProductForm.getResetButton().prefWidthProperty().bind(addProductForm.widthProperty().divide(3));

			addEvent();
		}
		poplateForm(product, addProductForm);
		return addNewItemStage;
	}

	private static void addEvent() {
		addProductForm.getSaveButton().setOnAction(e -> {
			// The product is built, saved and refreshed only when the required-field check passes;
			// otherwise nothing is stored.
			addProductForm.valdiateMandatoryField();
			if (addProductForm.getTextFieldFamilyValidation().validateForRequiredFiled()) {
				Product newProduct = addProductForm.buildProduct();
				// Copies the existing ID so the update targets the product being edited, and keeps its
				// creation date.
				newProduct.setProductId(product.getProductId());
				newProduct.setCreatedDate(product.getCreatedDate());
				ServiceUtil.getProductServiceImpl().updateItem(newProduct);
				System.out.println("product   updated: " + newProduct);
				TileCardContainerUtil.update();
				TextFieldAutoSuggestPopupBinder.updateAutoSuggestPopupCards();
			}
		});

		addProductForm.getDeleteButton().setOnAction(e -> TileCardContainerUtil.update());
	}

	/**
	 * Copies each product field into its form control, turning numeric values into text by
	 * concatenation with an empty string. A null key code is shown as an empty field.
	 */
	static void poplateForm(Product product, AddProductForm addProductForm) {
		addProductForm.getNameTxtField().setText(product.getProductName());
		addProductForm.getCategoryTxtField().setText(product.getProductCategory());
		addProductForm.getMeasurementSelectTypeChoiceBox().setValue(product.getMeasurementType());
		addProductForm.getMakingChargesTxtField().setText("" + product.getMakingCharges());
		addProductForm.getMakingChargesTypeChoiceBox().setValue(product.getMakingChargesUnit());
		addProductForm.getWeightTxtField().setText("" + product.getGrossWeight());
		addProductForm.getLessWeightTxtField().setText("" + product.getLessWeight());
		addProductForm.getPriceTxtField().setText("" + product.getPrice());
		addProductForm.getCGstTxtField().setText("" + product.getCgst());
		addProductForm.getSgstTextField().setText("" + product.getSgst());
		addProductForm.getDiscountTxtField().setText("" + product.getDiscount());
		addProductForm.getHsnNumberTxtField().setText(product.getHsnNumber());
		addProductForm.getKeyCodeTxtField().setText(product.getKeyCode() == null ? "" : product.getKeyCode());
		addProductForm.getDescriptionTxtArea().setText(product.getDescription());
		addProductForm.getMeasurementSelectTypeChoiceBox().setValue(product.getMeasurementType());
	}

}
