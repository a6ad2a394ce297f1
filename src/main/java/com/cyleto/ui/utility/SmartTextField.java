package com.cyleto.ui.utility;

import java.util.function.Function;
import java.util.function.Predicate;

import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.VBox;
import lombok.Builder;
import lombok.Getter;

/**
 * A text field with its prompt label above it and its validation message below it. Each text
 * change re-checks the field and keeps the result in getProperties() under "isValid", as
 * TextFieldValidator does for plain text fields.
 */
public class SmartTextField extends VBox {
	@Getter TextField textField = new TextField();
	Label promptLabel = new Label();
	Label messageLabel = new Label();
	boolean required;
	Function<String, String> validation = text -> "";

	public SmartTextField() {
		promptLabel.setId("prompt-label");
		textField.promptTextProperty().bind(promptLabel.textProperty());
		messageLabel.setStyle("-fx-text-fill:red; -fx-font-size:10");
		// A hidden message takes no room, so rows only grow while a field is invalid.
		messageLabel.managedProperty().bind(messageLabel.visibleProperty());
		messageLabel.setVisible(false);
		getChildren().addAll(promptLabel, textField, messageLabel);
		textField.textProperty().addListener((obs, oldText, newText) -> validate());
	}

	@Builder
	private SmartTextField(String promptText, Predicate<String> allowTypingTo) {
		this();
		setPromptText(promptText);
		if (allowTypingTo != null) {
			textField.setTextFormatter(new TextFormatter<String>(
					change -> allowTypingTo.test(change.getControlNewText()) ? change : null));
		}
	}

	public void setPromptText(String promptText) {
		promptLabel.setText(promptText);
	}

	public Label getPromptText() {
		return promptLabel;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public void clear() {
		textField.clear();
	}

	@Override
	public void requestFocus() {
		textField.requestFocus();
	}

	public void required(boolean required) {
		this.required = required;
	}

	/**
	 * The function returns the message for the current text, or "" when the text is fine.
	 */
	public void validateText(Function<String, String> validation) {
		this.validation = validation;
	}

	public void style(String style) {
		textField.setStyle(style);
	}

	/**
	 * Checks the current text, shows why it fails and stores the result under "isValid".
	 */
	public boolean validate() {
		String text = getText() == null ? "" : getText();
		String message = required && text.isBlank() ? promptLabel.getText() + " is required" : validation.apply(text);
		boolean isValid = message.isEmpty();
		messageLabel.setText(message);
		messageLabel.setVisible(!isValid);
		getProperties().put("isValid", isValid);
		return isValid;
	}
}
