/*
 * Delegates every product and category call to the cached product repository and returns its
 * result unchanged, adding no validation, so null or unknown ids and category names reach the
 * repository as given.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.dto.Product;
import com.cyleto.model.repository.ProductRepository;
import com.cyleto.model.service.ProductService;
import com.cyleto.model.utility.RepositoryUtil;

import javafx.collections.ObservableList;

public class ProductServiceImpl implements ProductService {

    /**
     * One repository object shared with every other ProductServiceImpl, because RepositoryUtil
     * creates it only on first request.
     */
    private ProductRepository productRepository = RepositoryUtil.getProductRepositoryImpl();

    /**
     * Drops the SQLException that the interface declares; code typed as ProductServiceImpl needs
     * no catch here, while code typed as ProductService must still handle it, and fetchAllCategory
     * below behaves the same way.
     */
    @Override
    public ObservableList<Product> fetchAllProduct() {
        return productRepository.fetchAllProduct();
    }

    @Override
    public ObservableList<String> fetchAllCategory() {
        return productRepository.fetchAllCategory();
    }

    @Override
    public Boolean updateItem(Product product) {
        return productRepository.updateItem(product);
    }

    @Override
    public Integer getNextKeyCodeForNewProduct() {
        return productRepository.getNextKeyCodeForNewProduct();

    }

    @Override
    public Boolean createTableProductDetaislDetails() {
        return productRepository.createTableProductDetaislDetails();
    }

    @Override
    public Boolean deleteCategory(String category) {
        return productRepository.deleteCategory(category);
    }

    /**
     * Returns a String built by the repository rather than separate numbers, so its format is
     * decided there.
     */
    @Override
    public String noOfProductAndSalesDeletedByDeletingCategory(String category) {
        return productRepository.noOfProductAndSalesDeletedByDeletingCategory(category);
    }

    @Override
    public Boolean deleteProductByProductId(Integer productId) {
        return productRepository.deleteProductByProductId(productId);
    }

    @Override
    public Integer getSalesDeletedCountIfProductDeletedDeleted(Integer productId) {
        return productRepository.getSalesDeletedCountIfProductDeletedDeleted(productId);
    }
}
