/*
 * Static helpers for JavaFX text fields: some reject edits as they are typed, others attach
 * ControlsFX regex validators that only flag a field at INFO severity.
 */
package com.cyleto.model.utility;

import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

import org.controlsfx.validation.Severity;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

public class ValiadateTextUtil {

	public  static  Boolean  validateNumberOfLetters(Integer numberOfLetter,String string) {
		
		// False for a null string or a null or zero limit; otherwise true when the length is at
		// most the limit, e.g. "abc" with 3 passes and "abcd" fails.
		if(string == null)
			return false;
		else if(numberOfLetter == null || numberOfLetter == 0) 
			return false;
		else if(string.length() <= numberOfLetter)
			return true;
		else return false;
		
	}
	
	public  static  void allowOnlyText(TextField textfield) {
		
		
	textfield.setTextFormatter(new TextFormatter<>(c -> {
		
		// Returning null drops the edit, so any text that would end up empty or all digits is
		// refused: typing "7" fails, "a7" is kept.
		if(c.getControlNewText().matches("\\d*"))
			return null;
		else
			return c;

		
	}));
		
	}

	
	public  static  void allowDigitsWithSpecLength(TextField textfield,int length,String message) {
		
		ValidationSupport validationSupport = new ValidationSupport();
		validationSupport.registerValidator(textfield, Validator.createRegexValidator(message, "\\d{"+length+"}", Severity.INFO));

         // The validator only marks the field; this listener is what reverts over-long or
         // non-digit edits to the previous text.
         textfield.textProperty().addListener((observrb,oldValue,newValue)->{
	
        	 if(newValue.length() > length)
        		 textfield.setText(oldValue);
        	 if(!newValue.matches("\\d*"))
        		 textfield.setText(oldValue);
         });

 		
 	}


	public static void validateEmail(TextField email,String message) {
		ValidationSupport validationSupport = new ValidationSupport();
		validationSupport.registerValidator(email, Validator.createRegexValidator(message, "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+$", Severity.INFO));
		
	}
	
}
