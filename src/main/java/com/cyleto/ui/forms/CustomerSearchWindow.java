/*
 * Builds a popup search panel that lists one card per customer and filters the cards by name as
 * the user types. When nothing matches, the list shows a single "add new" card instead. Pressing
 * Enter acts on the selected card and closes the window: a customer card copies that customer into
 * the billing screen's shared customer details card and data holder, and the "add new" card opens
 * the customer-add stage. Escape closes the window without doing anything. The arrow keys move the
 * list selection while typing continues in the text field.
 */
package com.cyleto.ui.forms;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.billing.BillingCardContainer;
import com.cyleto.ui.stage.StageFactory;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class CustomerSearchWindow extends VBox {
    Label              searchIconLabel;
    Label              customerSearchLabel;
    TextField          searchTextField;
    HBox               searchFieldHbox;
    ListView<HBox>     cardContainerListView;
    /**
     * Master list of every customer card, built once in the constructor and never shown directly;
     * filtering reads from it.
     */
    ObservableList<HBox> observableList = FXCollections.observableArrayList();
    /**
     * Filtered subset that the list view actually displays; it is cleared and refilled on every
     * text change.
     */
    ObservableList<HBox> tempList = FXCollections.observableArrayList();

    public CustomerSearchWindow(ObservableList<Customer> customerList) {
        // Cards are built only here, so customers added to customerList later never appear in this
        // window.
        for (Customer customer : customerList) {
            CustomerPopupCard customerPopupCard = new CustomerPopupCard(customer, this);
            customerPopupCard.setPrefWidth(200);
            observableList.add(customerPopupCard);
        }
        searchTextField = new TextField();
        searchTextField.setPrefWidth(50);

        searchIconLabel = new Label();

        customerSearchLabel = new Label("Search customer");
        customerSearchLabel.setId("customer-search-label");
        customerSearchLabel.prefWidthProperty().bind(widthProperty());
        customerSearchLabel.setAlignment(Pos.CENTER);
        customerSearchLabel.setPrefHeight(40);

        FontAwesomeIcon searchIcon = new FontAwesomeIcon();
        searchIcon.setId("search-icon");
        searchIcon.setSize("15");
        searchIcon.setIconName("SEARCH");
        searchIconLabel.setGraphic(searchIcon);
        searchIconLabel.setPrefWidth(30);
        searchIconLabel.setAlignment(Pos.CENTER);
        searchIconLabel.setId("search-icon-label");

        searchFieldHbox = new HBox(searchIconLabel, searchTextField);

        // Keeps the field filling the rest of the row, e.g. a 300px box with a 30px icon leaves
        // 270px for the field.
        searchTextField.prefWidthProperty()
                .bind(searchFieldHbox.widthProperty().subtract(searchIconLabel.widthProperty()));
        searchIconLabel.prefHeightProperty().bind(searchTextField.heightProperty());

        //card container
        cardContainerListView = new ListView<>();
        cardContainerListView.setPrefHeight(150);
        cardContainerListView.setId("card-container-list-view");
        // The view is bound to tempList, not observableList, so it stays empty until the first
        // text change triggers filtering.
        cardContainerListView.setItems(tempList);
        getChildren().addAll(customerSearchLabel, searchFieldHbox, cardContainerListView);
        getStylesheets().add("/css/CustomerSearchWindow.css");
        setId("search-customer-form");
        cardContainerListView.getStylesheets().add("/css/ListView.css");
        addEvents();
    }

    void addEvents() {
        // filter cards by name; offer the "add new" card when nothing matches
        searchTextField.textProperty().addListener((obs, oldText, newText) -> {
            // Clearing first drops matches left over from the previous text.
            tempList.clear();
            for (HBox card : observableList) {
                CustomerPopupCard customerPopupCard = (CustomerPopupCard) card;
                // Case-insensitive substring match on the card's name label; empty text matches
                // every card because contains("") is true, so erasing the search shows everyone.
                if (customerPopupCard.getNameLabel().getText().toLowerCase().contains(searchTextField.getText().toLowerCase())) {
                    tempList.add(customerPopupCard);
                }
            }
            // A fresh "add new" card is built on each change but is added only when no customer
            // matched.
            CustomerPopupCardAddNew customerPopupCardAddNew = new CustomerPopupCardAddNew();
            if (tempList.isEmpty()) {
                tempList.add(customerPopupCardAddNew);
            }
            // Selecting the first item lets Enter act on the top result, or on the "add new" card
            // when it is the only item.
            cardContainerListView.getSelectionModel().selectFirst();
        });
        searchTextField.setOnKeyPressed(e -> {
            // After any text change the list holds at least one card, so this check only blocks
            // Enter before the user has typed anything.
            if (e.getCode() == KeyCode.ENTER && !cardContainerListView.getItems().isEmpty()) {
                populateCustomerDetailsCard();
                // Assumes the panel is hosted in a Stage; the cast fails otherwise.
                Stage stage = (Stage) getScene().getWindow();
                stage.close();
            } else if (e.getCode() == KeyCode.ESCAPE) {
                Stage stage = (Stage) getScene().getWindow();
                stage.close();
            }
            // This is a separate if from the Enter/Escape chain, and consuming the event keeps the
            // arrow key from also moving the text caret.
            if (e.getCode().equals(KeyCode.DOWN)) {
                cardContainerListView.requestFocus();
                cardContainerListView.getSelectionModel().selectNext();
                cardContainerListView.scrollTo(cardContainerListView.getSelectionModel().getSelectedIndex());
                e.consume();
            } else if (e.getCode().equals(KeyCode.UP)) {
                cardContainerListView.requestFocus();
                cardContainerListView.getSelectionModel().selectPrevious();
                cardContainerListView.scrollTo(cardContainerListView.getSelectionModel().getSelectedIndex());
                e.consume();
            }
        });
        cardContainerListView.setOnKeyPressed(e -> {
            if (e.getCode() == KeyCode.ENTER && !cardContainerListView.getItems().isEmpty()) {
                populateCustomerDetailsCard();
                Stage stage = (Stage) getScene().getWindow();
                stage.close();
            } else if (e.getCode() == KeyCode.ESCAPE) {
                Stage stage = (Stage) getScene().getWindow();
                stage.close();
            }
        });
        // Any typed key while the list has focus returns focus to the search field so the user can
        // keep refining the query.
        cardContainerListView.setOnKeyTyped(e -> searchTextField.requestFocus());
    }

    private void populateCustomerDetailsCard() {
        HBox selectedItemCard = cardContainerListView.getSelectionModel().getSelectedItem();
        // A null selection also fails this test and falls through to opening the add-customer
        // stage.
        if (selectedItemCard instanceof CustomerPopupCard selectedItem) {
            System.out.println("EXISTING_CUSTOMER");
            // The balance is fetched and stored in the shared data holder first, because the
            // balance field set below reads it back from there.
            DataUtil.getObservableDataDto().getBalanceAmount()
                    .setValue(ServiceUtil.getCustomerServiceImpl()
                            .getBalanceAmountByCustomerId(selectedItem.getCustomer().getCustomerId()));
            BillingCardContainer.customerDetailsCard.getCustomerNameTxtField().setText(selectedItem.getNameLabel().getText());
            BillingCardContainer.customerDetailsCard.getPhoneNumberTxtField().setText(selectedItem.getPhoneNumberLabel().getText());
            BillingCardContainer.customerDetailsCard.getVillageTxtField().setText(selectedItem.getVillageLabel().getText());
            BillingCardContainer.customerDetailsCard.getBalanceAmountTxtField().setText("" + DataUtil.getObservableDataDto().getBalanceAmount().get());
            // Registers the chosen customer in the shared data holder so other billing code sees
            // the same customer that was shown in the fields.
            DataUtil.getObservableDataDto().setCustomer(selectedItem.getCustomer());
        } else {
            //open customerAddCard
            Stage customerAddStage = StageFactory.getStage("CustomerAddStage");
            customerAddStage.show();
        }
    }

    // always reports success without removing anything
    public static boolean removeCustomerCard(CustomerPopupCard customerPopupCard) {
        return true;
    }
}
