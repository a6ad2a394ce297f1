package com.cyleto.ui.forms;

import com.cyleto.ui.utility.SmartTextField;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields a form checks before it saves.
 */
public class TextFieldFamilyValidation {
	List<SmartTextField> smartTextFields = new ArrayList<>();

	public void addSmartTextField(SmartTextField smartTextField) {
		smartTextFields.add(smartTextField);
	}

	/**
	 * Checks every registered field, so each failing one shows why, and is true only when all
	 * pass.
	 */
	public boolean validateForRequiredFiled() {
		boolean isValid = true;
		for (SmartTextField smartTextField : smartTextFields) {
			isValid &= smartTextField.validate();
		}
		return isValid;
	}
}
