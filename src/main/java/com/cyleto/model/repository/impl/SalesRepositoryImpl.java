/*
 * Stores and reads sales over JDBC, with each method opening its own connection from DbUtil and
 * taking its SQL from SalesRepositoryQuery. Two methods create the sales header and sales item
 * tables, which must exist before any sale is written. insertSalesEntry takes the header totals
 * from the shared observable billing data in DataUtil and the line items from the billing cards.
 * It writes one header row and one batched item row per card in a single transaction, then
 * advances the billing code. getSaleBySalesId rebuilds a Sale with its product list, and
 * getNextSeqOfSales reads the same sequence query that insertSalesEntry uses to link item rows to
 * their header.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.SalesRepositoryQuery;
import com.cyleto.model.constants.DbConstatnts;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.dto.Product;
import com.cyleto.model.dto.Sale;
import com.cyleto.model.repository.SalesRepository;
import com.cyleto.model.utility.BillingSequenceUtil;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.DbUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.ObservableList;

public class SalesRepositoryImpl implements SalesRepository {
    @Override
    public Boolean createSalesTable() throws SQLException {
        // Both start null so that finally closes only what was actually opened; if getDbConnection
        // throws, neither is touched.
        Statement statement = null;
        Connection connection = null;
        try {
            connection = DbUtil.getDbConnection();
            statement = connection.createStatement();
            statement.executeUpdate(SalesRepositoryQuery.salesDetailsCreateTableQuery);
        } catch (SQLException e) {
            // SQL errors are printed, and the method returns false when the table was not created.
            e.printStackTrace();
            return false;
        }
        finally {
            // Finally runs on the success path and on the false-return path, closing the statement
            // before its connection.
            if (statement != null) statement.close();
            if (connection != null) connection.close();
        }
        return true;
    }

    @Override
    public Boolean createSalesItemTable() throws SQLException {
        Statement statement = null;
        Connection connection = null;
        try {
            // sqlite create table for sales items
            connection = DbUtil.getDbConnection();
            statement = connection.createStatement();
            statement.executeUpdate(SalesRepositoryQuery.salesItemDetailsCreateTableQuery);

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (statement != null) statement.close();
            if (connection != null) connection.close();
        }
        return true;
    }

    @Override
    public Boolean insertSalesEntry(ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList, Customer customer) throws SQLException {
        // The time is taken once, so the header row gets a single timestamp formatted with
        // DbConstatnts.DATE_TIME_FORMAT.
        LocalDateTime localDateTime = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(DbConstatnts.DATE_TIME_FORMAT);
        String now = localDateTime.format(dateTimeFormatter);
        // All four statements share one connection so they belong to the same transaction;
        // try-with-resources closes them in reverse order, with the connection last.
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement insertOrderSale = connection.prepareStatement(SalesRepositoryQuery.insertRecordProductSaleQuery);

             PreparedStatement selectLastIdexstmt = connection.prepareStatement(SalesRepositoryQuery.getNextSalesSeq);
             PreparedStatement insertIntoSaleItemStmt = connection.prepareStatement(SalesRepositoryQuery.insertRecordProductItemQuery);
             PreparedStatement getProductIdStmt = connection.prepareStatement("select PRODUCT_ID from productDetails where PRODUCT_NAME=? and PRODUCT_CATEGORY=?")
        ) {
            // With auto-commit off, nothing written below is committed until the commit after the
            // batch, so the header and its items land together.
            connection.setAutoCommit(false);
            insertOrderSale.setString(1, customer.getCustomerId());
            insertOrderSale.setString(2, now);
            // Header amounts come from the shared billing data, not from the card list passed in.
            insertOrderSale.setFloat(3, DataUtil.getObservableDataDto().getBillingSubTotal().get());
            insertOrderSale.setFloat(4, DataUtil.getObservableDataDto().getBillingTax().get());
            insertOrderSale.setFloat(5, DataUtil.getObservableDataDto().getBillingDiscount().get());
            insertOrderSale.setFloat(6, DataUtil.getObservableDataDto().getGetMakingPlusAddtionalCharges().get());
            insertOrderSale.setFloat(7, DataUtil.getObservableDataDto().getBillingTotal().get());
            insertOrderSale.setString(8, DataUtil.getObservableDataDto().getPaymentDetailsDto().getDeliveryDate().toString());
            insertOrderSale.setFloat(9, DataUtil.getObservableDataDto().getPaymentDetailsDto().getPaidAmount());
            // The stored amount is the remaining amount less the paid balance, e.g. remaining 500
            // and paid balance 200 store 300.
            insertOrderSale.setFloat(10, (DataUtil.getObservableDataDto().getPaymentDetailsDto().getRemainingAmount()- DataUtil.getObservableDataDto().getPaymentDetailsDto().getPaidBalanceAmount()));
            insertOrderSale.executeUpdate();
            // This runs after the header insert on the same connection; the cursor is moved to the
            // first row once, and its first column is read for every item row.
            ResultSet resultSet = selectLastIdexstmt.executeQuery();
            resultSet.next();

            // One batched row per card; with an empty list only the header row is committed.
            for (int i = 0; i < billingInterfaceCardList.size(); i++) {

                // Each row starts from no values, so none is carried over from the row before.
                insertIntoSaleItemStmt.clearParameters();
                insertIntoSaleItemStmt.setInt(1, resultSet.getInt(1));
                // The cast drops any fractional part of the quantity, e.g. 2.7 is stored as 2.
                insertIntoSaleItemStmt.setInt(16, (int) billingInterfaceCardList.get(i).getQuantity().get());

                // A quantity (Qty) line has no measurement: it stores its product and line price.
                if(billingInterfaceCardList.get(i).getMeasurementDto()==null){
                    // Only parameters 1, 2, 13 and 16 are bound for such a line.
                    insertIntoSaleItemStmt.setInt(2, billingInterfaceCardList.get(i).getProduct().getProductId());
                    insertIntoSaleItemStmt.setFloat(13, billingInterfaceCardList.get(i).getPrice().get());
                }
                // Cards with a known product id bind it, cards without one get an id looked up by
                // product name and category, and both bind their full measurement data.
                else {
                    if(billingInterfaceCardList.get(i).getProduct().getProductId()!=null){
                        insertIntoSaleItemStmt.setInt(2, billingInterfaceCardList.get(i).getProduct().getProductId());
                    }
                    else{
                        getProductIdStmt.setString(1, billingInterfaceCardList.get(i).getProduct().getProductName());
                        getProductIdStmt.setString(2, billingInterfaceCardList.get(i).getProduct().getProductCategory());
                        // The id is taken from the first row matching both name and category.
                        ResultSet getProductIdStmtResultSet = getProductIdStmt.executeQuery();
                        getProductIdStmtResultSet.next();
                        insertIntoSaleItemStmt.setInt(2, getProductIdStmtResultSet.getInt(1));
                    }
                    insertIntoSaleItemStmt.setString(3, billingInterfaceCardList.get(i).getMeasurementDto().getPurchaseOrSell());
                    insertIntoSaleItemStmt.setFloat(4, billingInterfaceCardList.get(i).getMeasurementDto().getTunch());
                    insertIntoSaleItemStmt.setFloat(5, billingInterfaceCardList.get(i).getMeasurementDto().getCalculatedMakingCharge());
                    insertIntoSaleItemStmt.setString(6, billingInterfaceCardList.get(i).getMeasurementDto().getMakingChargesType());
                    insertIntoSaleItemStmt.setFloat(7, billingInterfaceCardList.get(i).getMeasurementDto().getAdditionalCharges().intValue());
                    insertIntoSaleItemStmt.setString(8, billingInterfaceCardList.get(i).getMeasurementDto().getAdditionalChargesType());
                    insertIntoSaleItemStmt.setFloat(9, billingInterfaceCardList.get(i).getMeasurementDto().getGrossWeight());
                    insertIntoSaleItemStmt.setFloat(10, billingInterfaceCardList.get(i).getMeasurementDto().getLessWeight());
                    insertIntoSaleItemStmt.setString(11, billingInterfaceCardList.get(i).getMeasurementDto().getMeasurementUnit());
                    insertIntoSaleItemStmt.setFloat(12, billingInterfaceCardList.get(i).getMeasurementDto().getRate().intValue());
                    // Gross amount, tax and discount are bound as the strings the card holds.
                    insertIntoSaleItemStmt.setString(13, billingInterfaceCardList.get(i).getGrossAmount());
                    insertIntoSaleItemStmt.setString(14, billingInterfaceCardList.get(i).getTax());
                    insertIntoSaleItemStmt.setString(15, billingInterfaceCardList.get(i).getDiscount());
                }
                insertIntoSaleItemStmt.addBatch();
            }
            // All queued item rows are sent only after the loop, just before the commit.
            insertIntoSaleItemStmt.executeBatch();
            connection.commit();
        }
        // Reached only after a successful commit, because SQL errors above propagate out of the
        // method; the method therefore returns true or throws.
        BillingSequenceUtil.getNextBillingCode();
        return true;
    }

    @Override
    public Sale getSaleBySalesId(Long salesId) throws SQLException {
        PreparedStatement statement = null;
        Connection connection = null;
        // Returned even when no row matches: the product list is then empty and the sale id is not
        // set.
        Sale sales = new Sale();
        List<Product> productList = new ArrayList<>();
        try {
            connection = DbUtil.getDbConnection();
            statement = connection.prepareStatement(SalesRepositoryQuery.getSellBySellIdQuery);
            statement.setLong(1, salesId);
            ResultSet resultSet = statement.executeQuery();
            // One Product is built per result row, and the sale id is overwritten on each row, so
            // the last row's SALES_ID remains.
            while (resultSet.next()) {
                // JDBC getInt and getFloat return 0 for SQL NULL, so these boxed values are never
                // null.
                Integer productId = resultSet.getInt("PRODUCT_ID");
                String productName = resultSet.getString("PRODUCT_NAME");
                String productCategory = resultSet.getString("PRODUCT_CATEGORY");
                Float price = resultSet.getFloat("PRICE");
                Float cgst = resultSet.getFloat("CGST");
                Float sgst = resultSet.getFloat("SGST");
                Float discount = resultSet.getFloat("DISCOUNT");
                String keyCode = resultSet.getString("KEY_CODE");
                String description = resultSet.getString("DESCRIPTION");
                Long saleId = resultSet.getLong("SALES_ID");
                sales.setSaleId(saleId);
                Product product = Product.builder()
                        .productId(productId)
                        .productName(productName)
                        .productCategory(productCategory)
                        .price(price)
                        .cgst(cgst)
                        .sgst(sgst)
                        .discount(discount)
                        .keyCode(keyCode)
                        .description(description)
                        .build();
                productList.add(product);
            }
            sales.setProductList(productList);
            // The assembled Sale is printed to standard output on each successful read.
            System.out.println(sales);
        } catch (SQLException e) {
            e.printStackTrace();
            connection.rollback();
            // On an SQL error the partly built Sale is returned; its product list is set only if
            // the loop above finished.
            return sales;
        } finally {
            if (statement != null) statement.close();
            if (connection != null) connection.close();
        }
        return sales;
    }

    @Override
    public Integer getNextSeqOfSales() {
        // 0 is returned when the query yields no row or when any exception is caught below.
        Integer nextSalesSeq = 0;
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.prepareStatement(SalesRepositoryQuery.getNextSalesSeq)
        ) {
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                // If several rows come back, the last row's seq value wins.
                nextSalesSeq = resultSet.getInt("seq");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nextSalesSeq;
    }
}
