/*
 * Builds a bill through the shared billing helpers: stored products, weights and coins, and a URD
 * purchase line at 90%. It renders the bill to PDF twice and reads the first page's size and text.
 * All labels shown on A4 portrait must appear, and they must all be gone on A5 landscape with the
 * labels off.
 */
package com.cyleto.model.utility;

import static com.cyleto.ui.billingInterface.BillingTest.billWeight;
import static com.cyleto.ui.billingInterface.BillingTest.orderSummary;
import static com.cyleto.ui.billingInterface.BillingTest.tile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.ui.forms.PaymentTest;

import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class GeneratePdfBillTest extends FxTest {

    record Bill(float width, float height, String text) {}

    static Bill bill() throws Exception {
        try (PDDocument document = Loader.loadPDF(fx(GeneratePdfBill::generateBill))) {
            PDRectangle page = document.getPage(0).getMediaBox();
            // A page turned by 90 or 270 has its width and height swapped, so an upright 420 by
            // 595 box turned by 90 reads as 595 wide and 420 high.
            boolean turned = document.getPage(0).getRotation() % 180 != 0;
            // Runs of whitespace become single spaces, so a phrase split over lines still matches.
            return new Bill(turned ? page.getHeight() : page.getWidth(), turned ? page.getWidth() : page.getHeight(), new PDFTextStripper().getText(document).replaceAll("\\s+", " "));
        }
    }

    /**
     * One flag switches all five receipt labels together.
     */
    static void settings(String size, String orientation, boolean shown) {
        Reciept.getPrinterPreferences().put("PAGE_SIZE", size);
        Reciept.getPrinterPreferences().put("ORIENTATION", orientation);
        Reciept.setIsToShowShopDetails(shown);
        Reciept.setIsToIncludeSellLabel(shown);
        Reciept.setIsToIncludeUrdPurchaseLabel(shown);
        Reciept.setIsToShowPurity(shown);
        Reciept.setIsToShowBillNumberTopBar(shown);
    }

    @Test
    void theBillFollowsThePageAndLabelSettings() throws Exception {
        PaymentTest.storeProducts();
        PaymentTest.billWeightAndCoins();
        billWeight(tile("Pay Chain"), "URD purchase", "10", "0", "90");
        Reciept.getGeneralPreference().put("companyNameTxtField", "Shree Ganesh Jewellers");
        try {
            settings("A4", "Portrait", true);
            Bill shown = bill();
            // Page sizes in PDF points, rounded: A4 is about 595.28 by 841.89, giving 595 and 842.
            assertEquals(List.of(595f, 842f), List.of((float) Math.round(shown.width()), (float) Math.round(shown.height())));
            for (String part : List.of("Shree Ganesh Jewellers", "Sell Item", "URD purchase", "(90.0%)", "Bill No:", "PayCoins Pay Coin 2"))
                assertTrue(shown.text().contains(part), part + " in " + shown.text());

            settings("A5", "LandScape", false);
            Bill hidden = bill();
            // A5 is about 419.53 by 595.28 points, so in landscape it rounds to 595 wide and 420
            // high.
            assertEquals(List.of(595f, 420f), List.of((float) Math.round(hidden.width()), (float) Math.round(hidden.height())));
            for (String part : List.of("Shree Ganesh Jewellers", "Sell Item", "URD purchase", "(90.0%)", "Bill No:"))
                assertFalse(hidden.text().contains(part), part + " in " + hidden.text());
            // With the top-bar bill number hidden, the text still holds "Bill Code:".
            assertTrue(hidden.text().contains("Bill Code:"));
        } finally {
            // Restores A5 landscape with all labels shown and clears this bill through the reset
            // button, whatever the assertions did.
            settings("A5", "LandScape", true);
            press(orderSummary().getResetButton());
        }
    }
}
