/*
 * Hands out one instance per repository implementation through static getters; each getter builds
 * its instance on the first call and returns that same object afterwards, so every service, and
 * every copy of a service, shares the repository it works through.
 */
package com.cyleto.model.utility;

import com.cyleto.model.repository.ReceiptRepository;
import com.cyleto.model.repository.impl.AnalyticsRepositoryImpl;
import com.cyleto.model.repository.impl.CustomerRepositoryImpl;
import com.cyleto.model.repository.impl.GenericRepositoryImpl;
import com.cyleto.model.repository.impl.ProductRepositoryImpl;
import com.cyleto.model.repository.impl.ReceiptRepositoryImpl;
import com.cyleto.model.repository.impl.SalesRepositoryImpl;
import com.cyleto.model.repository.impl.UpdateSchemaRepositoryImpl;

public class RepositoryUtil {

    /**
     * These package-private static fields start null and are set only by their getters; nothing
     * here resets them afterwards.
     */
    static ProductRepositoryImpl productRepository = null;

    static SalesRepositoryImpl salesRepository = null;

    static AnalyticsRepositoryImpl analyticsRepository = null;

    static ReceiptRepositoryImpl receiptRepository = null;

    static GenericRepositoryImpl genericRepository = null;
    static CustomerRepositoryImpl customerRepository = null;

    static UpdateSchemaRepositoryImpl updateSchemaRepository = null;

    public static ProductRepositoryImpl getProductRepositoryImpl() {
        if (productRepository == null) {
            productRepository = new ProductRepositoryImpl();
            return productRepository;
        } else return productRepository;
    }

    public static SalesRepositoryImpl getSalesRepositoryImpl() {
        if (salesRepository == null) {
            salesRepository = new SalesRepositoryImpl();
            return salesRepository;
        } else return salesRepository;
    }

    public static AnalyticsRepositoryImpl getAnalyticsRepositoryImpl() {
        if (analyticsRepository == null) {
            analyticsRepository = new AnalyticsRepositoryImpl();
            return analyticsRepository;
        } else return analyticsRepository;
    }
    /**
     * Returns the ReceiptRepository interface type although the field holds the concrete class, so
     * callers see only the interface methods.
     */
    public static ReceiptRepository getReceiptRepositoryImpl() {
        if (receiptRepository == null) {
            receiptRepository = new ReceiptRepositoryImpl();
            return receiptRepository;
        } else return receiptRepository;
    }
    /**
     * Named without the get prefix, unlike the other getters; GenericServiceImpl obtains its
     * repository through it.
     */
    public static GenericRepositoryImpl genericRepositoryImpl(){
        if(genericRepository==null){
            genericRepository=new GenericRepositoryImpl();
            return genericRepository;
        }else
            return genericRepository;
    }
    /**
     * CustomerServiceImpl takes its repository from here when each instance is built, so new
     * service instances keep using this one object.
     */
    public static CustomerRepositoryImpl getCustomerRepositoryImpl(){
        if(customerRepository==null){
            customerRepository=new CustomerRepositoryImpl();
            return customerRepository;
        }else
            return customerRepository;
    }
    public static UpdateSchemaRepositoryImpl getUpdateSchemaRepositoryImpl(){
        if(updateSchemaRepository==null){
            updateSchemaRepository=new UpdateSchemaRepositoryImpl();
            return updateSchemaRepository;
        }else return updateSchemaRepository;
    }
}
