/*
 * Declares only the creation of the receipt data table.
 */
package com.cyleto.model.repository;

public interface ReceiptRepository {
    boolean createReceiptDataTable();
}
