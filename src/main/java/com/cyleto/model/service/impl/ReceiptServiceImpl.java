/*
 * Forwards receipt table creation to the shared receipt repository, which RepositoryUtil exposes
 * through the ReceiptRepository interface type.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.repository.ReceiptRepository;
import com.cyleto.model.service.ReceiptService;
import com.cyleto.model.utility.RepositoryUtil;

public class ReceiptServiceImpl implements ReceiptService {

    private ReceiptRepository receiptRepository=RepositoryUtil.getReceiptRepositoryImpl();

    @Override
    public boolean createReceiptDataTable() {
        return receiptRepository.createReceiptDataTable();
    }
}
