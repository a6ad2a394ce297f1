/*
 * Declares sales persistence: creating the sales and sales-item tables, inserting one sale built
 * from billing cards and a customer, reading a sale by id, and the next sale sequence number.
 */
package com.cyleto.model.repository;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.Sale;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.sql.SQLException;

import javafx.collections.ObservableList;

public interface SalesRepository {

    Boolean createSalesTable() throws SQLException;

    Boolean createSalesItemTable() throws SQLException;

    Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> itemsanddetails, Customer customer) throws SQLException;

    Sale getSaleBySalesId(Long salesId) throws SQLException;

    Integer getNextSeqOfSales();

}
