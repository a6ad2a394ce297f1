/*
 * Checks that a TextFieldFamilyValidation refuses its fields while a required one is blank or a
 * custom check returns a message, and that the field then shows that message.
 */
package com.cyleto.ui.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.ui.utility.SmartTextField;

import javafx.scene.control.Label;

import org.junit.jupiter.api.Test;

class TextFieldFamilyValidationTest extends FxTest {

    @Test
    void refusesABlankRequiredFieldAndAFailingCheckAndShowsWhy() {
        fx(() -> {
            TextFieldFamilyValidation family = new TextFieldFamilyValidation();
            SmartTextField name = new SmartTextField();
            name.setPromptText("First Name");
            name.required(true);
            SmartTextField email = new SmartTextField();
            // The check returns an empty string for a valid value and a message otherwise; blank
            // text passes, so a blank email is refused only when the field is required.
            email.validateText(text -> text.contains("@") || text.isBlank() ? "" : "Enter valid email");
            family.addSmartTextField(name);
            family.addSmartTextField(email);

            assertFalse(family.validateForRequiredFiled());
            // A refused field also records false under "isValid" in its node properties.
            assertEquals(false, name.getProperties().get("isValid"));
            assertTrue(visibleMessage(name).contains("required"));

            name.setText("Ram");
            email.setText("ram");
            // The name is now filled in, but "ram" has no "@", so the family is still refused,
            // this time by the email check.
            assertFalse(family.validateForRequiredFiled());
            assertEquals("Enter valid email", visibleMessage(email));

            email.setText("ram@shop.in");
            assertTrue(family.validateForRequiredFiled());
            // Once every field is valid, neither field shows a message.
            assertEquals("", visibleMessage(name) + visibleMessage(email));
        });
    }

    private static String visibleMessage(SmartTextField field) {
        Label message = find(field, Label.class, label -> label.isVisible() && label != field.getPromptText());
        // Gives "" when the field shows no visible Label, so a field with no message can be
        // compared with "".
        return message == null ? "" : message.getText();
    }
}
