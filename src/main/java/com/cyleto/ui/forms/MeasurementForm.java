/*
 * Builds a JavaFX form that collects gross and less weight, making charges, additional charges and
 * tunch for one product, then turns them into a MeasurementDto shown as a billing card. The
 * constructor creates the controls, lays out six managed rows, registers the Enter-key focus
 * order, wires handlers through addEvents and addPromptText, and defers filling in the product's
 * stored making charges. Choosing purchase or sell swaps the making-charges row with the tunch
 * field, and the weight unit drives the making-charges unit options and prompts. The Add button
 * and Ctrl+Enter both call buildMeasurementDto, append a card to the shared observable list and
 * close the window.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.dto.MeasurementDto;
import com.cyleto.model.dto.Product;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.WeightConversionUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.constants.GeneralConstants;
import com.cyleto.ui.constants.Measurement;
import com.cyleto.ui.constants.WeightMeasurement;
import com.cyleto.ui.utility.SmartTextField;
import com.cyleto.ui.utility.TraverseOnEnter;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import lombok.Data;

@Data
public class MeasurementForm extends VBox{

	StackPane titleStackPane;
	Label titleLabel;
	Button closeButton;
	
    SmartTextField grossWeightTxtField;
    SmartTextField lessWeightTxtField;
    SmartTextField makingChargesTxtField;
    TextField additionalChargesTxtField;
    SmartTextField tunchTextField;

    ChoiceBox<String> makingChargesUnitChoiceBox;
    ChoiceBox<String> additionalChargesChoiceBox;
    ChoiceBox<String> purchaseSellChoiceBox;
    ChoiceBox<String> weightChoiceBox;
    
    Button addButton;
    Product product;
    
    /**
     * These captions are unmanaged, so the VBox layout skips them and they are placed by relocate
     * over the rows they label.
     */
    Text grossWeightText;
    Text lessWeightText;
    Text additionalChargesText;
    Text tunchText;
    HBox makingChargesHbox;
    
    /**
     * Holds the order in which Enter moves focus; the purchase/sell handler edits this order when
     * it swaps rows.
     */
    TraverseOnEnter traverseOnEnter = new TraverseOnEnter();
    
    public MeasurementForm(Product product) {
    	this.product = product;
		titleLabel = new Label(product.getProductName());
		titleLabel.setPrefWidth(Double.MAX_VALUE);
		titleLabel.setId("title-label");
		titleLabel.setAlignment(Pos.CENTER);
		
		closeButton =  new Button();
		closeButton.setId("close-button");
		FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon();
		closeButtonIcon.setIconName("CLOSE");
		closeButtonIcon.setId("delete-button-icon");
		closeButtonIcon.setSize("15px");
		closeButton.setGraphic(closeButtonIcon);
		
		titleStackPane = new StackPane(titleLabel, closeButton);
		titleStackPane.setPrefHeight(30);
		StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
		StackPane.setMargin(closeButton, new Insets(5));
		
		grossWeightTxtField = new SmartTextField();
		grossWeightTxtField.setPromptText("Gross Wt");
		grossWeightTxtField.setId("name-txt-field");
		// Allows digits with at most three decimals, so "12.345" stays and a fourth decimal
		// reverts to the previous text; empty text and a trailing "12." also pass, so typing can
		// continue.
		grossWeightTxtField.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
			if(!newValue.matches("^\\d*(\\.\\d{0,3})?$")) {
				grossWeightTxtField.setText(oldValue);
			}
		});
			
		lessWeightTxtField = new SmartTextField();
		lessWeightTxtField.setPromptText("Less Wt.");
		lessWeightTxtField.setId("name-txt-field");
		lessWeightTxtField.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
			if(!newValue.matches("^\\d*(\\.\\d{0,3})?$")) {
				lessWeightTxtField.setText(oldValue);
			}
		});
		
		makingChargesTxtField = new SmartTextField();
		makingChargesTxtField.setPromptText("Making charges");
		makingChargesTxtField.setId("name-txt-field");
		makingChargesTxtField.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
			// Whole numbers only, as buildMeasurementDto reads the charge as an integer.
			if(!newValue.matches("\\d*")) {
				makingChargesTxtField.setText(oldValue);
			}
		});
		
		// A plain TextField, unlike the others; its digit filter and floating caption are
		// installed in addPromptText.
		additionalChargesTxtField = new TextField();
		additionalChargesTxtField.setPromptText("Additional charges");
		additionalChargesTxtField.setId("name-txt-field");
		
		additionalChargesChoiceBox = new ChoiceBox<String>();
		additionalChargesChoiceBox.getItems().addAll(GeneralConstants.ADD, GeneralConstants.Less);
		additionalChargesChoiceBox.setPrefHeight(Double.MAX_VALUE);
		additionalChargesChoiceBox.setValue(GeneralConstants.ADD);
		
		purchaseSellChoiceBox = new ChoiceBox<String>();
		purchaseSellChoiceBox.getItems().addAll(GeneralConstants.SELL, GeneralConstants.URD_PURCHASE);
		purchaseSellChoiceBox.setValue(GeneralConstants.SELL);
		purchaseSellChoiceBox.setPrefHeight(Double.MAX_VALUE);
		
		weightChoiceBox = new ChoiceBox<String>();
		weightChoiceBox.getItems().addAll(WeightMeasurement.MILLI_GRAM.getValue(), WeightMeasurement.GRAM.getValue(),
				  WeightMeasurement.KILO_GRAM.getValue(), WeightMeasurement.TONN.getValue());
		weightChoiceBox.setValue(WeightMeasurement.MILLI_GRAM.getValue());
		weightChoiceBox.setPrefHeight(Double.MAX_VALUE);
		
		makingChargesUnitChoiceBox = new ChoiceBox<String>();
		// Starts as quantity plus the initial milligram unit; the weight choice handler rebuilds
		// these items whenever the unit changes.
		makingChargesUnitChoiceBox.getItems().addAll(Measurement.QTY.getValue(),weightChoiceBox.getValue());
		makingChargesUnitChoiceBox.setPrefHeight(Double.MAX_VALUE);
		makingChargesUnitChoiceBox.setValue(Measurement.QTY.getValue());
		
		HBox weigthMesurementHbox = new HBox(purchaseSellChoiceBox, weightChoiceBox);
		weigthMesurementHbox.setPrefHeight(24);
		weigthMesurementHbox.setSpacing(5);
		HBox grossLessWeightHbox = new HBox(grossWeightTxtField, lessWeightTxtField);
		grossLessWeightHbox.setSpacing(5);
		makingChargesHbox = new HBox(makingChargesTxtField, makingChargesUnitChoiceBox);
		makingChargesHbox.setSpacing(5);
		makingChargesHbox.setPrefHeight(24);
		HBox additionalChargesHbox = new HBox(additionalChargesTxtField, additionalChargesChoiceBox);
		additionalChargesHbox.setPrefHeight(24);
		additionalChargesHbox.setSpacing(5);
		
		VBox.setMargin(weigthMesurementHbox, new Insets(5,15,0,15));
		VBox.setMargin(grossLessWeightHbox, new Insets(0,15,0,15));
		VBox.setMargin(makingChargesHbox, new Insets(0,15,0,15));
		VBox.setMargin(additionalChargesHbox, new Insets(0,15,0,15));
		
		addButton =  new Button("Add");
		addButton.setPrefWidth(Double.MAX_VALUE);
		VBox.setMargin(addButton, new Insets(0,15,15,15));
		addButton.setPrefHeight(30);
		addButton.setFocusTraversable(true);
		
		// The two choice boxes share the form width 70/30 and stay in that ratio as the form
		// resizes.
		purchaseSellChoiceBox.prefWidthProperty().bind(widthProperty().multiply(0.7));
		weightChoiceBox.prefWidthProperty().bind(widthProperty().multiply(0.3));
		
		grossWeightText = new Text();
		grossWeightText.setManaged(false);
		grossWeightText.setVisible(false);
		grossWeightText.setId("text");
		grossWeightText.setFont(new Font(10));
		lessWeightText = new Text();
		lessWeightText.setManaged(false);
		lessWeightText.setVisible(false);
		lessWeightText.setId("text");
		lessWeightText.setFont(new Font(10));
		additionalChargesText = new Text("Additional charged.");
		additionalChargesText.setManaged(false);
		additionalChargesText.setVisible(false);
		additionalChargesText.setId("text");
		additionalChargesText.setFont(new Font(10));
		tunchText = new Text("Tunch(%)");
		tunchText.setManaged(false);
		tunchText.setVisible(false);
		tunchText.setId("text");
		tunchText.setFont(new Font(10));

		// Not added to the layout here; the purchase/sell handler inserts it at child index 3 only
		// for URD purchases.
		tunchTextField = new SmartTextField();
		tunchTextField.setPromptText("Tunch");
		tunchTextField.setId("name-txt-field");
		tunchTextField.getTextField().textProperty().addListener((observable, oldValue, newValue) -> {
			if(!newValue.matches("^\\d*(\\.\\d{0,3})?$")) {
				tunchTextField.setText(oldValue);
			}
		});
		tunchTextField.prefWidthProperty().bind(widthProperty());
		VBox.setMargin(tunchTextField, new Insets(0,15,0,15));
		
		// Child order matters: index 3 is makingChargesHbox, which the purchase/sell handler
		// removes and refills with tunchTextField at that same index.
		getChildren().addAll(titleStackPane, weigthMesurementHbox, grossLessWeightHbox, makingChargesHbox, additionalChargesHbox, addButton);
		// Added after the rows so they draw above them; being unmanaged they take no space.
		getChildren().addAll(grossWeightText, lessWeightText, additionalChargesText, tunchText);
		getStylesheets().add("/css/MeasurementForm.css");
		setId("measurement-form");
	
		// Focus order for Enter; tunchTextField is left out until the URD purchase branch puts it
		// in the making-charges slot.
		traverseOnEnter.addAll(purchaseSellChoiceBox, weightChoiceBox, grossWeightTxtField,
				lessWeightTxtField, makingChargesTxtField, makingChargesUnitChoiceBox, additionalChargesTxtField,
				additionalChargesChoiceBox, addButton);
		
		addEvents();
		addPromptText();
		setPrefWidth(260);
		setSpacing(20);
		
		// Runs after the constructor returns, on the FX thread, so the prompt bindings from
		// addEvents are in place when the stored values arrive.
		Platform.runLater(()->{
			// A null charge becomes empty text; the digits-only listener on this field still
			// applies to the prefilled value.
			makingChargesTxtField.setText(product.getMakingCharges() != null ? "" + product.getMakingCharges() : "");
			if(product.getMakingChargesUnit() != null) {
				makingChargesUnitChoiceBox.setValue(product.getMakingChargesUnit());
			}
			
		});
	}
    
    void addEvents() {
    	// Plain Enter moves focus to the next registered control; Ctrl+Enter also matches this
    	// handler, so it moves focus as well as submitting.
    	addEventHandler(KeyEvent.KEY_PRESSED, e->{
			if(e.getCode().equals(KeyCode.ENTER)) {
				traverseOnEnter.getFocus();
				
			}
		});
		purchaseSellChoiceBox.setOnAction(e->{
			// For URD purchase the making-charges row gives way to the tunch field, which takes
			// the making-charges field's place in the Enter order, the unit box leaves that order,
			// and additional charges switch to Less. Any making-charges text stays in the hidden
			// field and is still read by buildMeasurementDto.
			if(purchaseSellChoiceBox.getValue().equals(GeneralConstants.URD_PURCHASE)) {
				getChildren().remove(makingChargesHbox);
				getChildren().add(3, tunchTextField);
				traverseOnEnter.replaceNode(tunchTextField, makingChargesTxtField);
				traverseOnEnter.removeNode(makingChargesUnitChoiceBox);
				additionalChargesChoiceBox.setValue(GeneralConstants.Less);
			}else {
				// Restores the default Enter order before putting the making-charges row back at
				// index 3 and switching additional charges back to Add.
				traverseOnEnter.resetToDefault();
				getChildren().remove(tunchTextField);
				getChildren().add(3, makingChargesHbox);
				additionalChargesChoiceBox.setValue(GeneralConstants.ADD);
			}
		});
		// Clearing and refilling keeps exactly two options, quantity and the new unit; picking
		// gram, for example, leaves quantity plus gram and selects gram, so an earlier quantity
		// choice is replaced.
		weightChoiceBox.setOnAction(e->{
			makingChargesUnitChoiceBox.getItems().clear();
			makingChargesUnitChoiceBox.getItems().addAll(Measurement.QTY.getValue(),weightChoiceBox.getValue());
			makingChargesUnitChoiceBox.setValue(weightChoiceBox.getValue());
		});
		
		// The three prompt bindings recompute when their choice box value changes, so the prompts
		// always name the unit in use.
		lessWeightTxtField.getPromptText().textProperty().bind(
				Bindings.createStringBinding(() -> "Less Wt. (" + weightChoiceBox.getValue() + ")", weightChoiceBox.valueProperty())
			);

		grossWeightTxtField.getPromptText().textProperty().bind(
				Bindings.createStringBinding(()-> "Gross Wt. (" + weightChoiceBox.getValue() + ")", weightChoiceBox.valueProperty())
			);

		makingChargesTxtField.getPromptText().textProperty().bind(
				Bindings.createStringBinding(() -> "Making charges (/"+ makingChargesUnitChoiceBox.getValue() + ")", makingChargesUnitChoiceBox.valueProperty())
			);
		
		// Ctrl+Enter submits from any focused control, repeating the Add button's steps.
		addEventHandler(KeyEvent.KEY_PRESSED, event ->{
			if (event.isControlDown() && event.getCode() == KeyCode.ENTER) {
				MeasurementDto measurementDto = buildMeasurementDto();
				BillingInterfaceCardForMeasurement billingInterfaceCard = new BillingInterfaceCardForMeasurement(product, measurementDto);
				DataUtil.getObservableDataDto().getBillingInterfaceCardList().add(billingInterfaceCard);
				// Assumes the form sits in a scene whose window is a Stage; closing it ends the
				// dialog once the card is added.
				Stage stage = (Stage) getScene().getWindow();
				stage.close();
			}
		});
		closeButton.setOnAction(e -> {
			Stage stage = (Stage) getScene().getWindow();
			stage.close();
		});
		addButton.setOnAction(e -> {
			MeasurementDto measurementDto = buildMeasurementDto();
			BillingInterfaceCardForMeasurement billingInterfaceCard = new BillingInterfaceCardForMeasurement(product, measurementDto);
			DataUtil.getObservableDataDto().getBillingInterfaceCardList().add(billingInterfaceCard);
			Stage stage = (Stage) getScene().getWindow();
			stage.close();
		});
    }
    /**
     * Installs the digit filter on the additional-charges field and shows its caption while the
     * field is in use.
     */
    void addPromptText() {
    	additionalChargesTxtField.textProperty().addListener((observable, oldValue, newValue)->{
			// Additional charges take whole digits only, from empty up to nine characters, so the
			// value fits an int. Anything else reverts to the previous text.
			if (!newValue.matches("\\d{0,9}")) {
				additionalChargesTxtField.setText(oldValue);
			}
			// Runs on each accepted or reverted edit; once the caption is visible the call does
			// nothing.
			addValidationTextBounds(additionalChargesTxtField, additionalChargesText);
		});
		// Focusing shows the caption; leaving the field hides it only when the text is blank, so a
		// filled field keeps its label.
		additionalChargesTxtField.focusedProperty().addListener((observable, oldIsFocused, newIsFocused) -> {
			if (newIsFocused) {
				addValidationTextBounds(additionalChargesTxtField, additionalChargesText);
			} else if (!newIsFocused && additionalChargesTxtField.getText().isBlank()) {
				additionalChargesText.setVisible(false);
			}
		});
    }
    /**
     * Maps the field's layout bounds into scene coordinates, then into the caption's parent
     * coordinates, and places the caption 10 px above the field's top-left corner. The position is
     * worked out only while the caption is hidden, so a visible caption is not moved.
     */
    private void addValidationTextBounds(TextField textField, Text text) {
		if (!text.isVisible()) {
			Bounds textBounds = textField.localToScene(textField.getLayoutBounds());
			Bounds labelBoundsLocal = text.sceneToLocal(textBounds);
			Bounds labelBoundsParent = text.localToParent(labelBoundsLocal);
			
			text.relocate(labelBoundsParent.getMinX(), labelBoundsParent.getMinY() - 10);
			
			text.setVisible(true);
		}
	}
    
    public MeasurementDto buildMeasurementDto() {
		// Blank fields count as zero, so an empty form yields a DTO with zero weights and charges.
		float grossWeight = !grossWeightTxtField.getText().isBlank() ? Float.valueOf(grossWeightTxtField.getText()) : 0;
		float lessWeight = !lessWeightTxtField.getText().isBlank() ? Float.valueOf(lessWeightTxtField.getText()) : 0;
		int makingCharges = !makingChargesTxtField.getText().isBlank() ? Integer.valueOf(makingChargesTxtField.getText())
				: 0;
		// The charge is priced against the net weight, gross minus less; for example gross 10.5
		// and less 0.5 pass 10.0 with the chosen unit.
		Float priceByWeight = WeightConversionUtil.getPriceByWeight(makingCharges, makingChargesUnitChoiceBox.getValue(),
				(grossWeight - lessWeight));
		// The DTO carries the raw inputs and the selected choices alongside the computed making
		// charge; tunch is read even when its field is not shown.
		MeasurementDto measurementDto = MeasurementDto.builder()
				.grossWeight(grossWeight)
				.lessWeight(lessWeight)
				.makingChargePer(makingCharges)
				.calculatedMakingCharge(priceByWeight)
				.additionalCharges(!additionalChargesTxtField.getText().isBlank()
						? Integer.valueOf(additionalChargesTxtField.getText())
						: 0)
				.purchaseOrSell(purchaseSellChoiceBox.getValue())
				.makingChargesType(makingChargesUnitChoiceBox.getValue())
				.tunch(!tunchTextField.getText().isBlank() ? Float.valueOf(tunchTextField.getText()): 0)
				.measurementUnit(weightChoiceBox.getValue())
				.additionalChargesType(additionalChargesChoiceBox.getValue())
				.build();
		
		// The rate key is the upper-cased product category plus a suffix for the chosen side, so a
		// category "gold" looks up "GOLD_PURCHASE_RATE" or "GOLD_SELL_RATE". If the value matches
		// neither constant, no rate is set.
		if (purchaseSellChoiceBox.getValue().equalsIgnoreCase(GeneralConstants.URD_PURCHASE)) {
			measurementDto.setRate(
                    Rates.getCategoryRate(product.getProductCategory().toUpperCase() + "_PURCHASE_RATE"));
		} else if (purchaseSellChoiceBox.getValue().equalsIgnoreCase(GeneralConstants.SELL)){
			measurementDto.setRate(
					Rates.getCategoryRate(product.getProductCategory().toUpperCase() + "_SELL_RATE"));
		}
		
		return measurementDto;
	}
	
}
