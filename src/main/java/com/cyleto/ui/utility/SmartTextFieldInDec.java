/*
 * Lays out a row of a decrease button, a SmartTextField that takes the spare width, and an
 * increase button, in that order. The field starts at the supplier's value, and each later
 * non-blank text change, typed or set by a button, is parsed and passed to the consumer. Callers
 * build it only through builder(field), which presets the field.
 */
package com.cyleto.ui.utility;

import java.util.function.Consumer;
import java.util.function.Supplier;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.scene.control.Button;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import lombok.Builder;

/**
 * A number field between decrease and increase buttons. It starts from the supplier's value and
 * hands every new number, stepped or typed, to the consumer.
 */
public class SmartTextFieldInDec extends HBox {

	public static SmartTextFieldInDecBuilder builder(SmartTextField smartTextField) {
		return new SmartTextFieldInDecBuilder().smartTextField(smartTextField);
	}

	/**
	 * An empty builderMethodName stops Lombok from generating its own static builder(), so the
	 * one-argument builder above is the only entry.
	 */
	@Builder(builderMethodName = "")
	private SmartTextFieldInDec(SmartTextField smartTextField, Consumer<Integer> addConsumer, Supplier<Integer> supplier) {
		Button decreaseButton = new Button();
		decreaseButton.setGraphic(icon("MINUS"));
		Button increaseButton = new Button();
		increaseButton.setGraphic(icon("PLUS"));

		// The supplier is called once. Its value is set before the listener is added, so the
		// starting value is not passed to the consumer.
		smartTextField.setText(String.valueOf(supplier.get()));
		smartTextField.getTextField().textProperty().addListener((obs, oldText, newText) -> {
			if (!newText.isBlank()) {
				addConsumer.accept(Integer.valueOf(newText));
			}
		});
		// The decrease button stops at 0, so "0" stays "0". Blank text counts as 0, so increase
		// gives "1". Setting the text fires the listener, which passes the new number on.
		decreaseButton.setOnAction(e -> smartTextField.setText(String.valueOf(Math.max(0, value(smartTextField) - 1))));
		increaseButton.setOnAction(e -> smartTextField.setText(String.valueOf(value(smartTextField) + 1)));

		HBox.setHgrow(smartTextField, Priority.ALWAYS);
		getChildren().addAll(decreaseButton, smartTextField, increaseButton);
		setSpacing(2);
	}

	private static int value(SmartTextField smartTextField) {
		return smartTextField.getText().isBlank() ? 0 : Integer.parseInt(smartTextField.getText());
	}

	private static FontAwesomeIcon icon(String iconName) {
		FontAwesomeIcon icon = new FontAwesomeIcon();
		icon.setIconName(iconName);
		return icon;
	}
}
