/*
 * Declares one operation, creating the receipt data table, with success as a boolean.
 */
package com.cyleto.model.service;

public interface ReceiptService {

    boolean createReceiptDataTable();
}
