/*
 * SQL strings for sales analytics that join productSales, productSalesItem, productDetails and
 * customerInfo, held as implicitly public static final interface constants.
 */
package com.cyleto.model.DbQuery;

public interface AnalyticsRepositoryQuery {

    /**
     * Totals use the product's current price from productDetails, not the stored sale rate. The
     * result is NULL when no sale today, and date('now') is the UTC date in SQLite.
     */
    String getCurrentDateTotalSumQuer = """ 
            select sum(pd.price*psi.quantity) currentDateSell from  productSales As ps join productSalesItem AS psi on SALES_ID=psi.FK_SALES_ID join productDetails pd on  pd.PRODUCT_ID=psi.FK_PRODUCT_ID where date(ps.CREATED_DATE)=date('now')""";  

    /**
     * Binds start then end date, both inclusive, as YYYY-MM-DD. With || any NULL name part makes
     * the whole name NULL.
     */
    String currentDateItemSoldQuery="select (firstName || ' ' || middleName || ' ' || lastName) as name,village, BILLING_TOTAL billingTotal, PAID_AMOUNT paidAMount, REMAINING_AMOUNT remainingAMount  from productSales join customerInfo on customerId=FK_CUSTOMER_ID where date(CREATED_DATE)>=? and date(CREATED_DATE)<=?";

    /**
     * The first parameter is the upper date bound and the second the lower one; \s keeps the
     * trailing spaces that separate the joined lines.
     */
    String chartDataQuery=""" 
            \sselect pd.PRODUCT_CATEGORY,sum(psi.quantity*pd.price) totalPrice\s
                        from  productSales As ps join productSalesItem AS psi\s
                        on SALES_ID=psi.FK_SALES_ID join productDetails pd on \s
                        pd.PRODUCT_ID=psi.FK_PRODUCT_ID\s
                        where date(ps.CREATED_DATE)<=? and date(ps.CREATED_DATE)>=?\s
                        GROUP by pd.PRODUCT_CATEGORY""";
    
}
