/*
 * A JavaFX form that collects a product's name, category, measurement type, making charges,
 * weights, taxes, price, discount, key code and description, and turns them into a Product for the
 * product repository. The constructor builds each widget and registers the checked fields with one
 * shared TextFieldFamilyValidation. It binds the widths to the inner container, then wires the
 * events and finally creates the category popup. The add and save buttons check that shared
 * validation, call buildProduct, store the result and may store category rates; save also closes
 * the window. Switching the measurement type between weight and quantity changes the
 * making-charges unit and whether price can be edited.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.dto.Product;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.RepositoryUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.TileCardContainerUtil;
import com.cyleto.ui.constants.Measurement;
import com.cyleto.ui.constants.WeightMeasurement;
import com.cyleto.ui.popus.TextFieldAutoSuggestPopupBinder;
import com.cyleto.ui.utility.SmartTextField;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.collections.ObservableList;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;
import lombok.Getter;
import lombok.Setter;

public class AddProductForm extends VBox {

	@Getter @Setter VBox mainConatinerVbox ;
	@Getter @Setter SmartTextField nameTxtField ;
	@Getter @Setter SmartTextField categoryTxtField  ;
	@Getter @Setter ChoiceBox<String> measurementSelectTypeChoiceBox ;
	@Getter @Setter HBox categoryMeasurementHbox ;
	@Getter @Setter SmartTextField cGstTxtField ;
	@Getter @Setter SmartTextField sgstTextField ;
	@Getter @Setter SmartTextField priceTxtField ;
	@Getter @Setter SmartTextField keyCodeTxtField ;
	@Getter @Setter SmartTextField discountTxtField ;
	@Getter @Setter SmartTextField hsnNumberTxtField ;
	@Getter @Setter SmartTextField makingChargesTxtField;
	@Getter @Setter ChoiceBox<String> makingChargesTypeChoiceBox ;
	@Getter @Setter HBox makingChargesHbox ;
	@Getter @Setter SmartTextField weightTxtField;
	@Getter @Setter SmartTextField lessWeightTxtField ;
	@Getter @Setter ChoiceBox<String> weightUnitChoiceBox ;
	@Getter @Setter HBox weightTextBox ;
	@Getter @Setter TextArea descriptionTxtArea ;
	@Getter @Setter Button saveButton  ;
	@Getter @Setter Button addButton ;
	@Getter @Setter Button deleteButton ;
	@Getter @Setter Button resetButton ;
	
	@Getter @Setter Label titleLabel ;
	@Getter @Setter StackPane titleStackPane ;
	
	@Getter @Setter Button closeButton;
	
	/**
	 * Created at the end of the constructor over the category field. Add and save ask it whether
	 * rates were entered for a new category and read those rates from its form.
	 */
	@Getter @Setter TextFieldPopup textFieldPopup ;
	
	@Getter @Setter HBox buttonHbox ;
	/**
	 * Initialised at declaration so it already exists when the constructor registers fields. Add
	 * and save both consult it before anything is stored.
	 */
	@Getter @Setter TextFieldFamilyValidation textFieldFamilyValidation =new TextFieldFamilyValidation() ;
	
	
	
	public AddProductForm() {
		mainConatinerVbox = new VBox() ;
		
		titleLabel = new Label( "ADD NEW ITEM") ;
		titleLabel.setPrefWidth(Double.MAX_VALUE);
		titleLabel.setId("title-label");
		titleLabel.setAlignment(Pos.CENTER);
		
		closeButton = new Button() ;
		closeButton.setId("close-button");
		
		
		titleStackPane = new StackPane(titleLabel, closeButton) ;
		StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
		StackPane.setMargin(closeButton, new Insets(5));
	
		nameTxtField = new SmartTextField() ;
		nameTxtField.setPromptText("Enter product name");
		nameTxtField.required(true);
		// Every field with a rule is added to the family validation that save and add consult.
		textFieldFamilyValidation.addSmartTextField(nameTxtField);
		
		categoryTxtField = new SmartTextField() ;
		categoryTxtField.setPromptText("Enter category");
		// The "isValid" entry in the field's properties map is preset to true here, as for price
		// and discount; the other registered fields are not given it.
		categoryTxtField.getProperties().put("isValid", true );
		textFieldFamilyValidation.addSmartTextField(categoryTxtField);
		categoryTxtField.validateText(inputText ->{
						// The pattern allows an empty string, so a blank category passes; "Gold
						// 22" passes while "Gold-22" fails.
						if(!inputText.matches("[a-zA-Z0-9 ]*")){
							return "Special Character Not Allowed";
						}
						return "";
		});
		
		
		
		makingChargesTxtField = new SmartTextField() ;
		makingChargesTxtField.setPromptText("Making charges");
		textFieldFamilyValidation.addSmartTextField(makingChargesTxtField);
		makingChargesTxtField.validateText(inputText ->{
			
			// Only whole numbers pass, because buildProduct parses this field with
			// Integer.valueOf; "150" passes, "2.5" fails, and an empty field passes and becomes 0.
			if(!inputText.matches("^[0-9]*$")) {
				return "Only numbers are allowed";
			}
			return "";
		});
		
		makingChargesTypeChoiceBox = new ChoiceBox<>() ;
		makingChargesTypeChoiceBox.getItems().addAll(
				Measurement.QTY.getValue(),
				WeightMeasurement.MILLI_GRAM.getValue(),
				WeightMeasurement.GRAM.getValue() ,
				WeightMeasurement.KILO_GRAM.getValue(),
				WeightMeasurement.TONN.getValue()
					 );
		
		// Gram matches the default WEIGHT measurement, and it is the same unit the weight branch
		// of addEvents selects.
		makingChargesTypeChoiceBox.setValue(WeightMeasurement.GRAM.getValue());
		
		weightTxtField = new SmartTextField() ;
		weightTxtField.setPromptText("Weight");
		textFieldFamilyValidation.addSmartTextField(weightTxtField);
		weightTxtField.validateText( text ->  
			{
				// Digits with an optional fraction, or nothing: "12" and "12.5" pass, ".5" and
				// "12." fail, and blank becomes 0 in buildProduct.
				if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
					return "Only digits are allowed";	
				}
				return "";
			});
		
		lessWeightTxtField = new SmartTextField();
		lessWeightTxtField.setPromptText("Less Weight");
		textFieldFamilyValidation.addSmartTextField(lessWeightTxtField);
		lessWeightTxtField.validateText( text -> { 
			if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
				return "Only digits are allowed";
						
			}
			return "";
		});
		
		weightUnitChoiceBox = new ChoiceBox<>() ;
		weightUnitChoiceBox.getItems().addAll( 
				WeightMeasurement.MILLI_GRAM.getValue(),
				WeightMeasurement.GRAM.getValue() ,
				WeightMeasurement.KILO_GRAM.getValue(),
				WeightMeasurement.TONN.getValue()
					 );
		weightUnitChoiceBox.setValue(WeightMeasurement.GRAM.getValue());
		
		weightTextBox = new HBox( weightTxtField, lessWeightTxtField,weightUnitChoiceBox) ;
		weightTextBox.setSpacing(2);
		
		// The shares 0.35, 0.35 and 0.30 add up to the container's full width; at 400 px that is
		// 140, 140 and 120.
		weightTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.35));
		lessWeightTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.35));
		weightUnitChoiceBox.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.30));
		// The height follows the making-charges field rather than the weight field, as the
		// making-charges choice box does further down.
		weightUnitChoiceBox.prefHeightProperty().bind(makingChargesTxtField.heightProperty());
		
		
		makingChargesHbox = new HBox(makingChargesTxtField ,makingChargesTypeChoiceBox) ;
		makingChargesHbox.setSpacing(2);
		
		makingChargesTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.7));
		makingChargesTypeChoiceBox.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.3));
		makingChargesTypeChoiceBox.prefHeightProperty().bind(makingChargesTxtField.heightProperty());
		
		measurementSelectTypeChoiceBox = new ChoiceBox<>() ;
		measurementSelectTypeChoiceBox.setPrefHeight(Double.MAX_VALUE);
		measurementSelectTypeChoiceBox.getItems().addAll(
				Measurement.QTY.getValue(),
				Measurement.WEIGHT.getValue()
				 ); 
		// The form starts in weight mode, which is why the price field is created disabled.
		measurementSelectTypeChoiceBox.setValue(Measurement.WEIGHT.getValue());
		
		categoryMeasurementHbox = new HBox( categoryTxtField, measurementSelectTypeChoiceBox );
		categoryMeasurementHbox.setSpacing(2);
		categoryMeasurementHbox.setPrefHeight(24);
	 
		cGstTxtField = new SmartTextField() ;
		cGstTxtField.setPromptText("CGST");
		textFieldFamilyValidation.addSmartTextField(cGstTxtField);
		cGstTxtField.validateText(text -> { 
			// Digits with an optional fraction, as the value is stored as a float and the edit
			// form shows it as, e.g., "1.5".
			if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
				return "Only digits are allowed";
			}
			return "";
		});
		
		sgstTextField = new SmartTextField() ;
		sgstTextField.setPromptText("SGST");
		textFieldFamilyValidation.addSmartTextField(sgstTextField);
		sgstTextField.validateText(text -> {
			if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
				return "Only digits are allowed";
			}
			return "";
		});
		
		
		// Not registered with the family validation and given no rule; its text goes into the
		// product as typed.
		hsnNumberTxtField = new SmartTextField() ;
		hsnNumberTxtField.setPromptText("HSN Number");
		
		priceTxtField = new SmartTextField() ;
		priceTxtField.setPromptText("Price");
		// Disabled because the measurement starts as weight; addEvents enables it only when
		// quantity is chosen.
		priceTxtField.setDisable(true);
		priceTxtField.getProperties().put("isValid", true );
		textFieldFamilyValidation.addSmartTextField(priceTxtField);
		priceTxtField.validateText(text -> {
			if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
				return "Only digits are allowed";
			}
			return "";
		});
		
		discountTxtField = new SmartTextField() ;
		discountTxtField.setPromptText("Discount%");
		discountTxtField.getProperties(). put("isValid" ,true );
		textFieldFamilyValidation.addSmartTextField(discountTxtField);
		discountTxtField.validateText(text -> {
			if( !text.matches("^(\\d+(\\.\\d+)?)?$")) {
				return "Only digits are allowed";
			}
			return "";
		});
		
		keyCodeTxtField = new SmartTextField();
		keyCodeTxtField.setPromptText("Key code");
		textFieldFamilyValidation.addSmartTextField(keyCodeTxtField);
		// Duplicates are checked before the digit rule, so a key code already in use reports "Key
		// Code Already assigned" even when it also has non-digits. The match ignores case and
		// reads the field's current text. The edit window disables the field, which then holds
		// the edited product's own code.
		keyCodeTxtField.validateText(text -> { 
			// Each saved product's key code is compared with the field's current text, not with
			// the lambda's text argument.
			for(Product product : DataUtil.getObservableDataDto().getAvailableProductList() ) {
				// products saved without a key code have none to compare
				if(!keyCodeTxtField.isDisabled() && product.getKeyCode() != null && product.getKeyCode().equalsIgnoreCase(keyCodeTxtField.getText())) {
					return "Key Code Already assigned";
				}
			}
			if( !text.matches("[0-9]*")) {
				return "Only Digits are allowed";
			}
			
			return "";
		});
		
		
		descriptionTxtArea = new TextArea() ;
		
		saveButton = new Button() ;
		addButton = new Button() ;
		deleteButton = new Button() ;
		resetButton = new Button() ;
		
		FontAwesomeIcon saveButtonIcon = new FontAwesomeIcon() ;
		saveButtonIcon.setIconName("SAVE");
		saveButtonIcon.setId("save-button-icon");
		saveButtonIcon.setSize("15px");
		saveButton.setGraphic(saveButtonIcon);
		saveButton.setPrefHeight(Double.MAX_VALUE );
		
		FontAwesomeIcon addButtonIcon =new FontAwesomeIcon() ;
		addButtonIcon.setIconName("PLUS");
		addButtonIcon.setId("add-button-icon");
		addButtonIcon.setSize("15px");
		addButton.setGraphic(addButtonIcon);
		addButton.setPrefHeight(Double.MAX_VALUE );
		
		FontAwesomeIcon deleteButtonIcon = new FontAwesomeIcon();
		deleteButtonIcon.setIconName("TRASH");
		deleteButtonIcon.setId("delete-button-icon");
		deleteButtonIcon.setSize("15px");
		deleteButton.setGraphic(deleteButtonIcon);
		deleteButton.setPrefHeight(Double.MAX_VALUE );
		
		FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon() ;
		closeButtonIcon.setIconName("CLOSE");
		closeButtonIcon.setId("delete-button-icon");
		closeButtonIcon.setSize("15px");
		closeButton.setGraphic(closeButtonIcon);
		
		
		FontAwesomeIcon resetButtonIcon = new FontAwesomeIcon();
		resetButtonIcon.setIconName("REFRESH");
		resetButtonIcon.setId("reset-button-icon");
		resetButtonIcon.setSize("15px");
		resetButton.setGraphic(resetButtonIcon);
		resetButton.setPrefHeight(Double.MAX_VALUE );
		
		HBox taxHbox = new HBox(cGstTxtField, sgstTextField, hsnNumberTxtField) ;
		taxHbox.setSpacing(2);
		
		HBox priceNKeyCodeHbox = new HBox(priceTxtField,discountTxtField, keyCodeTxtField) ;
		priceNKeyCodeHbox.setSpacing(2);
		
		buttonHbox  = new HBox(saveButton, addButton, resetButton, deleteButton );
		buttonHbox.setSpacing(2);
		buttonHbox.setId("button-hbox");
		buttonHbox.setPrefHeight(40);
		
		descriptionTxtArea.setPrefHeight(90);
		descriptionTxtArea.setPromptText("Enter description of product here...");
		descriptionTxtArea.setWrapText(true);
		
		
		cGstTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.35));
		sgstTextField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.35));
		hsnNumberTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.30));
		
		// Price, discount and key code each take one third of the container width.
		priceTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(3));
		keyCodeTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(3));
		discountTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(3));
		
		
		// The four buttons each take a quarter of the container width.
		saveButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(4));
		addButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(4));
		deleteButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(4));
		resetButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(4));
		
		
		categoryTxtField.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.60));
		measurementSelectTypeChoiceBox.prefWidthProperty().bind(mainConatinerVbox.widthProperty().multiply(0.40));
		
		// Rows run top to bottom: name, category with measurement, making charges, weights, taxes,
		// price with key code, description, buttons.
		mainConatinerVbox.getChildren().addAll(nameTxtField, categoryMeasurementHbox, makingChargesHbox, weightTextBox,  taxHbox, priceNKeyCodeHbox, descriptionTxtArea, buttonHbox );
		mainConatinerVbox.setSpacing(15);
		
		this.getChildren().addAll(titleStackPane, mainConatinerVbox );
		
		getStylesheets().addAll("/css/AddProductForm.css");
		
		mainConatinerVbox.setPadding(new Insets(0, 15 ,10 , 15 ));
		setId("add-product-form");
		setSpacing(25);

		// The handlers wired here read textFieldPopup only when clicked, so creating the popup
		// afterwards, at the end of the constructor, is enough.
		addButtonEvents();
		addEvents();
		addTxtFieldValidations();
		addAutoSuggetionToTextFeild();
		
		ObservableList<String> categoryList = DataUtil.getObservableDataDto().getCategoryList();

		// The popup works on the inner TextField of the category field and on the category list
		// held by DataUtil.
		textFieldPopup = new TextFieldPopup(categoryTxtField.getTextField(),categoryList);
	}

	/**
	 * The only reaction to a change of measurement type. Choosing quantity sets the making-charges
	 * unit to quantity and enables price; choosing weight sets gram and disables price again.
	 * Because ChoiceBox fires its action whenever its value changes, clearForm's reset to WEIGHT
	 * also runs this.
	 */
	private void addEvents() {
		measurementSelectTypeChoiceBox.setOnAction( e -> {
			if( measurementSelectTypeChoiceBox.getValue().equalsIgnoreCase(Measurement.WEIGHT.getValue())) {
				makingChargesTypeChoiceBox.setValue(WeightMeasurement.GRAM.getValue());
				priceTxtField.setDisable(true);
			}else {
				makingChargesTypeChoiceBox.setValue(Measurement.QTY.getValue());
				priceTxtField.setDisable(false);
			}
		});
		
	}

	private void addAutoSuggetionToTextFeild() {
		
		
	}

	/**
	 * Close clears the form, then closes the Stage that holds this form's scene. Add stores the
	 * product and leaves the window open for the next item. Save does the same work, also calls
	 * the auto-suggest and category refreshes, and then closes the window. In each case, the
	 * fields are only cleared after everything else has read them.
	 */
	void addButtonEvents(){
		closeButton.setOnAction( e -> {
			clearForm();
			Stage stage = (Stage) getScene().getWindow();
			stage.close();
		});
		resetButton.setOnAction( e -> clearForm() );
		addButton.setOnAction( e -> {
			// The mandatory-field hook does nothing yet, so isFormValid alone decides whether the
			// product is added.
			valdiateMandatoryField();
			if( isFormValid() ) {
				
				Product product = buildProduct() ;
				RepositoryUtil.getProductRepositoryImpl().addNewItem(product);
				System.out.println("product added : "+ product);
				TileCardContainerUtil.update();
				
				
				if(textFieldPopup.getIsSalePurchaseRatesEnteredForNewCat()) {
					// Rate keys are the upper-cased category plus a suffix: for "gold" the keys
					// are GOLD_PURCHASE_RATE and GOLD_SELL_RATE. The keys must be written before
					// clearForm empties the category text they are built from.
					Rates.addCategoryRate(categoryTxtField.getText().toUpperCase() +"_PURCHASE_RATE" ,  textFieldPopup.getRatesForm().getBuyRateTextField().getText());
					Rates.addCategoryRate(categoryTxtField.getText().toUpperCase() +"_SELL_RATE" ,  textFieldPopup.getRatesForm().getSellRateTextField().getText());
				}
				
				clearForm();
			}
		});
		
		// Unlike add, save also refreshes the auto-suggest cards and fetches all categories again
		// after storing, so the new product and category show up, and then closes the window.
		saveButton.setOnAction( e -> {
			
			// Nothing is saved unless the registered fields pass.
			if( textFieldFamilyValidation.validateForRequiredFiled()) {
				
				// Add product To DataBase
				Product product = buildProduct() ;
				RepositoryUtil.getProductRepositoryImpl().addNewItem(product);
				System.out.println("product added : "+ product);
				
				// update ui panes 
				TileCardContainerUtil.update();
				TextFieldAutoSuggestPopupBinder.updateAutoSuggestPopupCards();
				ServiceUtil.getProductServiceImpl().fetchAllCategory();
				
				if(textFieldPopup.getIsSalePurchaseRatesEnteredForNewCat()) {
					Rates.addCategoryRate(categoryTxtField.getText().toUpperCase() +"_PURCHASE_RATE" ,  textFieldPopup.getRatesForm().getBuyRateTextField().getText());
					Rates.addCategoryRate(categoryTxtField.getText().toUpperCase() +"_SELL_RATE" ,  textFieldPopup.getRatesForm().getSellRateTextField().getText());
				}
				
				clearForm();

				Stage stage = (Stage) getScene().getWindow();
				stage.close();
			}
		});
		
		
		measurementSelectTypeChoiceBox.valueProperty().addListener((obs,oldVal, newVale ) ->{});
	}
	
	/**
	 * Converts the field's layout bounds to scene coordinates, then into the message's own
	 * coordinates, and then to its parent's. It places the message's top-left corner at the
	 * field's bottom-left corner. It works only while the message is hidden, so a message already
	 * showing is never moved.
	 */
	private void addValidationTextBounds(TextField textField, Text text) {
		if( 	!text.isVisible() ) {
			Bounds textBounds = textField.localToScene( textField.getLayoutBounds()) ;
			Bounds labelBoundsLocal = text.sceneToLocal(textBounds);
		 	Bounds labelBoundsParent = text.localToParent(labelBoundsLocal);
		 	
		 	text.relocate( labelBoundsParent.getMinX(), labelBoundsParent.getMaxY());
		 	
		 	text.setVisible(true);
		}
	}
	
	void addTxtFieldValidations() {}
	
	
	/**
	 * Empties every text input and resets the measurement to WEIGHT, which through addEvents also
	 * sets the making-charges unit back to gram and disables price. The weight-unit choice box
	 * keeps its current selection.
	 */
	public void clearForm() {
		nameTxtField.clear();
		categoryTxtField.clear();
		cGstTxtField.clear();
		sgstTextField.clear();
		discountTxtField.clear();
		makingChargesTxtField.clear();
		weightTxtField.clear();
		lessWeightTxtField.clear();
		hsnNumberTxtField.clear();
		priceTxtField.clear();
		keyCodeTxtField.clear();
		descriptionTxtArea.clear();
		
		measurementSelectTypeChoiceBox.setValue(Measurement.WEIGHT.getValue());
		
	}
	
	/**
	 * The result is whatever the shared family validation reports for its registered fields;
	 * nothing is added on top of it.
	 */
	public boolean isFormValid() {
		
		boolean isFormValid = textFieldFamilyValidation.validateForRequiredFiled();
		
		// TODO : Business validation
		
		return isFormValid;
	}
	
	public void valdiateMandatoryField() {}
	
	/**
	 * Only runs for a message that is showing. A 25 ms key frame flips its visibility, over 7
	 * auto-reversing cycles, which takes about 175 ms in all.
	 */
	private void addInvalidVibrationToText(Text text) {
		if(text.isVisible()) {
			Timeline timeline = new Timeline(
					new KeyFrame(Duration.millis(25), event -> text.setVisible(!text.isVisible()))
					);
			timeline.setCycleCount(7);
			timeline.setAutoReverse(true);
			timeline.play();
		}
	}
	
	/**
	 * Each blank numeric field becomes 0 and each filled one is parsed, so it depends on the
	 * validators having accepted only parsable text. For example, weight "12.5" becomes 12.5f,
	 * making charges "150" becomes 150, and an empty discount becomes 0. A blank key code becomes
	 * null, which is why the duplicate check skips products whose key code is null.
	 */
	public Product buildProduct() {
		Product build = Product.builder()
		.productName( nameTxtField.getText())
		.productCategory(categoryTxtField.getText())
		.measurementType(measurementSelectTypeChoiceBox.getValue())
		.makingCharges( makingChargesTxtField.getText().isBlank()?0: Integer.valueOf( makingChargesTxtField.getText()))
		.makingChargesUnit(makingChargesTypeChoiceBox.getValue())
		.grossWeight( weightTxtField.getText().isBlank()?0: Float.valueOf(weightTxtField.getText()) )
		.lessWeight( lessWeightTxtField.getText().isBlank() ? 0:  Float.valueOf(lessWeightTxtField.getText()))
		.weightUnit(weightUnitChoiceBox.getValue())
		.price(priceTxtField.getText().isBlank()?0: Float.valueOf(priceTxtField.getText())) 
		.cgst(cGstTxtField.getText().isBlank()? 0:Float.valueOf(cGstTxtField.getText()))
		.sgst(sgstTextField.getText().isBlank()? 0 : Float.valueOf(sgstTextField.getText()))
		.hsnNumber( hsnNumberTxtField.getText()) 
		.discount(discountTxtField.getText().isBlank() ? 0: Float.valueOf(discountTxtField.getText()))
		.keyCode(keyCodeTxtField.getText().isBlank()? null: keyCodeTxtField.getText())
		.description(descriptionTxtArea.getText()==null? null:descriptionTxtArea.getText())
		
		.build(); 
		
		return build  ;
	}
	
}
