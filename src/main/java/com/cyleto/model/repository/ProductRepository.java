/*
 * Declares product and category persistence: table creation, adding, listing, updating and
 * deleting products, listing and deleting categories, the next key code for a new product, and
 * counts of what a deletion would remove.
 */
package com.cyleto.model.repository;

import com.cyleto.model.dto.Product;

import java.sql.SQLException;

import javafx.collections.ObservableList;

public interface ProductRepository {
    Boolean addNewItem(Product product) throws SQLException;

    ObservableList<Product> fetchAllProduct();

    Boolean createTableProductDetaislDetails();

    ObservableList<String> fetchAllCategory();

    Boolean updateItem(Product category_editedItem);

    Integer getNextKeyCodeForNewProduct();

    Boolean deleteCategory(String category);

    String noOfProductAndSalesDeletedByDeletingCategory(String category);

    Boolean deleteProductByProductId(Integer productId);

    Integer getSalesDeletedCountIfProductDeletedDeleted(Integer productId);
}
