/*
 * Stores three customers with sales today, yesterday and 40 days ago, and two products in one
 * category, straight into the database. The first test drives the analytics chart through its
 * icon. It checks the table rows, one card's labels, the category bar, today's collection, and the
 * day, week and month navigation, then returns home. The second test calls the analytics service
 * directly to check that both date bounds are inclusive.
 */
package com.cyleto.ui.analytics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.RepositoryUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardContainer;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Runs right after the start, so today's collection holds only the sales stored here. */
@Order(2)
class AnalyticsTest extends FxTest {
    /**
     * The date form the analytics service takes for its bounds.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final LocalDate TODAY = LocalDate.now();

    @BeforeAll
    static void storeSales() {
        // Each customer call returns that customer's id, read back after the insert.
        Object today = customer("Meena", "Rampur"), yesterday = customer("Gopal", "Sitapur"), longAgo = customer("Hari", "Karnal");
        // Quantity products with zero weights, making charge and tax, priced 500 and 300 in the
        // same category, so their sales add up in one chart bar.
        RepositoryUtil.getProductRepositoryImpl().addNewItem(Product.builder().productName("Analytics Coin").productCategory("Analytics Coins")
                .measurementType("Qty").makingCharges(0).grossWeight(0f).lessWeight(0f).cgst(0f).sgst(0f).price(500f).discount(0f).build());
        RepositoryUtil.getProductRepositoryImpl().addNewItem(Product.builder().productName("Analytics Bar").productCategory("Analytics Coins")
                .measurementType("Qty").makingCharges(0).grossWeight(0f).lessWeight(0f).cgst(0f).sgst(0f).price(300f).discount(0f).build());
        Object productId = rows("select PRODUCT_ID from productDetails where PRODUCT_NAME='Analytics Coin'").get(0).get("PRODUCT_ID");
        // Today: 2 coins at 500 plus, below, 1 bar at 300. That gives the 1300 the chart bar and
        // today's collection are checked against, not the stored bill total of 1000 or the 800
        // paid.
        sale(today, LocalDateTime.now(), productId, 2);
        // Today's bill also holds one bar of the same category at another price.
        rows("insert into productSalesItem (FK_SALES_ID, FK_PRODUCT_ID, QUANTITY) values ((select max(SALES_ID) from productSales), "
                + "(select PRODUCT_ID from productDetails where PRODUCT_NAME='Analytics Bar'), 1)");
        // Yesterday's single coin gives the 500 the second test expects for that day alone.
        sale(yesterday, LocalDateTime.now().minusDays(1), productId, 1);
        // Forty days back is past any week or month period, so this sale must be left out of both.
        sale(longAgo, LocalDateTime.now().minusDays(40), productId, 1);
    }

    static Object customer(String firstName, String village) {
        ServiceUtil.getCustomerServiceImpl().addNewCustomer(Customer.builder().firstName(firstName).middleName("K").lastName("Analytics")
                .phoneNumber("9000000000").village(village).build());
        // The highest customer id is taken as the one just added.
        return rows("select max(customerId) as ID from customerInfo").get(0).get("ID");
    }

    static void sale(Object customerId, LocalDateTime when, Object productId, int quantity) {
        // Every sale stores a total of 1000, 800 paid and 200 remaining. These are the "₹800" and
        // "200" on the card and the "800" and "200" from the service.
        rows("insert into productSales (FK_CUSTOMER_ID, CREATED_DATE, BILLING_TOTAL, PAID_AMOUNT, REMAINING_AMOUNT) values (?, ?, 1000, 800, 200)",
                customerId, when.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        // The new sale's id is read back the same way, as the highest SALES_ID.
        Object salesId = rows("select max(SALES_ID) as ID from productSales").get(0).get("ID");
        rows("insert into productSalesItem (FK_SALES_ID, FK_PRODUCT_ID, QUANTITY) values (?, ?, ?)", salesId, productId, quantity);
    }

    static List<String> tableNames() {
        // Only names ending in "Analytics" are kept, so customers stored by other tests do not
        // disturb the checks. Names read first, middle and last, e.g. "Meena K Analytics".
        return fx(() -> DataUtil.getObservableDataDto().getAnalyticsItemCards().stream()
                .map(card -> card.customerNameLabel.getText()).filter(name -> name.endsWith("Analytics")).toList());
    }

    @Test
    void chartIconShowsTodaysBillsCategoryBarsPricedPerProductAndCollectionAndPeriodsReloadTheTable() {
        HBox mainContainer = (HBox) fx(() -> mainStage.getScene().lookup("#mainContainer"));
        // The chart icon replaces the middle panel, at index 1, with the sales chart.
        click(iconLabel(mainRoot(), "BAR_CHART"));
        SalesChart chart = (SalesChart) fx(() -> mainContainer.getChildren().get(1));

        assertEquals(List.of("Meena K Analytics"), tableNames());
        AnalyticsItemCard card = fx(() -> DataUtil.getObservableDataDto().getAnalyticsItemCards().stream()
                .filter(c -> c.customerNameLabel.getText().startsWith("Meena")).findFirst().get());
        // The card's labels run name, village, paid amount with the rupee sign, and remaining
        // amount.
        assertEquals(List.of("Meena K Analytics", "Rampur", "₹800", "200"),
                fx(() -> card.getChildren().stream().map(label -> ((Label) label).getText()).toList()));
        assertTrue(fx(() -> chart.getDataSeries().getData().stream()
                .anyMatch(bar -> bar.getXValue().equals("Analytics Coins") && bar.getYValue().intValue() == 1300)));
        assertEquals("1300/-", fx(() -> chart.getAnalyticsTopBar().getTodaysCollection().getText()));

        AnalyticsActionBottomBar bar = fx(() -> find(chart, AnalyticsActionBottomBar.class, b -> true));
        // The left arrow moves one day back to yesterday's sale, and the right arrow returns to
        // today.
        click(bar.leftLabel);
        assertEquals(List.of("Gopal K Analytics"), tableNames());
        click(bar.rightLabel);
        assertEquals(List.of("Meena K Analytics"), tableNames());

        // setSelected sets the state, and the press fires the button's action, which reloads the
        // table for the week.
        fx(() -> bar.weeklyRadioButton.setSelected(true));
        press(bar.weeklyRadioButton);
        assertTrue(tableNames().contains("Meena K Analytics"));
        assertTrue(!tableNames().contains("Hari K Analytics"));
        // In weekly mode the left arrow moves a whole period back, so today's sale drops out.
        click(bar.leftLabel);
        assertTrue(!tableNames().contains("Meena K Analytics"));

        fx(() -> bar.monthlyRadioButton.setSelected(true));
        press(bar.monthlyRadioButton);
        assertTrue(tableNames().contains("Meena K Analytics"));
        assertTrue(!tableNames().contains("Hari K Analytics"));

        // The home icon puts the billing cards back in the middle panel.
        click(iconLabel(mainRoot(), "HOME"));
        assertInstanceOf(BillingCardContainer.class, fx(() -> mainContainer.getChildren().get(1)));
    }

    @Test
    void bothDateBoundsAreInclusiveAndOtherDaysAreLeftOut() throws Exception {
        String today = TODAY.format(DAY), yesterday = TODAY.minusDays(1).format(DAY);
        // Yesterday through today returns both customers, today's first, so neither bound is cut
        // off.
        List<AnalyticsTableDataDto> twoDays = ServiceUtil.getAnalyticsServiceImpl().getDayWiseItemSoldData(yesterday, today).stream()
                .filter(row -> row.getCustomerName().endsWith("Analytics")).toList();
        assertEquals(List.of("Meena K Analytics", "Gopal K Analytics"), twoDays.stream().map(AnalyticsTableDataDto::getCustomerName).toList());
        assertEquals("800", twoDays.get(0).getPaidAmount());
        assertEquals("200", twoDays.get(0).getRemainingAmount());

        // Yesterday alone holds only the single 500 coin. Today's 1300 is left out.
        assertEquals(500, ServiceUtil.getAnalyticsServiceImpl().getChartDataFromDtToDt(yesterday, yesterday).stream()
                .filter(row -> row.getCategory().equals("Analytics Coins")).findFirst().get().getTotalPrice());
    }
}
