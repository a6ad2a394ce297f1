/*
 * Checks a text field's text against a predicate on every key typed, marking it valid or invalid
 * by border colour and by showing or hiding a message popup; one static reference limits this to a
 * single open popup across all fields.
 */
package com.cyleto.ui.validator;

import com.cyleto.ui.popus.NotificationPopup;

import java.util.function.Predicate;

import javafx.scene.control.TextField;
import javafx.stage.Popup;

public class TextFieldValidator {
    // Popup currently on screen, shared across all validated fields so only one shows at a time
    static Popup notificationPopup;

    public static void validate(TextField textField, String invalidMessage, Predicate<String> predicate) {
        NotificationPopup notificationPopup = new NotificationPopup(invalidMessage);
        addEvents(notificationPopup, textField, predicate);
    }


    private static void addEvents(Popup notificationPopup, TextField textField, Predicate<String> predicate) {
        // setOnKeyTyped replaces any earlier key-typed handler, so calling validate twice on one
        // field keeps only the last predicate and message.
        textField.setOnKeyTyped(e -> {
            if (predicate.test(textField.getText())) {
                notificationPopup.hide();
                // The outcome is kept in the field's property map under "isValid" rather than
                // returned.
                textField.getProperties().put("isValid", true);
                textField.setStyle("-fx-border-color:#484f4f");
            } else {
                showPopupOnKeyTyped(notificationPopup, textField);
                textField.getProperties().put("isValid", false);
                textField.setStyle("-fx-border-color:red");
            }
        });
    }

    private static void showPopupOnKeyTyped(Popup popup, TextField textField) {
        // If the last shown popup is this same one, hiding it makes the isShowing check below
        // false, so it is shown again.
        if (notificationPopup != null) {
            notificationPopup.hide();
        }
        if (!popup.isShowing()) {
            // Anchored at the field's bottom-left corner in screen coordinates, placing the
            // message just below the field.
            popup.show(textField, textField.localToScreen(textField.getBoundsInLocal()).getMinX(),
                    textField.localToScreen(textField.getBoundsInLocal()).getMaxY());
            popup.setAutoHide(true);
            notificationPopup = popup;
        }
    }
}
