/*
 * Drives customer jobs through the main window and checks the customerInfo and productSales
 * tables. The add form is opened from the USER icon, and the customer search window from Ctrl+C,
 * where Enter picks or adds, Escape closes and each card has edit and delete icons. Customers and
 * their sales are inserted directly where a test needs them; customerRow then reads back the
 * newest row by first name. Each test closes the windows it opens so later tests start from the
 * main window.
 */
package com.cyleto.ui.forms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.billingInterface.CustomerDetailsCard;
import com.cyleto.ui.Components.SearchWindow;

import java.util.List;
import java.util.Map;

import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.Test;

/** Adding, picking, updating and deleting customers, and the sign-out list window. */
class CustomerJobsTest extends FxTest {

    static AddCustomerForm openAddCustomerForm() {
        click(iconLabel(mainRoot(), "USER"));
        return openForm(AddCustomerForm.class);
    }

    static void fill(AddCustomerForm form, String first, String last, String phone, String village) {
        fx(() -> {
            form.getFirstNameTxtField().setText(first);
            form.getMiddleNameTxtField().setText("R");
            form.getLastNameTxtField().setText(last);
            form.getPhoneNumberTxtField().setText(phone);
            form.getVillageRegionTxtField().setText(village);
            form.getEmailTxtField().setText(first.toLowerCase() + "@shop.in");
        });
    }

    static Map<String, Object> customerRow(String firstName) {
        // Newest customer with that first name first; get(0) throws when there is none.
        return rows("select * from customerInfo where firstName=? order by customerId desc", firstName).get(0);
    }

    /** Opens the Ctrl+C customer window and types the text into its search field. */
    static CustomerSearchWindow searchCustomer(String text) {
        key(mainRoot(), KeyCode.C, true);
        CustomerSearchWindow window = openForm(CustomerSearchWindow.class);
        fx(() -> window.searchTextField.setText(text));
        // Waits until every card is in a scene; allMatch is true for an empty list, so a search
        // with no match returns at once.
        waitUntil(() -> window.cardContainerListView.getItems().stream().allMatch(card -> card.getScene() != null));
        return window;
    }

    @Test
    void addCustomerSavesItsFieldsAndABlankRequiredFieldOrABadEmailSavesNothing() {
        AddCustomerForm form = openAddCustomerForm();
        int before = rows("select * from customerInfo").size();
        // The village is left empty, so Save stores nothing and shows the required label on that
        // field.
        fill(form, "Suresh", "Patel", "0876543210", "");
        press(form.getSaveButton());
        assertEquals(before, rows("select * from customerInfo").size());
        assertTrue(fx(() -> find(form.getVillageRegionTxtField(), Label.class, l -> l.isVisible() && l.getText().contains("required")) != null));

        fx(() -> {
            form.getVillageRegionTxtField().setText("Anand");
            // An email without @ is also refused, with every required field filled.
            form.getEmailTxtField().setText("suresh at shop.in");
        });
        press(form.getSaveButton());
        assertEquals(before, rows("select * from customerInfo").size());

        fx(() -> form.getEmailTxtField().setText("suresh@shop.in"));
        press(form.getSaveButton());
        Map<String, Object> row = customerRow("Suresh");
        // COUNTRY is not filled by the form yet is stored as INDIA, and a new row has equal
        // created and modified times.
        assertEquals(List.of("R", "Patel", "0876543210", "Anand", "suresh@shop.in", "INDIA"), List.of(row.get("MIDDLENAME"), row.get("LASTNAME"),
                row.get("PHONENUMBER"), row.get("VILLAGE"), row.get("EMAILID"), row.get("COUNTRY")));
        assertEquals(row.get("CREATEDON"), row.get("MODIFIEDON"));
        assertFalse(fx(() -> form.getScene().getWindow().isShowing()));
    }

    @Test
    void pickACustomerForTheBillWithEnterCloseWithEscAndAddNewWhenNothingMatches() {
        ServiceUtil.getCustomerServiceImpl().addNewCustomer(Customer.builder().firstName("Lalita").middleName("M").lastName("Joshi")
                .phoneNumber("9111111111").village("Nadiad").build());
        Object customerId = customerRow("Lalita").get("CUSTOMERID");
        // One sale with 300 remaining, which the details card shows as the balance 300.0.
        rows("insert into productSales (FK_CUSTOMER_ID, REMAINING_AMOUNT) values (?, 300)", customerId);
        fx(() -> ServiceUtil.getCustomerServiceImpl().getAllCustomer());

        CustomerSearchWindow window = searchCustomer("lalita");
        assertEquals(1, fx(() -> window.cardContainerListView.getItems().size()));
        // Enter on the single match fills the bill's customer card, sets the holder's customer and
        // closes the window.
        key(window.searchTextField, KeyCode.ENTER, false);
        CustomerDetailsCard card = BillingCardContainer.customerDetailsCard;
        assertEquals(List.of("Lalita M Joshi", "9111111111", "Nadiad", "300.0"), fx(() -> List.of(card.getCustomerNameTxtField().getText(),
                card.getPhoneNumberTxtField().getText(), card.getVillageTxtField().getText(), card.getBalanceAmountTxtField().getText())));
        assertEquals(customerId.toString(), fx(() -> DataUtil.getObservableDataDto().getCustomer().getCustomerId()));
        assertFalse(fx(() -> window.getScene().getWindow().isShowing()));

        // The REFRESH icon clears the card and the holder's customer.
        click(iconLabel(card, "REFRESH"));
        assertEquals("", fx(() -> card.getCustomerNameTxtField().getText() + card.getVillageTxtField().getText()));
        assertNull(fx(() -> DataUtil.getObservableDataDto().getCustomer()));

        CustomerSearchWindow escaped = searchCustomer("lal");
        key(escaped.searchTextField, KeyCode.ESCAPE, false);
        assertFalse(fx(() -> escaped.getScene().getWindow().isShowing()));

        CustomerSearchWindow noMatch = searchCustomer("nobody by this name");
        // With no match, Enter opens the add customer form instead.
        key(noMatch.searchTextField, KeyCode.ENTER, false);
        AddCustomerForm form = openForm(AddCustomerForm.class);
        press(form.getCloseButton());
    }

    @Test
    void updateFromTheEditIconAndDeleteFromTheTrashIconWithItsSalesCount() {
        ServiceUtil.getCustomerServiceImpl().addNewCustomer(Customer.builder().firstName("Kiran").middleName("B").lastName("Desai")
                .phoneNumber("9222222222").village("Vadodara").zipCode("").build());
        Object customerId = customerRow("Kiran").get("CUSTOMERID");
        // A sale with nothing remaining is still counted by the delete dialog.
        rows("insert into productSales (FK_CUSTOMER_ID, REMAINING_AMOUNT) values (?, 0)", customerId);
        fx(() -> ServiceUtil.getCustomerServiceImpl().getAllCustomer());

        CustomerSearchWindow window = searchCustomer("kiran");
        CustomerPopupCard card = fx(() -> (CustomerPopupCard) window.cardContainerListView.getItems().get(0));
        // The edit icon opens the add form in update mode, prefilled with the stored values.
        click(card.editIconLabel);
        AddCustomerForm form = openForm(AddCustomerForm.class);
        assertEquals("Update customer", fx(() -> form.getTitleLabel().getText()));
        assertEquals("Vadodara", fx(() -> form.getVillageRegionTxtField().getText()));
        fx(() -> form.getVillageRegionTxtField().setText("Surat"));
        press(form.getSaveButton());
        assertEquals("Surat", customerRow("Kiran").get("VILLAGE"));
        press(form.getCloseButton());

        CustomerSearchWindow again = searchCustomer("kiran");
        CustomerPopupCard toDelete = fx(() -> (CustomerPopupCard) again.cardContainerListView.getItems().get(0));
        // The dialog counts the one sale; OK soft-deletes the customer and that sale, keeping both
        // rows.
        later(() -> click(toDelete.deleteIconLabel));
        DialogPane dialog = dialog();
        assertEquals("1 Sales will be deleted", fx(dialog::getHeaderText));
        answer(dialog, ButtonType.OK);
        assertEquals(1, customerRow("Kiran").get("SOFT_DELETE"));
        assertEquals(1, rows("select SOFT_DELETE from productSales where FK_CUSTOMER_ID=?", customerId).get(0).get("SOFT_DELETE"));
        assertFalse(fx(() -> again.cardContainerListView.getItems().contains(toDelete)));
        // Changing the search text must not bring the deleted card back.
        fx(() -> again.searchTextField.setText("kira"));
        assertFalse(fx(() -> again.cardContainerListView.getItems().contains(toDelete)));
        key(again.searchTextField, KeyCode.ESCAPE, false);
    }

    @Test
    void signOutIconOpensTheListWindowAndEscClosesIt() {
        // The SIGN_OUT icon opens a search window; Escape in its text field closes it.
        click(iconLabel(mainRoot(), "SIGN_OUT"));
        SearchWindow window = openForm(SearchWindow.class);
        TextField field = fx(() -> find(window, TextField.class, f -> true));
        key(field, KeyCode.ESCAPE, false);
        assertFalse(fx(() -> window.getScene().getWindow().isShowing()));
    }
}
