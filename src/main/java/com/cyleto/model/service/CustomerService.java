/*
 * Declares customer operations: add, list, update and delete by string id, plus two lookups keyed
 * by customer id, a sales count tied to deletion and a balance amount.
 */
package com.cyleto.model.service;

import com.cyleto.model.dto.Customer;

import javafx.collections.ObservableList;

public interface CustomerService {

    Boolean addNewCustomer(Customer customer);

    ObservableList<Customer> getAllCustomer();

    Boolean updateCustomer(Customer customer);


    Integer getSalesDeletedCountIfCustomerDeleted(String customerId);

    Boolean deleteCustomerById(String customerId);

    Float getBalanceAmountByCustomerId(String customerId);

}
