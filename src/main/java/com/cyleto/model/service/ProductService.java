/*
 * Declares product and category operations: listing both, updating an item, fetching the next key
 * code, creating the table, deleting a category or a product by id, and counts tied to those
 * deletes. Only the two fetch methods declare SQLException.
 */
package com.cyleto.model.service;

import com.cyleto.model.dto.Product;

import java.sql.SQLException;

import javafx.collections.ObservableList;

public interface ProductService {

    ObservableList<Product> fetchAllProduct() throws SQLException;

    ObservableList<String> fetchAllCategory() throws SQLException;

    Boolean updateItem(Product product);

    Integer getNextKeyCodeForNewProduct();

    Boolean createTableProductDetaislDetails();

    Boolean deleteCategory(String category);

    String noOfProductAndSalesDeletedByDeletingCategory(String category);

    Boolean deleteProductByProductId(Integer productId);

    Integer getSalesDeletedCountIfProductDeletedDeleted(Integer productId);
}
