/*
 * Drives product jobs end to end through the main window and checks the UI and the productDetails
 * table together. The static helpers open the search bar's add form, fill it, save it and read
 * back the stored row. tileNames and suggestionNames read the same shared tile pane and suggestion
 * list that the tests then assert on. Each test leaves its forms and windows closed or hidden and
 * its search text cleared, because later tests look up the same single search bar, tile pane and
 * popups. Products added by earlier tests stay in the table, so counts are compared against a
 * before value rather than fixed numbers.
 */
package com.cyleto.ui.billing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyleto.FxTest;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.forms.AddProductForm;
import com.cyleto.ui.forms.TextFieldPopup;
import com.cyleto.ui.popus.AutoSuggestPopupCard;
import com.cyleto.ui.rates.RatesForm;
import com.cyleto.ui.utility.SmartTextField;

import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.scene.Scene;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/** Adding, editing, deleting, filtering and sorting products through the search bar and tiles. */
class ProductJobsTest extends FxTest {

    /**
     * The predicate accepts any node, so this returns the first TopSearchBar found under the main
     * root.
     */
    static TopSearchBar searchBar() {
        return fx(() -> find(mainRoot(), TopSearchBar.class, bar -> true));
    }

    static AddProductForm openAddProductForm() {
        TopSearchBar bar = searchBar();
        // The button is pressed only when the add stage is not already showing, so a form left
        // open by an earlier step is reused instead of being asked for again.
        if (!fx(() -> bar.getAddNewItemStage() != null && bar.getAddNewItemStage().isShowing())) press(bar.getAddNewItemButton());
        return openForm(AddProductForm.class);
    }

    /**
     * Making charges are always 120 and CGST is always 3; the save test checks the stored
     * MAKING_CHARGES against that 120.
     */
    static void fill(AddProductForm form, String name, String category, String weight) {
        fx(() -> {
            form.getNameTxtField().setText(name);
            form.getCategoryTxtField().setText(category);
            form.getWeightTxtField().setText(weight);
            form.getMakingChargesTxtField().setText("120");
            form.getCGstTxtField().setText("3");
        });
    }

    /**
     * Passes a null key code, so the key code field is left as the form has it.
     */
    public static Map<String, Object> addProduct(String name, String category) {
        return addProduct(name, category, null);
    }

    /** Adds a weight product through the search bar's form, with the key code when one is given, and returns its stored row. */
    static Map<String, Object> addProduct(String name, String category, String keyCode) {
        AddProductForm form = openAddProductForm();
        fill(form, name, category, "10.5");
        // Only null skips the field; an empty string is still written, which the edit test relies
        // on to store a product with no key code.
        if (keyCode != null) fx(() -> form.getKeyCodeTxtField().setText(keyCode));
        press(form.getSaveButton());
        // Takes the first row with that name; if the save stored nothing, get(0) throws
        // IndexOutOfBoundsException and the calling test fails here.
        return rows("select * from productDetails where PRODUCT_NAME=?", name).get(0);
    }

    /**
     * Reads the static tile pane in display order and casts every child to TileCard; the filter
     * and sort test depends on this order.
     */
    static List<String> tileNames() {
        return fx(() -> TileCardsContainer.tilePane.getChildren().stream()
                .map(tile -> ((TileCard) tile).getProduct().getProductName()).toList());
    }

    /**
     * Reads the shared suggestion card list in the data holder, not the search popup, so it
     * reflects stored products whatever the search text is.
     */
    static List<String> suggestionNames() {
        return fx(() -> DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList().stream()
                .map(card -> card.getProduct().getProductName()).toList());
    }

    /**
     * Matches the exact name; findFirst().get() throws NoSuchElementException when no card has it.
     */
    static AutoSuggestPopupCard suggestion(String name) {
        return fx(() -> DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList().stream()
                .filter(card -> card.getProduct().getProductName().equals(name)).findFirst().get());
    }

    @Test
    void saveStoresTheProductShowsItAndClosesTheForm() {
        AddProductForm form = openAddProductForm();
        fill(form, "Bangle", "Gold", "10.5");
        press(form.getSaveButton());

        Map<String, Object> row = rows("select * from productDetails where PRODUCT_NAME='Bangle'").get(0);
        assertEquals("Gold", row.get("PRODUCT_CATEGORY"));
        assertEquals("Weight", row.get("MEASUREMENT_TYPE"));
        assertEquals(10.5, ((Number) row.get("WEIGHT")).doubleValue());
        assertEquals(120, row.get("MAKING_CHARGES"));
        // Besides the row, Save must add a tile, a suggestion card and the new category, and close
        // the form's window.
        assertTrue(tileNames().contains("Bangle"));
        assertTrue(suggestionNames().contains("Bangle"));
        assertTrue(fx(() -> DataUtil.getObservableDataDto().getCategoryList().contains("Gold")));
        assertFalse(fx(() -> form.getScene().getWindow().isShowing()));
    }

    @Test
    void addStoresAndClearsAndAnEmptyNameABadNumberOrATakenKeyCodeStoresNothing() {
        AddProductForm form = openAddProductForm();
        fill(form, "Anklet", "Silver", "20");
        fx(() -> form.getKeyCodeTxtField().setText("4401"));
        // Unlike Save, Add stores the row, clears the fields and keeps the window open for the
        // next product.
        press(form.getAddButton());
        assertEquals(1, rows("select * from productDetails where PRODUCT_NAME='Anklet'").size());
        assertTrue(tileNames().contains("Anklet"));
        assertEquals("", fx(() -> form.getNameTxtField().getText() + form.getCategoryTxtField().getText()));
        assertTrue(fx(() -> form.getScene().getWindow().isShowing()));

        // Taken once so that each of the three rejected attempts below can be checked against the
        // same count.
        int before = rows("select * from productDetails").size();
        fill(form, "", "Silver", "5");
        press(form.getSaveButton());
        assertEquals(before, rows("select * from productDetails").size());
        assertTrue(fx(() -> form.getScene().getWindow().isShowing()));
        SmartTextField name = form.getNameTxtField();
        // Looks for a visible label inside the name field whose text mentions required, the form's
        // marker for the empty name.
        assertTrue(fx(() -> find(name, Label.class, label -> label.isVisible() && label.getText().contains("required")) != null));

        fill(form, "Anklet Pair", "Silver", "5");
        // A discount of "ten" does not parse as a number, so Add stores nothing.
        fx(() -> form.getDiscountTxtField().setText("ten"));
        press(form.getAddButton());
        assertEquals(before, rows("select * from productDetails").size());
        fx(() -> {
            form.getDiscountTxtField().clear();
            // With the discount cleared, the only remaining fault is key code 4401, already taken
            // by Anklet above, so Save still stores nothing.
            form.getKeyCodeTxtField().setText("4401");
        });
        press(form.getSaveButton());
        assertEquals(before, rows("select * from productDetails").size());
        press(form.getCloseButton());
    }

    @Test
    void aNewCategoryOpensTheRatesFormAndItsRatesAreStoredWithTheProduct() {
        AddProductForm form = openAddProductForm();
        // The window and the category field are focused before typing so that the later focus move
        // counts as leaving the category field.
        fx(() -> {
            ((Stage) form.getScene().getWindow()).requestFocus();
            form.getNameTxtField().setText("Platinum Chain");
            form.getCategoryTxtField().requestFocus();
            form.getCategoryTxtField().setText("Platinum");
        });
        waitUntil(() -> form.getCategoryTxtField().getTextField().isFocused());
        // Moving focus back to the name field leaves the category field with an unknown category,
        // Platinum, which is what opens the rates form.
        fx(() -> form.getNameTxtField().requestFocus());

        RatesForm ratesForm = openForm(RatesForm.class);
        assertEquals("Add Platinum rates", fx(() -> ratesForm.getTitleLabel().getText()));
        fx(() -> {
            ratesForm.getBuyRateTextField().setText("3000");
            ratesForm.getSellRateTextField().setText("3500");
        });
        press(ratesForm.getSaveButton());
        press(form.getSaveButton());

        // The expected keys are the upper-cased category followed by _PURCHASE_RATE and
        // _SELL_RATE, here PLATINUM with 3000 and 3500.
        assertEquals(3000, Rates.getCategoryRate("PLATINUM_PURCHASE_RATE"));
        assertEquals(3500, Rates.getCategoryRate("PLATINUM_SELL_RATE"));
        assertEquals(1, rows("select * from productDetails where PRODUCT_NAME='Platinum Chain'").size());
    }

    @Test
    void aCategoryTextThatStopsMatchingOpensTheRatesFormWhenLeft() {
        // Builds a TextFieldPopup on a fresh stage, with Gold as its only known category, to test
        // it apart from the add form.
        TextField category = new TextField(), other = new TextField();
        TextFieldPopup popup = fx(() -> {
            Stage stage = new Stage();
            stage.setScene(new Scene(new VBox(category, other)));
            stage.show();
            stage.requestFocus();
            category.requestFocus();
            return new TextFieldPopup(category, FXCollections.observableArrayList("Gold"));
        });
        waitUntil(category::isFocused);
        fx(() -> {
            // The text first matches Gold and then stops matching; moving focus to the other field
            // is what opens the rates form for Gold-Plated.
            category.setText("Gold");
            category.setText("Gold-Plated");
            other.requestFocus();
        });
        waitUntil(() -> popup.getRatesStage().isShowing());
        assertEquals("Add Gold-Plated rates", fx(() -> popup.getRatesForm().getTitleLabel().getText()));
        // Both the rates stage and the test stage are closed so no stray window remains for later
        // tests.
        fx(() -> {
            popup.getRatesStage().close();
            other.getScene().getWindow().hide();
        });
    }

    @Test
    void editFromTheSuggestionCardFillsTheFormAndSaveUpdates() {
        // The edit form must show the stored values, including the weight 10.5 written by fill.
        Map<String, Object> row = addProduct("Nose Pin", "Gold", "5151");
        click(suggestion("Nose Pin").getEditIconLabel());
        AddProductForm form = openForm(AddProductForm.class);
        assertEquals("Nose Pin", fx(() -> form.getNameTxtField().getText()));
        assertEquals("10.5", fx(() -> form.getWeightTxtField().getText()));

        fx(() -> form.getNameTxtField().setText("Nose Ring"));
        press(form.getSaveButton());
        // Looked up by PRODUCT_ID, so the rename must update the same row rather than add a new
        // one.
        assertEquals("Nose Ring", rows("select PRODUCT_NAME from productDetails where PRODUCT_ID=?", row.get("PRODUCT_ID")).get(0).get("PRODUCT_NAME"));
        assertTrue(tileNames().contains("Nose Ring"));
        assertFalse(tileNames().contains("Nose Pin"));
        press(form.getCloseButton());

        // An empty key code is stored as null, and the edit below must keep it null rather than
        // turn it into a value.
        Map<String, Object> plainRow = addProduct("Plain Nath", "Gold", "");
        assertEquals(null, plainRow.get("KEY_CODE"));
        click(suggestion("Plain Nath").getEditIconLabel());
        AddProductForm plain = openForm(AddProductForm.class);
        fx(() -> plain.getNameTxtField().setText("Plain Nath 2g"));
        press(plain.getSaveButton());
        Map<String, Object> edited = rows("select * from productDetails where PRODUCT_ID=?", plainRow.get("PRODUCT_ID")).get(0);
        assertEquals("Plain Nath 2g", edited.get("PRODUCT_NAME"));
        assertEquals(null, edited.get("KEY_CODE"));
        press(plain.getCloseButton());
    }

    @Test
    void deleteFromTheSuggestionCardNamesTheSalesAndSoftDeletes() {
        Object productId = addProduct("Toe Ring", "Silver").get("PRODUCT_ID");
        // One sales item pointing at the product, so the delete dialog below has exactly one sale
        // to count.
        rows("insert into productSalesItem (FK_SALES_ID, FK_PRODUCT_ID, QUANTITY) values (1, ?, 1)", productId);

        AutoSuggestPopupCard card = suggestion("Toe Ring");
        // The click is issued through later, then the confirmation dialog is fetched, its header
        // checked and OK chosen.
        later(() -> click(card.getDeleteIconLabel()));
        DialogPane dialog = dialog();
        assertEquals("1 Sales will be deleted", fx(dialog::getHeaderText));
        answer(dialog, ButtonType.OK);

        // Waits for the tile to go, then checks that both rows are kept with SOFT_DELETE 1 rather
        // than removed.
        waitUntil(() -> !tileNames().contains("Toe Ring"));
        assertEquals(1, rows("select SOFT_DELETE from productDetails where PRODUCT_ID=?", productId).get(0).get("SOFT_DELETE"));
        assertEquals(1, rows("select SOFT_DELETE from productSalesItem where FK_PRODUCT_ID=?", productId).get(0).get("SOFT_DELETE"));
        assertFalse(suggestionNames().contains("Toe Ring"));
    }

    @Test
    void filterByCategoryAndResetThenSortDescendingAscendingAndBack() {
        addProduct("Zircon Stud", "Diamond");
        addProduct("Amber Stud", "Diamond");
        TopSearchBar bar = searchBar();
        // The order before any filter or sort, used to check that reset and the third order press
        // restore it.
        List<String> original = tileNames();

        press(bar.getFilterButton());
        // The filter cards live in FilterPopup's static list; selecting the Diamond card leaves
        // only the two Diamond products, in the order they were added.
        var diamond = fx(() -> com.cyleto.ui.popus.FilterPopup.observableList.stream()
                .filter(card -> card.getFilterNameLabel().getText().equals("Diamond")).findFirst().get());
        fx(() -> diamond.getFilterCheckBox().setSelected(true));
        assertEquals(List.of("Zircon Stud", "Amber Stud"), tileNames());
        // The reset button is found by its id inside the popup's first content node.
        press(fx(() -> find(bar.getFilterPopup().getContent().get(0), javafx.scene.control.Button.class, b -> b.getId().equals("reset-button"))));
        assertEquals(original, tileNames());

        // The order button cycles three states: the first press sorts case-insensitively
        // descending, the second ascending, the third restores the original order.
        press(bar.getOrderButton());
        List<String> descending = original.stream().sorted((a, b) -> b.toLowerCase().compareTo(a.toLowerCase())).toList();
        assertEquals(descending, tileNames());
        press(bar.getOrderButton());
        assertEquals(original.stream().sorted(String.CASE_INSENSITIVE_ORDER).toList(), tileNames());
        press(bar.getOrderButton());
        assertEquals(original, tileNames());
    }

    @Test
    void searchSuggestsByNameSubstringOrExactId() {
        addProduct("Kundan Necklace", "Gold");
        Object id = addProduct("Kundan Earring", "Gold").get("PRODUCT_ID");
        TopSearchBar bar = searchBar();
        // The lower-case kundan matches both names, so the search ignores case; typing the product
        // id instead narrows the list to that one product.
        fx(() -> bar.getSearchTextfield().setText("kundan"));
        waitUntil(() -> suggestionList().equals(List.of("Kundan Necklace", "Kundan Earring")));
        fx(() -> bar.getSearchTextfield().setText(id.toString()));
        waitUntil(() -> suggestionList().equals(List.of("Kundan Earring")));
        // The field is cleared so the search popup does not carry over into later tests.
        fx(() -> bar.getSearchTextfield().clear());
    }

    /** The names in the search field's suggestion popup. */
    static List<String> suggestionList() {
        // Uses the billing test's popup lookup and gives an empty list when no suggestion popup is
        // showing.
        javafx.scene.control.ListView<?> list = com.cyleto.ui.billingInterface.BillingTest.searchList();
        return list == null ? List.of() : list.getItems().stream().map(card -> ((AutoSuggestPopupCard) card).getProduct().getProductName()).toList();
    }

    @Test
    void ratesWindowSavesEditedRatesAndDeletesACategoryWithItsProductsAndSales() {
        Object productId = addProduct("Copper Kada", "Copper").get("PRODUCT_ID");
        rows("insert into productSales (SUB_TOTAL) values (100)");
        // max(SALES_ID) picks the sale just inserted, whose id links the sales item below.
        Object salesId = rows("select max(SALES_ID) as ID from productSales").get(0).get("ID");
        rows("insert into productSalesItem (FK_SALES_ID, FK_PRODUCT_ID, QUANTITY) values (?, ?, 1)", salesId, productId);

        // The TAG icon in the main window opens the rates edit form, which has one element per
        // category.
        click(iconLabel(mainRoot(), "TAG"));
        com.cyleto.ui.rates.RatesEditForm form = openForm(com.cyleto.ui.rates.RatesEditForm.class);
        com.cyleto.ui.rates.RatesElement copper = fx(() -> find(form, com.cyleto.ui.rates.RatesElement.class, e -> e.getCategory().equals("Copper")));
        fx(() -> {
            copper.getPurchaseTextField().setText("700");
            copper.getSellTextField().setText("800");
        });
        // The form's Save button is found by its text.
        press(fx(() -> find(form, javafx.scene.control.Button.class, b -> "Save".equals(b.getText()))));
        assertEquals(700, Rates.getCategoryRate("COPPER_PURCHASE_RATE"));
        assertEquals(800, Rates.getCategoryRate("COPPER_SELL_RATE"));

        later(() -> click(copper.getDeleteIconLabel()));
        DialogPane dialog = dialog();
        // The header text is compared exactly, including its doubled and trailing spaces, and
        // counts the one product and the one sale.
        assertEquals("1  Product and  1  Sales will be deleted ", fx(dialog::getHeaderText));
        answer(dialog, ButtonType.OK);

        // Waits until the Copper element has been removed from its parent before checking the soft
        // deletes.
        waitUntil(() -> copper.getParent() == null);
        assertEquals(1, rows("select SOFT_DELETE from productDetails where PRODUCT_ID=?", productId).get(0).get("SOFT_DELETE"));
        assertEquals(1, rows("select SOFT_DELETE from productSalesItem where FK_PRODUCT_ID=?", productId).get(0).get("SOFT_DELETE"));
        assertEquals(1, rows("select SOFT_DELETE from productSales where SALES_ID=?", salesId).get(0).get("SOFT_DELETE"));
        // Deleting the category also clears its rates, so the sell rate reads 0, and removes it
        // from the category list and its products from the tiles.
        assertEquals(0, Rates.getCategoryRate("COPPER_SELL_RATE"));
        assertFalse(fx(() -> DataUtil.getObservableDataDto().getCategoryList().contains("Copper")));
        assertFalse(tileNames().contains("Copper Kada"));
    }
}
