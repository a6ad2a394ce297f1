/*
 * SQL for the productDetails table: creating it, inserting, updating and listing products, listing
 * categories and reading the id sequence. Products are soft-deleted, singly or by category, and
 * the flag is carried to their sale items and sales, with counts a caller can read before
 * deleting.
 */
package com.cyleto.model.DbQuery;

public interface ProductRepositoryQuery {

    String productDetailsCreateTableQuery="create table if not exists productDetails"
    +"(PRODUCT_ID INTEGER NOT NULL,PRODUCT_NAME STRING, PRODUCT_CATEGORY STRING,MEASUREMENT_TYPE STRING,MAKING_CHARGES INTEGER,"
    +"MAKING_CHARGE_UNIT STRING,WEIGHT NUMBER,LESS_WEIGHT NUMBER,"
    +"WEIGHT_UNIT STRING,CGST NUMBER,SGST NUMBER,HSN_NUMBER STRING,PRICE NUMBER,"
    +"DISCOUNT NUMBER,KEY_CODE STRING,DESCRIPTION STRING,CREATED_DATE STRING,"
    +"SOFT_DELETE INTEGER DEFAULT 0, PRIMARY KEY(PRODUCT_ID AUTOINCREMENT))";

    /**
     * Sixteen placeholders in the listed column order.
     */
    String insertNewProductQuery="insert into productDetails"
    +"(PRODUCT_NAME , PRODUCT_CATEGORY ,MEASUREMENT_TYPE ,MAKING_CHARGES ,"
    +"MAKING_CHARGE_UNIT ,WEIGHT ,LESS_WEIGHT ,"
    +"WEIGHT_UNIT ,CGST ,SGST ,HSN_NUMBER ,PRICE ,"
    +"DISCOUNT ,KEY_CODE ,DESCRIPTION ,CREATED_DATE) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Seventeen placeholders, the last being PRODUCT_ID; CREATED_DATE is overwritten too.
     */
    String updateItemQuery= "update productDetails set PRODUCT_NAME=?,PRODUCT_CATEGORY=?,MEASUREMENT_TYPE=?,MAKING_CHARGES=?,"
    +"MAKING_CHARGE_UNIT=?,WEIGHT=?,LESS_WEIGHT=?,"
    +"WEIGHT_UNIT=?,CGST=?,SGST=?,HSN_NUMBER=?,PRICE=?,"
    +"DISCOUNT=?,KEY_CODE=?,DESCRIPTION=?,CREATED_DATE=? where PRODUCT_ID=?";
    
    String fetchAllProductQuery="select * from productDetails where SOFT_DELETE=0 ";

    String fetchAllCategoryQuery="select distinct PRODUCT_CATEGORY from productDetails where PRODUCT_CATEGORY is not null and SOFT_DELETE=0";

    /**
     * sqlite_sequence holds the largest AUTOINCREMENT id issued so far, not the next one, and has
     * no productDetails row before the first insert, so the result can be empty.
     */
    String nextKeyCodeForNewProductQuery="select seq from sqlite_sequence where name='productDetails'";

    String deleteAllProductsBelongsToCategory = " update productDetails set SOFT_DELETE=1 "
    +" where PRODUCT_CATEGORY=?";

    String deleteProductSalesItemBelongsToCategory =" update productSalesItem set SOFT_DELETE=1 where FK_PRODUCT_ID in ( "
    +"select PRODUCT_ID from productDetails where PRODUCT_CATEGORY=?)";


    /**
     * A sale is flagged if any one of its items is in the category; a bill mixing categories A and
     * B is hidden whole when A is deleted.
     */
    String deleteProductSaleBelongsToCategory=" update productSales set SOFT_DELETE=1 "
    +" where SALES_ID in ( select FK_SALES_ID from productSalesItem "
    +"where FK_PRODUCT_ID in "
    +"( select PRODUCT_ID from productDetails "
    +"where PRODUCT_CATEGORY=?))";

    /**
     * Both placeholders take the same category; one row returns live products in it and distinct
     * sales having a live item in it.
     */
    String noOfProductAndSalesDeletedByDeletingCategory="select ( select count(*) "
    +"from productDetails where  PRODUCT_CATEGORY=? and SOFT_DELETE=0 ) as number_of_product"
    +",(select count (DISTINCT FK_SALES_ID) salse_of_given_catgory "
    +"from productSalesItem join productDetails "
    +"  on FK_PRODUCT_ID=PRODUCT_ID"
    +" join productSales on FK_SALES_ID=SALES_ID "
    +"where PRODUCT_CATEGORY=? and productSalesItem.SOFT_DELETE=0) as number_of_sales";

    String deleteProductByProductQuery="  update productDetails set SOFT_DELETE=1 where PRODUCT_ID=?";

    /**
     * Only line items are flagged; their productSales rows keep their flag.
     */
    String deleteSalesBelongsToProductIdQuery="  update productSalesItem set SOFT_DELETE=1 where FK_PRODUCT_ID=?";

    /**
     * Counts item rows, so one sale holding two lines of the product adds 2.
     */
    String salesDeletedCountIfProductDeletedDeletedQuery=" select count(*) as number_of_sales from productSalesItem where FK_PRODUCT_ID=? and SOFT_DELETE=0";


    
}
