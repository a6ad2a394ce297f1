/*
 * SQL for bills: a productSales header per sale and productSalesItem lines that point to the
 * header and to a product. A header is inserted before its lines, since each line needs a
 * FK_SALES_ID. The sequence query reads the last issued sale id and the fetch query rebuilds one
 * bill with its products.
 */
package com.cyleto.model.DbQuery;

public interface SalesRepositoryQuery {

    
    /**
     * REMAINING_AMOUNT has no declared type, so SQLite stores values in it with no type
     * conversion.
     */
    String salesDetailsCreateTableQuery="CREATE TABLE if not exists productSales ( SALES_ID INTEGER NOT NULL,"
    +"FK_CUSTOMER_ID INTEGER,  CREATED_DATE string"
    +",SUB_TOTAL number,TAX number,DISCOUNT number,MAKING_ADDITIONAL_CHARGES number"
    +",BILLING_TOTAL number,DELEVERY_DATE string"
    +",SOFT_DELETE INTEGER DEFAULT 0,PAID_AMOUNT number,REMAINING_AMOUNT,"
    +"FOREIGN KEY (FK_CUSTOMER_ID) REFERENCES customerInfo(customerId),"
    +"PRIMARY KEY( SALES_ID AUTOINCREMENT))";

    String salesItemDetailsCreateTableQuery="create table if not exists productSalesItem(SALES_ITEM_ID INTEGER NOT NULL,"
    +"FK_SALES_ID INTEGER NOT NULL ,FK_PRODUCT_ID INTEGER NOT NULL,"
    +"SALES_PURCHASE_TYPE string,TUNCH INTEGER,SALES_MAKING_CHARGES number ,"
    +"SALES_MAKING_CHARGE_UNIT string,SALES_ADDITIONAL_CHARGE INTEGER ,"
    +"SALES_ADDITIONAL_CHARGE_TYPE string, SALES_WEIGHT number,SALES_LESS_WEIGHT number ,"
    +"SALES_WEIGHT_UNIT string,SALES_RATE number,SALES_GROSS_AMOUNT number,"
    +"SALES_TAX number,SALES_DISCOUNT number, QUANTITY INTEGER, SOFT_DELETE INTEGER DEFAULT 0, FOREIGN KEY (FK_SALES_ID) REFERENCES productSales(SALES_ID),"
    +"FOREIGN KEY (FK_PRODUCT_ID) REFERENCES productDetails(PRODUCT_ID), PRIMARY KEY(SALES_ITEM_ID AUTOINCREMENT))";

    /**
     * Ten placeholders in the listed order, from FK_CUSTOMER_ID to REMAINING_AMOUNT.
     */
    String insertRecordProductSaleQuery="INSERT into productSales"
    +"(FK_CUSTOMER_ID,CREATED_DATE,SUB_TOTAL,TAX,"
    +"DISCOUNT,MAKING_ADDITIONAL_CHARGES,BILLING_TOTAL,"
    +"DELEVERY_DATE,PAID_AMOUNT,REMAINING_AMOUNT) values(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Sixteen placeholders, FK_SALES_ID first, then product id and the sale-time values.
     */
    String insertRecordProductItemQuery="insert into productSalesItem (FK_SALES_ID ,FK_PRODUCT_ID,"
    +"SALES_PURCHASE_TYPE,TUNCH,SALES_MAKING_CHARGES,"
    +"SALES_MAKING_CHARGE_UNIT,SALES_ADDITIONAL_CHARGE,"
    +"SALES_ADDITIONAL_CHARGE_TYPE,SALES_WEIGHT,"
    +"SALES_LESS_WEIGHT,SALES_WEIGHT_UNIT,SALES_RATE,"
    +"SALES_GROSS_AMOUNT,SALES_TAX,SALES_DISCOUNT,QUANTITY)values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Returns one row per line item with header and product columns repeated; names such as
     * DISCOUNT, CREATED_DATE and SOFT_DELETE occur in several tables, and JDBC lookup by label
     * gives the first match. Deleted rows are not filtered.
     */
    String getSellBySellIdQuery="select * from productDetails join productSalesItem on PRODUCT_ID=FK_PRODUCT_ID "
    +"join productSales on SALES_ID=FK_SALES_ID where SALES_ID=?";

    /**
     * Gives the last sale id issued, and no row before the first sale.
     */
    String getNextSalesSeq="select seq from sqlite_sequence where name='productSales'";
    
}
