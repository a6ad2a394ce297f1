/*
 * Puts an empty key-typed handler on the given text field, replacing any handler set earlier, and
 * always returns true.
 */
package com.cyleto.ui.utility;

import javafx.scene.control.TextField;

public class TextFieldAutoSuggetionUtil 
{
	public  static boolean addAutoSuggetion(TextField textField)
	{
		textField.setOnKeyTyped(e->
		{
		
		});
		return true;
	}
}
