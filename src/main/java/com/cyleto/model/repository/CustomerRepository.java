/*
 * Declares customer persistence: table creation, insert, listing, update, deletion with a prior
 * count of affected sales, and a balance lookup by customer id.
 */
package com.cyleto.model.repository;

import com.cyleto.model.dto.Customer;

import javafx.collections.ObservableList;

public interface CustomerRepository {

    Boolean createCustomerTable();
    Boolean addNewCustomer(Customer customer);

    ObservableList<Customer> getAllCustomer();

    Boolean updateCustomer(Customer customer);

    Integer getSalesDeletedCountIfCustomerDeleted(String customerId);

    Boolean deleteCustomerById(String customerId);

    Float getBalanceAmountByCustomerId(String customerId);

}
