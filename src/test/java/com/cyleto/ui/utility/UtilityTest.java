/*
 * Tests three utilities: NullCheckUtil.concatName with a missing middle name, how TraverseOnEnter
 * restores removed nodes, and the values a SmartTextFieldInDec hands to its consumer.
 */
package com.cyleto.ui.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.cyleto.FxTest;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Button;

import org.junit.jupiter.api.Test;

class UtilityTest extends FxTest {

    @Test
    void concatNameSkipsAMissingMiddleName() {
        assertEquals("Ram Patel", NullCheckUtil.concatName("Ram", null, "Patel"));
        // A middle name that is only a space is skipped in the same way as null, with no double
        // space left behind.
        assertEquals("Ram Patel", NullCheckUtil.concatName("Ram", " ", "Patel"));
    }

    @Test
    void traverseOnEnterPutsRemovedNodesBackWhereTheyWereOnceAfterAnyNumberOfResets() {
        TraverseOnEnter traverse = new TraverseOnEnter();
        // Buttons are JavaFX controls, so they are created on the FX thread.
        List<Button> buttons = fx(() -> List.of(new Button("a"), new Button("b"), new Button("c"), new Button("d"), new Button("e")));
        traverse.addAll(buttons.toArray(Button[]::new));
        traverse.removeNode(buttons.get(1));
        traverse.removeNode(buttons.get(3));
        // Resetting twice checks that nodes already put back are not inserted again; equality
        // needs the original five in their original order.
        traverse.resetToDefault();
        traverse.resetToDefault();
        assertEquals(buttons, traverse.nodeList);
    }

    @Test
    void smartTextFieldInDecStartsFromTheSupplierAndHandsOnSteppedAndTypedValues() {
        List<Integer> received = new ArrayList<>();
        fx(() -> {
            SmartTextField margin = SmartTextField.builder().promptText("Top Margin")
                    .allowTypingTo(text -> text.matches("\\d{0,10}")).build();
            // The supplier's 7 becomes the starting text but is not handed to the consumer;
            // received gets only later changes.
            SmartTextFieldInDec inDec = SmartTextFieldInDec.builder(margin).addConsumer(received::add).supplier(() -> 7).build();
            assertEquals("7", margin.getText());

            List<Button> buttons = inDec.getChildren().stream().filter(Button.class::isInstance).map(Button.class::cast).toList();
            // The expected list shows that button 1 steps up (7 → 8) and button 0 steps down (8 →
            // 7 → 6).
            buttons.get(1).fire();
            buttons.get(0).fire();
            buttons.get(0).fire();
            // "x" fails the digits-only typing filter and adds nothing to received; "12" passes
            // and is handed on as 12.
            margin.getTextField().replaceText(0, margin.getText().length(), "x");
            margin.getTextField().replaceText(0, margin.getText().length(), "12");
        });
        assertEquals(List.of(8, 7, 6, 12), received);
    }
}
