/*
 * Delegates sales table creation, sale insertion, lookup by id and the sales sequence to the
 * cached sales repository, passing SQLException up unchanged and adding no checks of its own.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.Sale;
import com.cyleto.model.repository.SalesRepository;
import com.cyleto.model.service.SalesService;
import com.cyleto.model.utility.RepositoryUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.sql.SQLException;

import javafx.collections.ObservableList;

public class SalesServiceImpl implements SalesService {

    private SalesRepository salesRepository = RepositoryUtil.getSalesRepositoryImpl();

    @Override
    public Boolean createSalesTable() throws SQLException {
        return salesRepository.createSalesTable();
    }

    @Override
    public Boolean createSalesItemTable() throws SQLException {
        return salesRepository.createSalesItemTable();
    }

    @Override
    public Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList, Customer customer) throws SQLException {
        // Passes the same list and customer references it receives, so the repository sees exactly
        // the UI's billing cards.
        return salesRepository.insertSalesEntry(billingInterfaceCardList, customer);
    }

    @Override
    public Sale getSaleBySalesId(Long salesId) throws SQLException {
        return salesRepository.getSaleBySalesId(salesId);
    }

    @Override
    public Integer getNextSeqOfSales() {
        return salesRepository.getNextSeqOfSales();
    }
}
