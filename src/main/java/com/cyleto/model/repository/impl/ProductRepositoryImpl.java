/*
 * Reads and writes product rows over JDBC, with each method opening and closing its own connection
 * from DbUtil. fetchAllProduct and fetchAllCategory refill, in place, the shared observable lists
 * held by DataUtil's data object, so any holder of those list references sees the new contents;
 * addNewItem reloads the category list after inserting. Each delete method has a matching count
 * method that reports how many products or sales the delete would remove, and both deletes run
 * their statements in one transaction. SQL errors in writes, deletes and counts become
 * RuntimeExceptions, while the fetches and table creation only print them.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.ProductRepositoryQuery;
import com.cyleto.model.constants.DbConstatnts;
import com.cyleto.model.dto.Product;
import com.cyleto.model.repository.ProductRepository;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javafx.collections.ObservableList;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * The class declares no fields, so the Lombok-generated equals treats any two instances as equal
 * and toString shows no state.
 */
@EqualsAndHashCode
@ToString
public  class ProductRepositoryImpl implements ProductRepository {
    @Override
    public Boolean addNewItem(Product product) {
        // The insert time is formatted with DATE_TIME_FORMAT and bound as text, so CREATED_DATE
        // holds a string in that pattern, not a SQL timestamp.
        LocalDateTime localDateTime = LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(DbConstatnts.DATE_TIME_FORMAT);
        String now = localDateTime.format(dateTimeFormatter);


        Connection connection = null;
        try {
            connection = DbUtil.getDbConnection();
            // Indices 1 to 16 must follow the placeholder order of insertNewProductQuery; no
            // product id is bound here.
            PreparedStatement stm = connection.prepareStatement(ProductRepositoryQuery.insertNewProductQuery);
            stm.setString(1, product.getProductName());
            stm.setString(2, product.getProductCategory());
            stm.setString(3, product.getMeasurementType());
            stm.setInt(4, product.getMakingCharges());
            stm.setString(5, product.getMakingChargesUnit());
            stm.setFloat(6, product.getGrossWeight());
            stm.setFloat(7, product.getLessWeight());
            stm.setString(8, product.getWeightUnit());
            stm.setFloat(9, product.getCgst());
            stm.setFloat(10, product.getSgst());
            stm.setString(11,product.getHsnNumber());
            stm.setFloat(12,product.getPrice());
            stm.setFloat(13,product.getDiscount());
            stm.setString(14,product.getKeyCode());
            stm.setString(15,product.getDescription());
            stm.setString(16,now);
            stm.executeUpdate();


        } catch (SQLException e) {
            // The finally block still closes the connection before the exception propagates, and
            // the category refresh and the return are skipped.
            throw new RuntimeException(e);
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }

            } catch (SQLException e) {
                // A failure on close is only printed and does not change the outcome of the
                // insert.
                System.err.println(e.getMessage());
            }
        }
        // After a successful insert the shared category list is reloaded so a newly used category
        // shows up; the returned list is not needed here.
        fetchAllCategory();
        // Normal completion always gives true; failure is reported only by the exception above.
        return true;
    }

    @Override
    public ObservableList<Product> fetchAllProduct() {
        // The shared list is emptied before the query runs, so a failed query leaves it empty, or
        // partly filled if the failure comes mid-iteration, and that same list is returned.
        DataUtil.getObservableDataDto().getAvailableProductList().clear();
        ObservableList<Product> listOfProduct = DataUtil.getObservableDataDto().getAvailableProductList();

        ResultSet resultSet=null;
        try (Connection connection=DbUtil.getDbConnection();
             PreparedStatement statement=connection.prepareStatement(ProductRepositoryQuery.fetchAllProductQuery)){
            resultSet=statement.executeQuery();

            while (resultSet.next()){
                // Column labels must match those produced by fetchAllProductQuery; getInt and
                // getFloat return 0 for SQL NULL, so a NULL DISCOUNT becomes 0.0f rather than
                // null.
                Integer productId=resultSet.getInt("PRODUCT_ID");
                String productName=resultSet.getString("PRODUCT_NAME");
                String productCategory=resultSet.getString("PRODUCT_CATEGORY");
                String measurementType=resultSet.getString("MEASUREMENT_TYPE");
                Integer makingCharge=resultSet.getInt("MAKING_CHARGES");
                String makingChargesUnit=resultSet.getString("MAKING_CHARGE_UNIT");
                Float grossWeight=resultSet.getFloat("WEIGHT");
                Float lessWeight=resultSet.getFloat("LESS_WEIGHT");
                String weightUnit=resultSet.getString("WEIGHT_UNIT");
                Float cgst=resultSet.getFloat("CGST");
                Float sgst=resultSet.getFloat("SGST");
                String hsnNumber=resultSet.getString("HSN_NUMBER");
                Float price=resultSet.getFloat("PRICE");
                Float discount=resultSet.getFloat("DISCOUNT");
                String keyCode=resultSet.getString("KEY_CODE");
                String description=resultSet.getString("DESCRIPTION");
                String createdDate=resultSet.getString("CREATED_DATE");
                Product product=Product.builder()
                        .productId(productId)
                        .productName(productName)
                        .productCategory(productCategory)
                        .measurementType(measurementType)
                        .makingCharges(makingCharge)
                        .makingChargesUnit(makingChargesUnit)
                        .grossWeight(grossWeight)
                        .lessWeight(lessWeight)
                        .weightUnit(weightUnit)
                        .cgst(cgst)
                        .sgst(sgst)
                        .hsnNumber(hsnNumber)
                        .price(price)
                        .discount(discount)
                        .keyCode(keyCode)
                        .description(description)
                        .createdDate(createdDate).build();

                // Rows are appended in the order the query returns them.
                listOfProduct.add(product);
            }


        } catch (SQLException e) {
            // The error is printed and the method still returns the list, holding whatever rows
            // were added before the failure.
            e.printStackTrace();
        }
        return listOfProduct;


    }

    @Override
    public Boolean createTableProductDetaislDetails() {
        try(Connection connection= DbUtil.getDbConnection();
            Statement statement=connection.createStatement()){
            statement.executeUpdate(ProductRepositoryQuery.productDetailsCreateTableQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed creation is printed and gives false.
            return false;
        }
        return true;
    }

    @Override
    public ObservableList<String> fetchAllCategory() {
        // Same refill pattern as fetchAllProduct: the shared list is cleared and refilled in
        // place, and any repeats or ordering come from fetchAllCategoryQuery alone.
        ObservableList<String> listOfProduct = DataUtil.getObservableDataDto().getCategoryList();
        listOfProduct.clear();

        ResultSet resultSet=null;
        try (Connection connection=DbUtil.getDbConnection();
             PreparedStatement statement=connection.prepareStatement(ProductRepositoryQuery.fetchAllCategoryQuery)){
            resultSet=statement.executeQuery();

            while (resultSet.next()){
                String productCategory=resultSet.getString("PRODUCT_CATEGORY");
                listOfProduct.add(productCategory);
            }


        } catch (SQLException e) {
            // On failure the shared list stays empty or partly filled and is still returned.
            e.printStackTrace();
        }
        return listOfProduct;
    }


    @Override
    public Boolean updateItem(Product product) {

        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement stm = connection.prepareStatement(ProductRepositoryQuery.updateItemQuery);) {

            // Values 1 to 15 use the same order as the insert, so the two queries must keep
            // matching column layouts.
            stm.setString( 1,product.getProductName());
            stm.setString(2,product.getProductCategory());
            stm.setString(3,product.getMeasurementType());
            stm.setInt(4,product.getMakingCharges());
            stm.setString(5,product.getMakingChargesUnit());
            stm.setFloat(6,product.getGrossWeight());
            stm.setFloat(7,product.getLessWeight());
            stm.setString(8,product.getWeightUnit());
            stm.setFloat(9,product.getCgst());
            stm.setFloat(10,product.getSgst());
            stm.setString(11, product.getHsnNumber());
            stm.setFloat(12, product.getPrice());
            stm.setFloat(13,product.getDiscount());
            stm.setString(14,product.getKeyCode());
            stm.setString(15, product.getDescription());
            // CREATED_DATE keeps the value the product was loaded with.
            stm.setString(16, product.getCreatedDate());
            // The product id is bound last, after the 16 column values, to pick the row to update.
            stm.setInt(17,product.getProductId());
            // The update count is not checked, so an id that matches no row still yields true.
            stm.executeUpdate();
        }catch (
        SQLException e){
            throw new RuntimeException(e);
        }
        return true;
    }

    @Override
    public Integer getNextKeyCodeForNewProduct() {
        // Starting at 0 makes a missing row give 1 as the next key code.
        int seq =0 ;
        // the last AUTOINCREMENT value SQLite handed out for productDetails
        try(Connection connection= DbUtil.getDbConnection();
            PreparedStatement statement= connection.prepareStatement(ProductRepositoryQuery.nextKeyCodeForNewProductQuery)){
            ResultSet resultSet=statement.executeQuery();

            if(resultSet.next()){
                seq= resultSet.getInt("seq");
            }

        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // One past the last issued value; for example, a stored seq of 41 returns 42.
        return seq+1;
    }

    @Override
    public Boolean deleteCategory(String category) {

        try(Connection connection= DbUtil.getDbConnection();
        PreparedStatement deleteAllProductsBelongsToCategory=connection.prepareStatement(ProductRepositoryQuery.deleteAllProductsBelongsToCategory);
        PreparedStatement deleteProductSalesItemBelongsToCategory= connection.prepareStatement(ProductRepositoryQuery.deleteProductSalesItemBelongsToCategory);
        PreparedStatement deleteProductSaleBelongsToCategory= connection.prepareStatement(ProductRepositoryQuery.deleteProductSaleBelongsToCategory);) {
            // With auto-commit off, none of the three deletes is committed unless all of them
            // succeed and commit is reached.
            connection.setAutoCommit(false);

            deleteAllProductsBelongsToCategory.setString(1, category);
            // Rows are removed in this order: products of the category, then sale items, then
            // sales.
            deleteAllProductsBelongsToCategory.executeUpdate();


            deleteProductSalesItemBelongsToCategory.setString(1,category);
            deleteProductSalesItemBelongsToCategory.executeUpdate();



            deleteProductSaleBelongsToCategory.setString(1, category);
            deleteProductSaleBelongsToCategory.executeUpdate();

            // Commits all three deletes together; an exception before this line skips the commit.
            connection.commit();

        }catch (
        SQLException e){
            throw new RuntimeException(e);
        }
        return null;
    }

    @Override
    public String noOfProductAndSalesDeletedByDeletingCategory(String category) {
        int numberOfProduct=0;
        int numberOfSales=0;

        try (Connection connection= DbUtil.getDbConnection();
             PreparedStatement statement= connection.prepareStatement(ProductRepositoryQuery.noOfProductAndSalesDeletedByDeletingCategory);){
            // The same category is bound to both placeholders, one for the product count and one
            // for the sales count.
            statement.setString(1,category);
            statement.setString(2,category);
            ResultSet resultSet= statement.executeQuery();
            // If no row comes back, both counts stay 0.
            if(resultSet.next()){
                numberOfProduct=resultSet.getInt("number_of_product");
                numberOfSales=resultSet.getInt("number_of_sales");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // For example, 3 products and 5 sales give "3  Product and  5  Sales will be deleted ",
        // with the doubled spaces kept.
        String result=numberOfProduct+"  Product and  "+numberOfSales+"  Sales will be deleted ";
        return result;
    }

    @Override
    public Boolean deleteProductByProductId(Integer productId) {

        try(Connection connection=DbUtil.getDbConnection();
        PreparedStatement deleteProductByProduct= connection.prepareStatement(ProductRepositoryQuery.deleteProductByProductQuery);
        PreparedStatement deleteSalesBelongsToProductId= connection.prepareStatement(ProductRepositoryQuery.deleteSalesBelongsToProductIdQuery)) {
        // Both deletes share one transaction, so the product row and its sales are committed
        // together or not at all.
        connection.setAutoCommit(false);
            deleteProductByProduct.setInt(1,productId);
        deleteProductByProduct.executeUpdate();

        deleteSalesBelongsToProductId.setInt(1,productId);
        deleteSalesBelongsToProductId.executeUpdate();

        connection.commit();
        }catch (
        SQLException e){
            throw new RuntimeException(e);
        }


        // Returns true whenever no exception is thrown, even if the id matched no rows.
        return true;
    }

    @Override
    public Integer getSalesDeletedCountIfProductDeletedDeleted(Integer productId) {
        int numberOfSales=0;
        try (Connection connection=DbUtil.getDbConnection();
             PreparedStatement statement= connection.prepareStatement(ProductRepositoryQuery.salesDeletedCountIfProductDeletedDeletedQuery)){
            statement.setInt(1,productId);
            ResultSet resultSet=statement.executeQuery();
            // If the query returns no row, the count stays 0.
            if (resultSet.next()){
                numberOfSales=resultSet.getInt("number_of_sales");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return numberOfSales;
    }



}
