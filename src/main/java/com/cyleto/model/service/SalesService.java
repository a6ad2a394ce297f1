/*
 * Declares sales storage: creating the sales and sales-item tables, saving billing cards for a
 * customer as a sale, reading a sale by numeric id, and the sales sequence value that billing
 * codes add one to.
 */
package com.cyleto.model.service;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.Sale;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.sql.SQLException;

import javafx.collections.ObservableList;

public interface SalesService {

    Boolean createSalesTable() throws SQLException;

    Boolean createSalesItemTable() throws SQLException;

    Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList, Customer customer) throws SQLException;

    Sale getSaleBySalesId(Long salesId) throws SQLException;

    Integer getNextSeqOfSales();
}
