/*
 * Exercises PaymentForm against the shared observable bill. One test checks how Recalculate and
 * Adjust split the sub total and balance over the cash, UPI and paid-balance fields. The other
 * bills real lines, prints, and checks the PDF print queue, the printed page, the stored sale rows
 * and the cleared bill. Products and category rates are stored once before the tests run, the
 * billing helpers come from BillingTest, and each test sets the static BILL back to empty totals
 * or lines before it ends.
 */
package com.cyleto.ui.forms;

import static com.cyleto.ui.billingInterface.BillingTest.billWeight;
import static com.cyleto.ui.billingInterface.BillingTest.orderSummary;
import static com.cyleto.ui.billingInterface.BillingTest.storeProduct;
import static com.cyleto.ui.billingInterface.BillingTest.tile;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.ObservableDataDto;
import com.cyleto.model.dto.Product;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardBottomBar;
import com.cyleto.ui.billing.BillingCardContainer;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.scene.control.Button;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The payment form's rules, and Print through the PDF printer stand-in (stubs/printer-setup.sh). */
public class PaymentTest extends FxTest {
    /**
     * The same bill object that PaymentForm reads its totals from, so a value set here on the FX
     * thread is what a new form sees.
     */
    static final ObservableDataDto BILL = DataUtil.getObservableDataDto();

    @BeforeAll
    public static void storeProducts() {
        // The PayGold sell rate of 6000 prices the 10 g chain line at 60000, which is where most
        // of the print test's sub total comes from.
        Rates.addCategoryRate("PAYGOLD_SELL_RATE", "6000");
        Rates.addCategoryRate("PAYGOLD_PURCHASE_RATE", "5000");
        storeProduct(Product.builder().productName("Pay Chain").productCategory("PayGold").measurementType("Weight")
                .makingCharges(100).makingChargesUnit("g").grossWeight(0f).lessWeight(0f).weightUnit("g")
                .cgst(1.5f).sgst(1.5f).price(0f).discount(2f).hsnNumber("7113").build());
        storeProduct(Product.builder().productName("Pay Coin").productCategory("PayCoins").measurementType("Qty")
                .makingCharges(0).grossWeight(0f).lessWeight(0f).cgst(9f).sgst(9f).price(250f).discount(5f).build());
    }

    /** Empties the bill and bills a weight line (10 g sold) and two Pay Coins. */
    public static void billWeightAndCoins() {
        // Reset empties the bill first, so lines left by an earlier test cannot change the totals
        // asserted later.
        press(orderSummary().getResetButton());
        billWeight(tile("Pay Chain"), "Sell Item", "10.5", "0.5", "50");
        // Clicking the same tile twice gives one coin line with quantity 2, not two lines, as the
        // stored quantities later show.
        click(tile("Pay Coin"));
        click(tile("Pay Coin"));
    }

    public static PaymentForm openPaymentForm() {
        // The predicate accepts anything, so this takes the first bottom bar found under the main
        // window.
        BillingCardBottomBar bottomBar = fx(() -> find(mainRoot(), BillingCardBottomBar.class, b -> true));
        // The print button is found by its id; pressing it opens the payment form, which openForm
        // then returns.
        press(fx(() -> find(bottomBar, Button.class, b -> "print-button".equals(b.getId()))));
        return openForm(PaymentForm.class);
    }

    public static int printedJobs() {
        try {
            // Lists completed jobs on the queue named PDF; each job line starts with its id,
            // "PDF-" and a number. Error output is merged in so it cannot fill up and block, and
            // its lines do not start with "PDF-".
            Process lpstat = new ProcessBuilder("lpstat", "-W", "completed", "-o", "PDF").redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(lpstat.getInputStream()))) {
                return (int) reader.lines().filter(line -> line.startsWith("PDF-")).count();
            }
        } catch (Exception e) {
            // Any failure, such as lpstat not being installed, fails the test instead of reading
            // as zero jobs.
            throw new AssertionError(e);
        }
    }

    public static void waitForPrintedJobs(int count) throws InterruptedException {
        // Printing runs asynchronously, so this polls every 200 ms for up to 30 seconds.
        long end = System.currentTimeMillis() + 30_000;
        while (printedJobs() < count) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no print job reached the PDF queue");
            Thread.sleep(200);
        }
    }

    @Test
    void recalculateAndAdjustFollowThePaymentRules() {
        fx(() -> {
            BILL.getBillingSubTotal().set(1000);
            BILL.getBalanceAmount().set(500);
        });
        PaymentForm form = fx(PaymentForm::new);
        fx(() -> {
            form.cashTextField.setText("600");
            form.upiTextField.setText("300");
            form.paidBalanceAmountTextField.setText("200");
        });
        press(form.recalculateButton);
        // Paid is cash plus UPI, 600 + 300 = 900; remaining is 1000 − 900 = 100; remaining balance
        // is 500 − 200 = 300.
        assertEquals(List.of(900f, 100f, 300f), fx(() -> List.of(form.paidAmount.get(), form.remainingAmount.get(), form.remainingBalanceAmount.get())));

        fx(() -> form.upiTextField.setText("250"));
        // Adjust fits cash to what UPI leaves of the sub total: 1000 − 250 = 750, so paid becomes
        // 1000 and remaining 0.
        press(form.adjustButton);
        assertEquals(List.of(750f, 1000f, 0f), fx(() -> List.of(form.cashAmount.get(), form.paidAmount.get(), form.remainingAmount.get())));
        // Zeroes the shared totals so the print test starts from an empty bill.
        fx(() -> {
            BILL.getBillingSubTotal().set(0);
            BILL.getBalanceAmount().set(0);
        });
    }

    @Test
    void printWithACustomerRecalculatesPrintsStoresTheSaleAndClearsTheBillAndWithoutOneStoresNothing() throws Exception {
        ServiceUtil.getCustomerServiceImpl().addNewCustomer(Customer.builder().firstName("Payal").middleName("N").lastName("Mehta")
                .phoneNumber("9333333333").village("Bhuj").build());
        // The largest id is taken to be the customer just added.
        String customerId = rows("select max(customerId) as ID from customerInfo").get(0).get("ID").toString();
        billWeightAndCoins();
        fx(() -> {
            BILL.setCustomer(Customer.builder().customerId(customerId).firstName("Payal").middleName("N").lastName("Mehta").build());
            BillingCardContainer.customerDetailsCard.getCustomerNameTxtField().setText("Payal N Mehta");
        });
        // Kept so the test can show that a new billing number is issued once the sale is stored.
        String billingNumber = fx(() -> BILL.getBillingNumber().get());
        // Completed jobs from earlier runs stay in the list, so the test waits for this count plus
        // one, not for a fixed number.
        int jobs = printedJobs();

        PaymentForm form = openPaymentForm();
        fx(() -> {
            form.cashTextField.setText("60000");
            form.upiTextField.setText("215");
        });
        press(form.printButton);
        waitForPrintedJobs(jobs + 1);
        // The default landscape A5 bill lies turned on the page, its right side along the top edge,
        // which stays blank when the whole bill is fitted to the page.
        BufferedImage page = newestPrintedPage();
        // Masking with 0xF0F0F0 leaves the full mask only when every channel is at least 240, so
        // each pixel in the top 10 rows must be close to white.
        for (int y = 0; y < 10; y++)
            for (int x = 0; x < page.getWidth(); x++)
                assertTrue((page.getRGB(x, y) & 0xF0F0F0) == 0xF0F0F0, "bill cut off at the page edge, pixel " + x + "," + y);

        Map<String, Object> sale = rows("select * from productSales where FK_CUSTOMER_ID=?", customerId).get(0);
        // The figures agree with each other: sub total 60500 = 10 × 6000 + 2 × 250, discount 1225
        // = 2% of 60000 + 5% of 500, tax 1890 = 3% of 60000 + 18% of 500, total 60500 + 1890 +
        // 1050 − 1225 = 62215, paid 60000 + 215 = 60215, remaining 2000.
        assertEquals(List.of(60500.0, 1890.0, 1225.0, 1050.0, 62215.0, 60215.0, 2000.0, LocalDate.now().toString()),
                List.of(number(sale, "SUB_TOTAL"), number(sale, "TAX"), number(sale, "DISCOUNT"), number(sale, "MAKING_ADDITIONAL_CHARGES"),
                        number(sale, "BILLING_TOTAL"), number(sale, "PAID_AMOUNT"), number(sale, "REMAINING_AMOUNT"), sale.get("DELEVERY_DATE")));
        // Rows in SALES_ITEM_ID order: the chain line with quantity 1, then the merged coin line
        // with quantity 2.
        assertEquals(List.of(1, 2), rows("select QUANTITY from productSalesItem where FK_SALES_ID=? order by SALES_ITEM_ID", sale.get("SALES_ID"))
                .stream().map(row -> row.get("QUANTITY")).toList());
        // Sorting the names makes the check independent of the order in which the product list
        // comes back.
        assertEquals(List.of("Pay Chain", "Pay Coin"), ServiceUtil.getSalesServiceImpl().getSaleBySalesId(((Number) sale.get("SALES_ID")).longValue())
                .getProductList().stream().map(Product::getProductName).sorted().toList());
        assertTrue(fx(() -> BILL.getBillingInterfaceCardList().isEmpty()));
        assertEquals("", fx(() -> BillingCardContainer.customerDetailsCard.getCustomerNameTxtField().getText()));
        assertNull(fx(BILL::getCustomer));
        assertNotEquals(billingNumber, fx(() -> BILL.getBillingNumber().get()));

        // A saved printer that is gone falls back to the default printer.
        Reciept.getGeneralPreference().put("SELECTED_PRINTER_NAME", "Gone Printer");
        // All sales are counted beforehand; an unchanged count after printing shows that the bill
        // without a customer stored no sale.
        int sales = rows("select * from productSales").size();
        click(tile("Pay Coin"));
        PaymentForm noCustomer = openPaymentForm();
        press(noCustomer.printButton);
        Reciept.getGeneralPreference().remove("SELECTED_PRINTER_NAME");
        waitForPrintedJobs(jobs + 2);
        assertEquals(sales, rows("select * from productSales").size());
        // Closes the second form and resets the bill, so the extra coin line does not carry into
        // later tests.
        press(noCustomer.closeButton);
        press(orderSummary().getResetButton());
    }

    /** The first page of the newest PDF that the printer stand-in put under ~/PDF, at 72 dpi. */
    static BufferedImage newestPrintedPage() throws IOException {
        File newest = Stream.of(new File(System.getenv("HOME"), "PDF").listFiles()).max(Comparator.comparingLong(File::lastModified)).get();
        try (PDDocument document = Loader.loadPDF(newest)) {
            return new PDFRenderer(document).renderImage(0);
        }
    }

    /**
     * Casting to Number lets integer and decimal columns both be compared as doubles.
     */
    static double number(Map<String, Object> row, String column) {
        return ((Number) row.get(column)).doubleValue();
    }
}
