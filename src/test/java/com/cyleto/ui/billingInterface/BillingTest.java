/*
 * Bills products into the Order Summary and checks each line card and the running totals held in
 * the shared data holder. Products are stored straight through the repository, then the tiles and
 * suggestion cards are refreshed so they can be clicked. Weight products go through the
 * measurement form opened from a tile or a search suggestion; quantity products are added directly
 * by a click or by Enter in the search list. Every test starts from a bill emptied by the reset
 * button, so the totals start at zero.
 */
package com.cyleto.ui.billingInterface;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.cyleto.FxTest;
import com.cyleto.model.dto.ObservableDataDto;
import com.cyleto.model.dto.Product;
import com.cyleto.model.prefrence.Rates;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.RepositoryUtil;
import com.cyleto.ui.billing.TileCard;
import com.cyleto.ui.billing.TileCardContainerUtil;
import com.cyleto.ui.billing.TopSearchBar;
import com.cyleto.ui.forms.MeasurementForm;
import com.cyleto.ui.popus.AutoSuggestPopupCard;
import com.cyleto.ui.popus.TextFieldAutoSuggestPopupBinder;

import java.util.List;

import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.stage.Popup;
import javafx.stage.Window;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Billing weight and quantity products into the Order Summary. */
public class BillingTest extends FxTest {
    /**
     * A single shared data holder that all helpers and assertions read, so cards and totals are
     * seen exactly as the UI keeps them.
     */
    static final ObservableDataDto BILL = DataUtil.getObservableDataDto();

    public static BillingInterface orderSummary() {
        return fx(() -> find(mainRoot(), BillingInterface.class, b -> true));
    }

    /** Stores the product, refreshes the tiles and suggestions as the add form does, and returns it. */
    public static Product storeProduct(Product product) {
        // Skips the add form; the tile and suggestion refresh afterwards is what makes the new
        // product clickable.
        RepositoryUtil.getProductRepositoryImpl().addNewItem(product);
        fx(() -> {
            TileCardContainerUtil.update();
            TextFieldAutoSuggestPopupBinder.updateAutoSuggestPopupCards();
        });
        // Returns the product as held in the available list rather than the builder's object;
        // get() throws if it was not stored.
        return fx(() -> BILL.getAvailableProductList().stream().filter(p -> p.getProductName().equals(product.getProductName())).findFirst().get());
    }

    public static TileCard tile(String name) {
        return fx(() -> BILL.getOberservableTileCardsList().stream().filter(t -> t.getProduct().getProductName().equals(name)).findFirst().get());
    }

    /**
     * The order is sub-total, tax, discount, making plus additional charges, total; every totals
     * assertion relies on it.
     */
    static List<Float> totals() {
        return fx(() -> List.of(BILL.getBillingSubTotal().get(), BILL.getBillingTax().get(), BILL.getBillingDiscount().get(),
                BILL.getGetMakingPlusAddtionalCharges().get(), BILL.getBillingTotal().get()));
    }

    static BillingInterfaceCardForMeasurement lastCard() {
        // The most recently added line card; an empty card list makes the index -1 and throws.
        return fx(() -> BILL.getBillingInterfaceCardList().get(BILL.getBillingInterfaceCardList().size() - 1));
    }

    /** Types the name into the search field and returns its card once the suggestion list shows it. */
    static AutoSuggestPopupCard suggestion(String name) {
        TopSearchBar bar = fx(() -> find(mainRoot(), TopSearchBar.class, b -> true));
        fx(() -> bar.getSearchTextfield().setText(name));
        // Waits until the popup holds exactly this one product and its card is in a scene, so a
        // click on it lands on a shown node.
        waitUntil(() -> searchList() != null && searchList().getItems().size() == 1
                && ((AutoSuggestPopupCard) searchList().getItems().get(0)).getProduct().getProductName().equals(name)
                && ((AutoSuggestPopupCard) searchList().getItems().get(0)).getScene() != null);
        return fx(() -> (AutoSuggestPopupCard) searchList().getItems().get(0));
    }

    /** Opens the measurement form from the tile and adds the line with its Add button. */
    public static BillingInterfaceCardForMeasurement billWeight(javafx.scene.Node opener, String type, String gross, String less, String extra) {
        click(opener);
        MeasurementForm form = openForm(MeasurementForm.class);
        fx(() -> {
            form.getPurchaseSellChoiceBox().setValue(type);
            form.getWeightChoiceBox().setValue("g");
            form.getGrossWeightTxtField().setText(gross);
            form.getLessWeightTxtField().setText(less);
            // A URD purchase takes the extra value as its tunch (purity); other types take it as
            // additional charges.
            if (type.equals("URD purchase")) form.getTunchTextField().setText(extra);
            else form.getAdditionalChargesTxtField().setText(extra);
        });
        press(form.getAddButton());
        return lastCard();
    }

    @BeforeEach
    void emptyBill() {
        // Emptying the bill before each test keeps the totals at zero and makes lastCard the card
        // the test just added.
        press(orderSummary().getResetButton());
    }

    @Test
    void weightProductSellAndUrdPurchaseFromTileAndSuggestionFollowTheCategoryRatesAndTheCardsTakeTheirAmountsOff() {
        Rates.addCategoryRate("BILLGOLD_SELL_RATE", "6000");
        Rates.addCategoryRate("BILLGOLD_PURCHASE_RATE", "5000");
        storeProduct(Product.builder().productName("Bill Chain").productCategory("BillGold").measurementType("Weight")
                .makingCharges(100).makingChargesUnit("g").grossWeight(0f).lessWeight(0f).weightUnit("g")
                .cgst(1.5f).sgst(1.5f).price(0f).discount(2f).build());

        // Net weight 10.5 - 0.5 = 10 g at 6000 gives 60000; tax 1.5 + 1.5 = 3% gives 1800;
        // discount 2% gives 1200; making 100/g × 10 plus 50 extra gives 1050; 60000 + 1800 - 1200
        // + 1050 = 61650.
        BillingInterfaceCardForMeasurement sell = billWeight(tile("Bill Chain"), "Sell Item", "10.5", "0.5", "50");
        assertEquals(List.of("60000.0", "1800.0", "1200.0", "61650.0"), List.of(sell.getGrossAmount(), sell.getTax(), sell.getDiscount(), sell.getTotal()));
        assertEquals(List.of(60000f, 1800f, 1200f, 1050f, 61650f), totals());

        // 10 g at the purchase rate 5000 with purity 90 gives 45000, which comes off the sub-total
        // (60000 - 45000 = 15000) and the total (16650), while tax, discount and charges stay as
        // they were.
        BillingInterfaceCardForMeasurement urd = billWeight(suggestion("Bill Chain"), "URD purchase", "10", "0", "90");
        assertEquals(List.of("45000.0", "45000.0", "90"), List.of(urd.getGrossAmount(), urd.getTotal(), urd.getPurityLabel().getText()));
        assertEquals(List.of(15000f, 1800f, 1200f, 1050f, 16650f), totals());

        // A charge or purity that would not parse is not taken.
        click(tile("Bill Chain"));
        MeasurementForm form = openForm(MeasurementForm.class);
        fx(() -> {
            form.getMakingChargesTxtField().setText("12.5");
            form.getPurchaseSellChoiceBox().setValue("URD purchase");
            form.getTunchTextField().setText("9o");
        });
        // The form keeps the product's stored making charge of 100.
        assertEquals(List.of("100", ""), fx(() -> List.of(form.getMakingChargesTxtField().getText(), form.getTunchTextField().getText())));
        press(form.getCloseButton());

        // Closing the URD card puts the totals back to the sell line alone.
        click(urd.getCloseButtonLabel());
        assertEquals(List.of(60000f, 1800f, 1200f, 1050f, 61650f), totals());
        press(orderSummary().getResetButton());
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f), totals());
        assertEquals(0, fx(() -> orderSummary().getItems().getChildren().size()));
    }

    @Test
    void quantityProductBillsAsOneLineFromTileSuggestionAndSearch() {
        // A quantity product priced 250, with 9% + 9% tax and a 5% discount.
        storeProduct(Product.builder().productName("Bill Coin").productCategory("BillCoins").measurementType("Qty")
                .makingCharges(0).grossWeight(0f).lessWeight(0f).cgst(9f).sgst(9f).price(250f).discount(5f).build());

        // Clicking a quantity tile adds the line without a form: 250, tax 45, discount 12.5, total
        // 250 + 45 - 12.5 = 282.5.
        click(tile("Bill Coin"));
        BillingInterfaceCardForMeasurement card = lastCard();
        assertEquals(List.of(250f, 45f, 12.5f, 0f, 282.5f), totals());
        // A second click raises the same card's quantity to 2 rather than adding a line, doubling
        // every amount; the labels keep trailing spaces.
        click(tile("Bill Coin"));
        assertEquals(List.of("Bill Coin", "2 ", "250.0", "500.00 "), fx(() -> List.of(card.getItemNameLabel().getText(),
                card.getQuantityLabel().getText(), card.getRatesLabel().getText(), card.getItemPriceLabel().getText())));
        assertEquals(List.of(500f, 90f, 25f, 0f, 565f), totals());

        // Clicking the suggestion adds one (3) and Enter on the selected item adds another (4),
        // still on one card: 1000, tax 180, discount 50, total 1130.
        click(suggestion("Bill Coin"));
        fx(() -> searchList().getSelectionModel().select(0));
        key(searchList(), KeyCode.ENTER, false);

        assertEquals(1, fx(() -> BILL.getBillingInterfaceCardList().size()));
        assertEquals("4 ", fx(() -> card.getQuantityLabel().getText()));
        assertEquals(List.of(1000f, 180f, 50f, 0f, 1130f), totals());

        click(card.getCloseButtonLabel());
        assertEquals(List.of(0f, 0f, 0f, 0f, 0f), totals());
        assertFalse(fx(() -> orderSummary().getItems().getChildren().contains(card)));
    }

    /** The list in the search field's suggestion popup, while it shows. */
    public static ListView<?> searchList() {
        // Searches every open Popup window for a ListView whose items are all suggestion cards;
        // allMatch is true for an empty list, so an empty popup also qualifies, and null means
        // none is showing.
        return fx(() -> Window.getWindows().stream().filter(Popup.class::isInstance)
                .map(w -> find(((Popup) w).getContent().get(0), ListView.class, l -> true))
                .filter(l -> l != null && ((List<?>) l.getItems()).stream().allMatch(AutoSuggestPopupCard.class::isInstance))
                .findFirst().orElse(null));
    }
}
