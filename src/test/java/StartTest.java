/*
 * Checks the first start of the program. The database tables exist, the main window shows its left
 * bar, billing cards and billing interface in that order, and the window is disabled while the
 * activation form is open.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.billingInterface.BillingInterface;
import com.cyleto.ui.container.LeftBar;
import com.cyleto.ui.forms.ApplicationActivationForm;

import java.util.List;

import javafx.scene.layout.HBox;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/** Runs first: the program's start in a fresh home, behind the licence gate. */
@Order(1)
class StartTest extends FxTest {

    @Test
    void startCreatesTablesAndShowsTheDisabledWindowWithTheActivationForm() {
        // rows() upper-cases column labels, so the name column is read under the key "NAME".
        List<String> tables = rows("select name from sqlite_master where type='table'").stream()
                .map(row -> (String) row.get("NAME")).toList();
        assertTrue(tables.containsAll(List.of("productDetails", "productSales", "productSalesItem", "keyValueData", "customerInfo")), tables.toString());

        HBox mainContainer = (HBox) fx(() -> mainStage.getScene().lookup("#mainContainer"));
        assertTrue(fx(mainStage::isShowing));
        assertEquals(List.of(LeftBar.class, BillingCardContainer.class, BillingInterface.class),
                fx(() -> mainContainer.getChildren().stream().map(Object::getClass).toList()));

        // A disabled root together with an open activation form shows that the licence gate is in
        // force.
        assertTrue(fx(() -> mainRoot().isDisabled()));
        assertNotNull(openForm(ApplicationActivationForm.class));
    }
}
