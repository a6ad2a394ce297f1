/*
 * Creates the receipt data table by running a DDL query through a plain Statement on a connection
 * from DbUtil.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.ReceiptRepositoryQuery;
import com.cyleto.model.repository.ReceiptRepository;
import com.cyleto.model.utility.DbUtil;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

public class ReceiptRepositoryImpl implements ReceiptRepository {

    @Override
    public boolean createReceiptDataTable() {
        try (Connection connection= DbUtil.getDbConnection();
             Statement statement= connection.createStatement()){
            statement.executeUpdate(ReceiptRepositoryQuery.receiptDataCreateTableQuery);

        }catch (SQLException e) {
            e.printStackTrace();
            // The new exception does not carry the SQLException as its cause, so the SQL detail
            // appears only in the printed stack trace.
            throw new RuntimeException("Error occured while createReceiptDataTable() ");
        }
        return true;
    }





    }
