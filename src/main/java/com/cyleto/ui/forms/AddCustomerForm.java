/*
 * Builds a JavaFX pop-up form for entering a customer and saving it through the customer service
 * from ServiceUtil. The constructor creates and lays out the fields and registers the required and
 * validated fields in one TextFieldFamilyValidation group. It then wires the close, reset and save
 * buttons. Save checks that group, builds a Customer from the field texts, calls addNewCustomer,
 * clears the form and closes the owning Stage. Calling populateForm switches the form to editing:
 * it stores the customer, whose id buildCustomer then copies, fills the fields, and replaces the
 * save action with one that calls updateCustomer.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.utility.SmartTextField;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.Stage;
import javafx.util.Duration;

public class AddCustomerForm extends VBox {

	VBox mainConatinerVbox = new VBox();
	SmartTextField firstNameTxtField;
	SmartTextField middleNameTxtField;
	SmartTextField lastNameTxtField;
	HBox nameTxtFieldHbox;
	SmartTextField phoneNumberTxtField;
	SmartTextField countryCodeTxtFiled;
	SmartTextField emailTxtField;
	SmartTextField identityNumberTxtField;
	SmartTextField addressTextFiled;
	SmartTextField villageRegionTxtField;
	SmartTextField talukaTxtField;
	SmartTextField zipCodeTxtFiled;
	SmartTextField countryTxtField;
	HBox cityRegionHbox;
	HBox zipCountryHbox;
	HBox countryCodePhoneHbox;
	TextArea notesTextArea;
	Button saveButton;
	Button resetButton;
	Label titleLabel = new Label("ADD NEW CUSTOMER");
	StackPane titleStackPane;
	Button closeButton;

	HBox buttonHbox;

	/**
	 * Holds the fields checked together when save is pressed: first, middle and last name, phone,
	 * email and village region.
	 */
	TextFieldFamilyValidation textFieldFamilyValidation;
	/**
	 * Stays null while adding a new customer; populateForm or setCustomer sets it, and
	 * buildCustomer then copies its id into each Customer it builds.
	 */
	Customer customer;

	public AddCustomerForm() {
		// A preferred width of Double.MAX_VALUE lets the label fill the StackPane width so the
		// centred title spans the whole form, while the close button is stacked over it at the top
		// right.
		titleLabel.setPrefWidth(Double.MAX_VALUE);
		titleLabel.setId("title-label");
		titleLabel.setAlignment(Pos.CENTER);

		closeButton = new Button();
		closeButton.setId("close-button");
		titleStackPane = new StackPane(titleLabel, closeButton);
		StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
		StackPane.setMargin(closeButton, new Insets(5));

		// initializing name
		textFieldFamilyValidation = new TextFieldFamilyValidation();
		firstNameTxtField = new SmartTextField();
		firstNameTxtField.setPromptText("First Name");
		firstNameTxtField.required(true);
		textFieldFamilyValidation.addSmartTextField(firstNameTxtField);
		// The name rule allows only letters, digits and spaces, and "*" also accepts an empty
		// string, so an empty name passes here. Emptiness is covered separately by required(true).
		// The lambda reads the field's own text rather than inputText. For example, "Ravi 2"
		// returns "" while "Ravi!" returns the error message.
		firstNameTxtField.validateText(inputText -> {
			if (!firstNameTxtField.getText().matches("[a-zA-Z0-9 ]*"))
				return "Special Character Not Allowed";
			return "";
		});

		middleNameTxtField = new SmartTextField();
		middleNameTxtField.setPromptText("Middle Name");
		middleNameTxtField.required(true);
		textFieldFamilyValidation.addSmartTextField(middleNameTxtField);
		middleNameTxtField.validateText(inputText -> {
			if (!middleNameTxtField.getText().matches("[a-zA-Z0-9 ]*"))
				return "Special Character Not Allowed";
			return "";
		});

		lastNameTxtField = new SmartTextField();
		lastNameTxtField.setPromptText("Last Name");
		lastNameTxtField.setId("name-txt-field");
		lastNameTxtField.required(true);
		textFieldFamilyValidation.addSmartTextField(lastNameTxtField);
		lastNameTxtField.validateText(inputText -> {
			if (!lastNameTxtField.getText().matches("[a-zA-Z0-9 ]*"))
				return "Special Character Not Allowed";
			return "";
		});

		nameTxtFieldHbox = new HBox(firstNameTxtField, middleNameTxtField, lastNameTxtField);
		nameTxtFieldHbox.setSpacing(4);
		// Each of the three name fields takes a third of the row width; a 600-pixel row gives each
		// field a preferred width of 200.
		firstNameTxtField.prefWidthProperty().bind(nameTxtFieldHbox.widthProperty().divide(3));
		middleNameTxtField.prefWidthProperty().bind(nameTxtFieldHbox.widthProperty().divide(3));
		lastNameTxtField.prefWidthProperty().bind(nameTxtFieldHbox.widthProperty().divide(3));

		phoneNumberTxtField = new SmartTextField();
		phoneNumberTxtField.setPromptText("Phone Number");
		phoneNumberTxtField.setId("phone-number-txt-field");
		phoneNumberTxtField.required(true);
		textFieldFamilyValidation.addSmartTextField(phoneNumberTxtField);
		// Input is filtered rather than flagged: any edit that leaves something other than 0 to 10
		// digits is undone by restoring the previous text. For example, typing "x" after "98" puts
		// back "98", and an 11th digit is refused. Clearing the field still matches, because zero
		// digits are allowed.
		phoneNumberTxtField.getTextField().textProperty().addListener((obj, oldValue, newValue) -> {
			if (!newValue.matches("\\d{0,10}")) {
				phoneNumberTxtField.setText((oldValue));
			}
		});

		countryCodeTxtFiled = new SmartTextField();
		// The country code starts as "+91" and is not in the validation group.
		countryCodeTxtFiled.setText("+91");
		countryCodeTxtFiled.getProperties().put("isValid", true); // make it not required

		countryCodePhoneHbox = new HBox(countryCodeTxtFiled, phoneNumberTxtField);
		countryCodePhoneHbox.setSpacing(4);
		// Phone and country code split their row 80/20, so a 500-pixel row gives 400 and 100.
		phoneNumberTxtField.prefWidthProperty().bind(countryCodePhoneHbox.widthProperty().multiply(0.8));
		countryCodeTxtFiled.prefWidthProperty().bind(countryCodePhoneHbox.widthProperty().multiply(0.2));

		emailTxtField = new SmartTextField();
		emailTxtField.setPromptText("Email Id");
		emailTxtField.setId("phone-number-txt-field");
		emailTxtField.getProperties().put("isValid", true);
		textFieldFamilyValidation.addSmartTextField(emailTxtField);
		emailTxtField.validateText(inputText -> {
			if (!inputText.matches("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$") && !inputText.isBlank())
				return "Enter valid email";
			return "";
		});

		identityNumberTxtField = new SmartTextField();
		identityNumberTxtField.setPromptText("ID number");
		identityNumberTxtField.setId("phone-number-txt-field");
		identityNumberTxtField.getProperties().put("isValid", true);

		addressTextFiled = new SmartTextField();
		addressTextFiled.setPromptText("Street Address");
		addressTextFiled.setId("address-text-filed");
		addressTextFiled.getProperties().put("isValid", true);
		// The 20-pixel top margin is added on top of the container's 10-pixel spacing, which sets
		// the address block apart from the contact fields above it.
		VBox.setMargin(addressTextFiled, new Insets(20, 0, 0, 0));

		villageRegionTxtField = new SmartTextField();
		villageRegionTxtField.setPromptText("Village Region");
		villageRegionTxtField.setId("village-region-txtfield");
		// Village region is the only address field marked required and placed in the validation
		// group.
		villageRegionTxtField.required(true);
		textFieldFamilyValidation.addSmartTextField(villageRegionTxtField);

		talukaTxtField = new SmartTextField();
		talukaTxtField.setPromptText("Taluka");
		talukaTxtField.setId("taluka-txtfield");
		talukaTxtField.getProperties().put("isValid", true);

		cityRegionHbox = new HBox(villageRegionTxtField, talukaTxtField);
		cityRegionHbox.setSpacing(4);
		villageRegionTxtField.prefWidthProperty().bind(cityRegionHbox.widthProperty().divide(2));
		talukaTxtField.prefWidthProperty().bind(cityRegionHbox.widthProperty().divide(2));

		zipCodeTxtFiled = new SmartTextField();
		zipCodeTxtFiled.setPromptText("Zip code");
		zipCodeTxtFiled.setId("address-text-filed");
		// Same undo-on-mismatch filter as the phone field, limited to at most 6 digits, so
		// "4110012" cannot be entered and a letter is rolled back.
		zipCodeTxtFiled.getTextField().textProperty().addListener((obj, oldValue, newValue) -> {
			if (!newValue.matches("\\d{0,6}")) {
				zipCodeTxtFiled.setText((oldValue));
			}
		});

		countryTxtField = new SmartTextField();
		// The country starts as "INDIA". clearForm and populateForm never touch it, so it keeps
		// whatever text it holds across resets.
		countryTxtField.setText("INDIA");
		countryTxtField.getProperties().put("isValid", true);

		zipCountryHbox = new HBox(zipCodeTxtFiled, countryTxtField);
		zipCountryHbox.setSpacing(4);
		zipCodeTxtFiled.prefWidthProperty().bind(zipCountryHbox.widthProperty().divide(2));
		countryTxtField.prefWidthProperty().bind(zipCountryHbox.widthProperty().divide(2));

		notesTextArea = new TextArea();

		saveButton = new Button();
		resetButton = new Button();
		FontAwesomeIcon saveButtonIcon = new FontAwesomeIcon();
		saveButtonIcon.setIconName("SAVE");
		saveButtonIcon.setId("save-button-icon");
		saveButtonIcon.setSize("15px");
		saveButton.setGraphic(saveButtonIcon);
		saveButton.setPrefHeight(Double.MAX_VALUE);

		FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon();
		closeButtonIcon.setIconName("CLOSE");
		closeButtonIcon.setId("delete-button-icon");
		closeButtonIcon.setSize("15px");
		closeButton.setGraphic(closeButtonIcon);

		FontAwesomeIcon resetButtonIcon = new FontAwesomeIcon();
		resetButtonIcon.setIconName("REFRESH");
		resetButtonIcon.setId("reset-button-icon");
		resetButtonIcon.setSize("15px");
		resetButton.setGraphic(resetButtonIcon);
		resetButton.setPrefHeight(Double.MAX_VALUE);

		buttonHbox = new HBox(saveButton, resetButton);
		buttonHbox.setSpacing(2);
		buttonHbox.setId("button-hbox");
		buttonHbox.setPrefHeight(40);
		buttonHbox.setMinHeight(40);

		notesTextArea.setPrefHeight(90);
		notesTextArea.setPromptText("Enter description of product here...");
		notesTextArea.setWrapText(true);

		// Save and reset each take half the main container width, so they share the button row
		// equally.
		saveButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(2));
		resetButton.prefWidthProperty().bind(mainConatinerVbox.widthProperty().divide(2));

		// The order of this list is the vertical order of the form: names, phone, email, ID,
		// street, village/taluka, zip/country, notes, buttons.
		mainConatinerVbox.getChildren().addAll(nameTxtFieldHbox, countryCodePhoneHbox, emailTxtField,
				identityNumberTxtField, addressTextFiled, cityRegionHbox, zipCountryHbox, notesTextArea, buttonHbox);
		mainConatinerVbox.setSpacing(10);

		// The title pane sits above the main container with 30 pixels between them, set by
		// setSpacing(30) below.
		getChildren().addAll(titleStackPane, mainConatinerVbox);
		getStylesheets().addAll("/css/AddCustomerForm.css");
		mainConatinerVbox.setPadding(new Insets(0, 15, 10, 15));
		setId("add-product-form");
		setSpacing(30);
		// Button handlers are attached after all nodes exist because they use the fields and read
		// this form's scene.
		addButtonEvents();
		addAutoSuggetionToTextFeild();
	}

	private void addAutoSuggetionToTextFeild() {
	}

	void addButtonEvents() {
		// Closing clears the inputs first, then closes the window holding this form. The cast
		// requires that window to be a Stage.
		closeButton.setOnAction((e) -> {
			clearForm();
			Stage stage = (Stage) this.getScene().getWindow();
			stage.close();
		});
		resetButton.setOnAction(e -> clearForm());
		// Nothing is built or sent unless validateForRequiredFiled returns true. On success the
		// new customer goes to addNewCustomer, and the form is cleared and its Stage closed.
		// populateForm replaces this handler through addEvent.
		saveButton.setOnAction(e -> {
			if (textFieldFamilyValidation.validateForRequiredFiled()) {
				Customer customer = buildCustomer();
				ServiceUtil.getCustomerServiceImpl().addNewCustomer(customer);
				ServiceUtil.getCustomerServiceImpl().getAllCustomer();
				System.out.println("cutomer added : " + customer);
				this.clearForm();
				Stage stage = (Stage) this.getScene().getWindow();
				stage.close();
			}
		});
	}

	/**
	 * Converts the text field's layout bounds to scene coordinates, then into the Text node's
	 * local space, then into its parent's space. It places the Text 8 pixels above the field's
	 * top-left corner and shows it. A Text that is already visible is left where it is, so
	 * repeated calls do not move it.
	 */
	private void addValidationTextBounds(TextField textField, Text text) {
		if (!text.isVisible()) {
			Bounds textBounds = textField.localToScene(textField.getLayoutBounds());
			Bounds labelBoundsLocal = text.sceneToLocal(textBounds);
			Bounds labelBoundsParent = text.localToParent(labelBoundsLocal);

			text.relocate(labelBoundsParent.getMinX(), labelBoundsParent.getMinY() - 8);
			text.setVisible(true);
		}

	}

	/**
	 * Empties the inputs the user typed into. The country code, the country and the stored
	 * customer are not reset, so a cleared form opened from populateForm still carries that
	 * customer's id into buildCustomer.
	 */
	public void clearForm() {
		firstNameTxtField.clear();
		middleNameTxtField.clear();
		phoneNumberTxtField.clear();
		addressTextFiled.clear();
		villageRegionTxtField.clear();
		talukaTxtField.clear();
		zipCodeTxtFiled.clear();
		notesTextArea.clear();
		lastNameTxtField.clear();
		identityNumberTxtField.clear();
		emailTxtField.clear();
	}

	/**
	 * Produces a blink by toggling the Text's visibility on a 25 ms key frame over 7
	 * auto-reversing cycles. It runs only when the Text is currently shown.
	 */
	private void addInvalidVibrationToText(Text text) {
		if (text.isVisible()) {
			Timeline timeline = new Timeline(
					new KeyFrame(Duration.millis(25), event -> text.setVisible(!text.isVisible())));
			timeline.setCycleCount(7);
			timeline.setAutoReverse(true);
			timeline.play();
		}

	}

	/**
	 * Copies the current text of every input, including country code, country and notes, into a
	 * new Customer through its builder.
	 */
	public Customer buildCustomer() {
		Customer build = Customer.builder().firstName(firstNameTxtField.getText()).middleName(middleNameTxtField.getText()).lastName(lastNameTxtField.getText())
				.countryCode(countryCodeTxtFiled.getText()).phoneNumber(phoneNumberTxtField.getText()).idCardNumber(identityNumberTxtField.getText())
				.emailId(emailTxtField.getText())
				.streetAddress(addressTextFiled.getText())
				.taluka(talukaTxtField.getText())
				.village(villageRegionTxtField.getText())
				.zipCode(zipCodeTxtFiled.getText())
				.country(countryTxtField.getText())
				.notes(notesTextArea.getText())
				.build();

		// Passing on the stored customer's id makes the built object refer to that existing
		// record, which updateCustomer relies on. In add mode customer is null and the id keeps
		// the builder's default.
		if (this.customer != null)
			build.setCustomerId(this.customer.getCustomerId());

		return build;
	}

	/**
	 * The customer is stored before anything else so that the next save, now routed to
	 * updateCustomer, carries its id. The country code and country are not set from the customer
	 * and keep their current text.
	 */
	public void populateForm(Customer customer) {
		this.customer = customer;
		addEvent();
		firstNameTxtField.setText(customer.getFirstName());
		middleNameTxtField.setText(customer.getMiddleName());
		lastNameTxtField.setText(customer.getLastName());
		phoneNumberTxtField.setText(customer.getPhoneNumber());
		identityNumberTxtField.setText(customer.getIdCardNumber());
		villageRegionTxtField.setText(customer.getVillage());
		talukaTxtField.setText(customer.getTaluka());
		zipCodeTxtFiled.setText(customer.getZipCode());
		notesTextArea.setText(customer.getNotes());
		addressTextFiled.setText(customer.getStreetAddress());
		emailTxtField.setText(customer.getEmailId());
	}
	
	/**
	 * setOnAction holds a single handler, so this replaces the add-and-close action set in
	 * addButtonEvents. From then on, save builds the customer and calls updateCustomer, and the
	 * window stays open.
	 */
	public void addEvent() {
		this.saveButton.setOnAction(e -> {
			Customer customer = buildCustomer();
			ServiceUtil.getCustomerServiceImpl().updateCustomer(customer);
			ServiceUtil.getCustomerServiceImpl().getAllCustomer();
	});
	}

	public VBox getMainConatinerVbox() {
		return mainConatinerVbox;
	}

	public SmartTextField getFirstNameTxtField() {
		return firstNameTxtField;
	}

	public SmartTextField getMiddleNameTxtField() {
		return middleNameTxtField;
	}

	public SmartTextField getLastNameTxtField() {
		return lastNameTxtField;
	}

	public HBox getNameTxtFieldHbox() {
		return nameTxtFieldHbox;
	}

	public SmartTextField getPhoneNumberTxtField() {
		return phoneNumberTxtField;
	}

	public SmartTextField getCountryCodeTxtFiled() {
		return countryCodeTxtFiled;
	}

	public SmartTextField getEmailTxtField() {
		return emailTxtField;
	}

	public SmartTextField getIdentityNumberTxtField() {
		return identityNumberTxtField;
	}

	public SmartTextField getAddressTextFiled() {
		return addressTextFiled;
	}

	public SmartTextField getVillageRegionTxtField() {
		return villageRegionTxtField;
	}

	public SmartTextField getTalukaTxtField() {
		return talukaTxtField;
	}

	public SmartTextField getZipCodeTxtFiled() {
		return zipCodeTxtFiled;
	}

	public SmartTextField getCountryTxtField() {
		return countryTxtField;
	}

	public HBox getCityRegionHbox() {
		return cityRegionHbox;
	}

	public HBox getZipCountryHbox() {
		return zipCountryHbox;
	}

	public HBox getCountryCodePhoneHbox() {
		return countryCodePhoneHbox;
	}

	public TextArea getNotesTextArea() {
		return notesTextArea;
	}

	public Button getSaveButton() {
		return saveButton;
	}

	public Button getResetButton() {
		return resetButton;
	}

	public Label getTitleLabel() {
		return titleLabel;
	}

	public StackPane getTitleStackPane() {
		return titleStackPane;
	}

	public Button getCloseButton() {
		return closeButton;
	}

	public HBox getButtonHbox() {
		return buttonHbox;
	}

	public TextFieldFamilyValidation getTextFieldFamilyValidation() {
		return textFieldFamilyValidation;
	}

	public Customer getCustomer() {
		return customer;
	}

	/**
	 * These setters only swap the stored references. The nodes already placed in the scene, the
	 * width bindings and the button handlers were wired to the original objects in the constructor
	 * and stay attached to those.
	 */
	public void setMainConatinerVbox(VBox mainConatinerVbox) {
		this.mainConatinerVbox = mainConatinerVbox;
	}

	public void setFirstNameTxtField(SmartTextField firstNameTxtField) {
		this.firstNameTxtField = firstNameTxtField;
	}

	public void setMiddleNameTxtField(SmartTextField middleNameTxtField) {
		this.middleNameTxtField = middleNameTxtField;
	}

	public void setLastNameTxtField(SmartTextField lastNameTxtField) {
		this.lastNameTxtField = lastNameTxtField;
	}

	public void setNameTxtFieldHbox(HBox nameTxtFieldHbox) {
		this.nameTxtFieldHbox = nameTxtFieldHbox;
	}

	public void setPhoneNumberTxtField(SmartTextField phoneNumberTxtField) {
		this.phoneNumberTxtField = phoneNumberTxtField;
	}

	public void setCountryCodeTxtFiled(SmartTextField countryCodeTxtFiled) {
		this.countryCodeTxtFiled = countryCodeTxtFiled;
	}

	public void setEmailTxtField(SmartTextField emailTxtField) {
		this.emailTxtField = emailTxtField;
	}

	public void setIdentityNumberTxtField(SmartTextField identityNumberTxtField) {
		this.identityNumberTxtField = identityNumberTxtField;
	}

	public void setAddressTextFiled(SmartTextField addressTextFiled) {
		this.addressTextFiled = addressTextFiled;
	}

	public void setVillageRegionTxtField(SmartTextField villageRegionTxtField) {
		this.villageRegionTxtField = villageRegionTxtField;
	}

	public void setTalukaTxtField(SmartTextField talukaTxtField) {
		this.talukaTxtField = talukaTxtField;
	}

	public void setZipCodeTxtFiled(SmartTextField zipCodeTxtFiled) {
		this.zipCodeTxtFiled = zipCodeTxtFiled;
	}

	public void setCountryTxtField(SmartTextField countryTxtField) {
		this.countryTxtField = countryTxtField;
	}

	public void setCityRegionHbox(HBox cityRegionHbox) {
		this.cityRegionHbox = cityRegionHbox;
	}

	public void setZipCountryHbox(HBox zipCountryHbox) {
		this.zipCountryHbox = zipCountryHbox;
	}

	public void setCountryCodePhoneHbox(HBox countryCodePhoneHbox) {
		this.countryCodePhoneHbox = countryCodePhoneHbox;
	}

	public void setNotesTextArea(TextArea notesTextArea) {
		this.notesTextArea = notesTextArea;
	}

	public void setSaveButton(Button saveButton) {
		this.saveButton = saveButton;
	}

	public void setResetButton(Button resetButton) {
		this.resetButton = resetButton;
	}

	public void setTitleLabel(Label titleLabel) {
		this.titleLabel = titleLabel;
	}

	public void setTitleStackPane(StackPane titleStackPane) {
		this.titleStackPane = titleStackPane;
	}

	public void setCloseButton(Button closeButton) {
		this.closeButton = closeButton;
	}

	public void setButtonHbox(HBox buttonHbox) {
		this.buttonHbox = buttonHbox;
	}

	public void setTextFieldFamilyValidation(TextFieldFamilyValidation textFieldFamilyValidation) {
		this.textFieldFamilyValidation = textFieldFamilyValidation;
	}

	/**
	 * Setting a customer here has the same effect on buildCustomer's id copying as populateForm,
	 * but it leaves the save handler and the field texts unchanged.
	 */
	public void setCustomer(Customer customer) {
		this.customer = customer;
	}


}
