/*
 * Opens the receipt editor from the payment form's PDF button and checks that it starts on the
 * thermal preview. Choosing paper, changing the orientation or the top margin is stored in
 * preferences and re-renders the preview. The company name is saved, and the sell label toggles.
 * Printing with a saved printer that is gone still adds one print job. It ends by restoring
 * landscape, closing its windows and resetting the bill.
 */
package com.cyleto.ui.Recipt;

import static com.cyleto.ui.billingInterface.BillingTest.orderSummary;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.cyleto.FxTest;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.ui.forms.PaymentForm;
import com.cyleto.ui.forms.PaymentTest;
import com.cyleto.ui.utility.SmartTextFieldInDec;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;

import org.junit.jupiter.api.Test;

/** The bill view (PaymentForm's PDF icon) and its receipt settings. */
class ReceiptEditorTest extends FxTest {

    static ImageView previewPage(PrinterReciptEditor editor) {
        // The preview page is the first ImageView inside the editor's wrapper pane.
        return fx(() -> find(editor.getReciptWrapperStackPane(), ImageView.class, view -> true));
    }

    @Test
    void billViewOpensOnTheThermalPreviewAndPaperSettingsAreStoredAndReRenderedAndItPrints() throws Exception {
        // Removing both printer keys makes the test start with no saved printer, whatever earlier
        // runs stored.
        Reciept.getGeneralPreference().remove("printerNameChoiceBox");
        Reciept.getGeneralPreference().remove("SELECTED_PRINTER_NAME");
        PaymentTest.storeProducts();
        PaymentTest.billWeightAndCoins();
        PaymentForm paymentForm = PaymentTest.openPaymentForm();
        // The PDF button is the first button with empty text and id "button" in the payment form.
        press(fx(() -> find(paymentForm, Button.class, b -> b.getText().isEmpty() && "button".equals(b.getId()))));
        PrinterReciptEditor editor = openForm(PrinterReciptEditor.class);
        assertInstanceOf(ThermalReceipt.class, fx(() -> editor.getReciptWrapperStackPane().getChildren().get(0)));
        // With no printer saved, none is chosen, so Print falls back to the default printer.
        assertNull(Reciept.getGeneralPreference().get("SELECTED_PRINTER_NAME", null));

        GeneralSettingTabNode general = (GeneralSettingTabNode) editor.getGeneralSettingTabNode();
        // THERMAL is selected first, so PAPER is a real change whichever value was selected
        // before.
        fx(() -> general.defaultPrinterChoiceBox.getSelectionModel().select("THERMAL"));
        fx(() -> general.defaultPrinterChoiceBox.getSelectionModel().select("PAPER"));
        assertEquals("PAPER", Reciept.getGeneralPreference().get("SELECTED_PRINTER", ""));
        // Landscape, the starting orientation, gives a 550-wide preview, and portrait gives 400.
        assertEquals(550.0, fx(() -> previewPage(editor).getFitWidth()));
        PrinterSettingsTabNode printer = editor.getPrinterSettingsTabNode();
        assertSame(printer, fx(() -> editor.getPrinterTab().getContent()));

        fx(() -> printer.orientationChoiceBox.getSelectionModel().select("Portrait"));
        assertEquals("Portrait", Reciept.getPaperOrientation());
        assertEquals(400.0, fx(() -> previewPage(editor).getFitWidth()));

        ImageView before = previewPage(editor);
        int topMargin = Reciept.getBillTopMargin();
        // The top margin's number field is the first child of that row. Its children run decrease,
        // field, increase, so index 2 is the increase button.
        SmartTextFieldInDec top = fx(() -> (SmartTextFieldInDec) printer.topBottomMarginHbox.getChildren().get(0));
        Node increase = fx(() -> top.getChildren().get(2));
        press((Button) increase);
        assertEquals(topMargin + 1, Reciept.getBillTopMargin());
        // A different ImageView shows the preview was rendered again after the margin change.
        assertNotSame(before, previewPage(editor));

        fx(() -> general.companyNameTxtField.setText("Laxmi Gold House"));
        press(general.saveButton);
        assertEquals("Laxmi Gold House", Reciept.getCompanyName());

        click(general.sellPurchaseLabel);
        fx(() -> general.checkBoxPopup.getSellIemLabelChkBox().fire());
        assertFalse(Reciept.getIsToIncludeSellLabel());
        // Firing a second time toggles the check box back, so later tests keep the sell label.
        fx(() -> general.checkBoxPopup.getSellIemLabelChkBox().fire());

        // A saved printer that is gone falls back to the default printer too.
        Reciept.getGeneralPreference().put("SELECTED_PRINTER_NAME", "Gone Printer");
        // The job count is read before printing, so the wait looks for exactly one more.
        int jobs = PaymentTest.printedJobs();
        press(general.printButton);
        // The key is removed once the press returns, so later tests see no saved printer.
        Reciept.getGeneralPreference().remove("SELECTED_PRINTER_NAME");
        PaymentTest.waitForPrintedJobs(jobs + 1);

        // Back to landscape, and the popup and editor are closed so later window searches do not
        // find them.
        fx(() -> {
            printer.orientationChoiceBox.getSelectionModel().select("LandScape");
            general.checkBoxPopup.hide();
            editor.getScene().getWindow().hide();
        });
        press(orderSummary().getResetButton());
    }
}
