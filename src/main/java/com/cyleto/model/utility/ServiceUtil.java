/*
 * Supplies service implementations through static getters that utilities such as
 * BillingSequenceUtil and SecurityUtil call instead of constructing services. The product and
 * sales getters create their instance on first call, store it and return it afterwards; the other
 * getters return the stored field when it is set and otherwise a newly built instance.
 */
package com.cyleto.model.utility;

import com.cyleto.model.service.impl.AnalyticsServiceImpl;
import com.cyleto.model.service.impl.CustomerServiceImpl;
import com.cyleto.model.service.impl.GenericServiceImpl;
import com.cyleto.model.service.impl.ProductServiceImpl;
import com.cyleto.model.service.impl.ReceiptServiceImpl;
import com.cyleto.model.service.impl.SalesServiceImpl;
import com.cyleto.model.service.impl.UpdateSchemaServiceImpl;

public class ServiceUtil {
    static ProductServiceImpl productServiceImpl = null;
    static SalesServiceImpl salesServiceImpl = null;
    static AnalyticsServiceImpl analyticsServiceImpl = null;
    static ReceiptServiceImpl receiptServiceImpl = null;

    static GenericServiceImpl genericServiceImpl = null;

    static CustomerServiceImpl customerServiceImpl = null;

    static UpdateSchemaServiceImpl updateSchemaServiceImpl = null;

    /**
     * Public no-argument constructor; all fields and getters are static, so an instance carries no
     * state.
     */
    public ServiceUtil() {

    }

    public static ProductServiceImpl getProductServiceImpl() {
        if (productServiceImpl == null) {
            productServiceImpl = new ProductServiceImpl();
            return productServiceImpl;
        } else return productServiceImpl;
    }

    /**
     * BillingSequenceUtil reaches the sales service here, so billing numbers and sale storage go
     * through one stored instance.
     */
    public static SalesServiceImpl getSalesServiceImpl() {
        if (salesServiceImpl == null) {
            salesServiceImpl = new SalesServiceImpl();
            return salesServiceImpl;
        } else return salesServiceImpl;
    }

    /**
     * Each service takes its repository from RepositoryUtil, which caches, so any instance
     * returned here works against the same repository as the others.
     */
    public static AnalyticsServiceImpl getAnalyticsServiceImpl() {
        if (analyticsServiceImpl == null) {
            return new AnalyticsServiceImpl();
        } else return analyticsServiceImpl;
    }

    public static ReceiptServiceImpl getReceiptServiceImpl() {
        if (receiptServiceImpl == null) {
            return new ReceiptServiceImpl();
        } else return receiptServiceImpl;
    }

    /**
     * SecurityUtil.validateJwt reads the stored token through this getter.
     */
    public static GenericServiceImpl getGenericServiceImpl() {
        if (genericServiceImpl == null) {
            return new GenericServiceImpl();
        } else return genericServiceImpl;
    }

    public static CustomerServiceImpl getCustomerServiceImpl() {
        if (customerServiceImpl == null) {
            return new CustomerServiceImpl();
        } else return customerServiceImpl;
    }

    public static UpdateSchemaServiceImpl getUpdateSchemaServiceImpl() {
        if (updateSchemaServiceImpl == null) {
            return new UpdateSchemaServiceImpl();
        } else
            return updateSchemaServiceImpl;
    }
}
