/*
 * SQL for the customerInfo table: creating it, inserting, listing, updating and soft-deleting
 * customers, plus counting and soft-deleting their sales and summing their unpaid balance. A
 * delete sets SOFT_DELETE to 1 instead of removing the row.
 */
package com.cyleto.model.DbQuery;

public interface CustomerRepositoryQuery {

    String createCustomerTableQuery="CREATE TABLE if not exists  customerInfo( customerId INTEGER NOT NULL,"
    +"firstName TEXT,middleName TEXT, lastName TEXT,"
    +"countryCode TEXT,phoneNumber TEXT,emailId TEXT, "
    +"idCardNumber TEXT, streetAddress TEXT,taluka TEXT,"
    +"village TEXT,zipCode TEXT,country TEXT,notes TEXT, createdOn String, modifiedOn String,"
    +"SOFT_DELETE INTEGER DEFAULT 0, PRIMARY KEY( customerId AUTOINCREMENT))";

    /**
     * Fifteen placeholders in this list's order, where idCardNumber comes before emailId, unlike
     * the table definition; binders must follow this order.
     */
    String insertNewCustomerQuery="insert into customerInfo("
    +"firstName ,middleName , lastName ,countryCode,phoneNumber , idCardNumber ,emailId, streetAddress "
    +",taluka ,village ,zipCode ,country ,notes, createdOn, modifiedOn )"
    +" values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * The '0' text still matches the integer flag because of the column's INTEGER affinity.
     */
    String fetchAllCustomerQuery="select * from customerInfo where SOFT_DELETE='0'";

    /**
     * Fifteen placeholders, the last being customerId; createdOn is left unchanged.
     */
    String updateCustomerQuery="update customerInfo set "
    +"firstName=? ,middleName=? , lastName=? ,countryCode=?,phoneNumber=? , idCardNumber=? ,emailId=?, streetAddress=? "
    +",taluka=? ,village=? ,zipCode=? ,country=? ,notes=?, modifiedOn=? where customerId=?";

    String salesDeletedCountIfCustomerDeletedQuery="  select count(*) as number_of_sales from productSales where FK_CUSTOMER_ID=? and SOFT_DELETE=0";

    String deleteCustomerQuery="  update customerInfo set SOFT_DELETE=1,modifiedOn=? where customerId=?";
    
    /**
     * Flags every sale of the customer, already deleted or not; productSalesItem rows are left as
     * they are.
     */
    String deleteSalesQueryForGivenCustomer="update productSales set SOFT_DELETE=1 where FK_CUSTOMER_ID=?";

    /**
     * Because of the filter and GROUP BY, a customer with no live sales yields no row at all
     * rather than a zero or NULL.
     */
    String balanceAmountOfCutomerQuery="select sum(remaining_amount) as balance_amount from productSales where SOFT_DELETE='0' and FK_CUSTOMER_ID=? group by FK_CUSTOMER_ID ";



   
    
}
