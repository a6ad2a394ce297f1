/*
 * Shows one centered "Add new Customer" label whose width is bound to the row's width; addEvents
 * attaches no handlers.
 */
package com.cyleto.ui.forms;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;

public class CustomerPopupCardAddNew extends HBox {

    Label addNewCustomer;
    /**
     * Tags this row type, distinct from CustomerPopupCard's "EXISTING_CUSTOMER".
     */
    final String CARD_TYPE="ADD-NEW-CUSTOMER";

    public CustomerPopupCardAddNew(){

        initializeCustomerPopupCard();
        addEvents();
    }


    void initializeCustomerPopupCard(){

        addNewCustomer=new Label("Add new Customer");
        addNewCustomer.prefWidthProperty().bind(this.widthProperty());
        addNewCustomer.setAlignment(Pos.CENTER);
        getChildren().addAll(addNewCustomer);

        setId("add-new-customer-popup-card");

    }



    void addEvents(){


    }


}
