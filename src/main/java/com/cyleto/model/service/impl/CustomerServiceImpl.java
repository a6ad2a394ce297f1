/*
 * Implements customer operations by passing each call and its arguments to the cached customer
 * repository and returning that result as is, with no checks or conversion in this layer.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.repository.CustomerRepository;
import com.cyleto.model.service.CustomerService;
import com.cyleto.model.utility.RepositoryUtil;

import javafx.collections.ObservableList;

public class CustomerServiceImpl implements CustomerService {

    /**
     * RepositoryUtil builds this repository once, so separate CustomerServiceImpl objects still
     * work through the same one.
     */
    private CustomerRepository customerRepository = RepositoryUtil.getCustomerRepositoryImpl();

    @Override
    public Boolean addNewCustomer(Customer customer) {

         return  customerRepository.addNewCustomer(customer);

    }

    /**
     * Not part of CustomerService, so it is reachable only through the concrete type, which
     * ServiceUtil.getCustomerServiceImpl returns.
     */
    public Boolean createCustomerTable(){
        return customerRepository.createCustomerTable();
    }

    @Override
    public ObservableList<Customer> getAllCustomer() {
        return customerRepository.getAllCustomer();
    }

    @Override
    public Boolean updateCustomer(Customer customer) {
        return customerRepository.updateCustomer(customer);
    }

    @Override
    public Integer getSalesDeletedCountIfCustomerDeleted(String customerId) {
        return customerRepository.getSalesDeletedCountIfCustomerDeleted(customerId);
    }

    @Override
    public Boolean deleteCustomerById(String customerId) {
        return customerRepository.deleteCustomerById(customerId);
    }

    @Override
    public Float getBalanceAmountByCustomerId(String customerId) {
        return customerRepository.getBalanceAmountByCustomerId(customerId);
    }
}
