/*
 * Stores and reads customers through JDBC, with a new DbUtil connection and prepared statement per
 * call and the SQL text kept in CustomerRepositoryQuery. Table creation and listing print SQL
 * errors and return false or a partial list, while insert, update, count, delete and balance wrap
 * them in RuntimeException. getAllCustomer refills the shared observable customer list held by
 * DataUtil instead of building a new one, so every holder of that list sees the new contents.
 * Timestamps are formatted with DbConstatnts.DATE_TIME_FORMAT and stored as strings. Deletion runs
 * the sales query for the customer and then the customer query inside one transaction.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.CustomerRepositoryQuery;
import com.cyleto.model.constants.DbConstatnts;
import com.cyleto.model.dto.Customer;
import com.cyleto.model.repository.CustomerRepository;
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

import lombok.Data;

@Data
public class CustomerRepositoryImpl implements CustomerRepository {

    /**
     * IF NOT EXISTS makes repeated calls harmless. A failed creation is printed and gives false.
     */
    @Override
    public Boolean createCustomerTable() {

        try (final Connection connection = DbUtil.getDbConnection();
             final Statement statement = connection.createStatement();) {
            // TEXT columns keep digit-only values as typed, so zip code 01234 stays 01234.
            // SOFT_DELETE is 0 for a live row. Deletes set it to 1 and keep the row.
            statement.executeUpdate(CustomerRepositoryQuery.createCustomerTableQuery);
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public Boolean addNewCustomer(Customer customer) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(DbConstatnts.DATE_TIME_FORMAT);
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement stm = connection.
                     prepareStatement(CustomerRepositoryQuery.insertNewCustomerQuery);) {

            // Parameters 1 to 13 follow the insert query's column order; since all are strings,
            // swapping two of these calls stores values in the wrong columns without any error.
            stm.setString(1, customer.getFirstName());
            stm.setString(2, customer.getMiddleName());
            stm.setString(3, customer.getLastName());
            stm.setString(4, customer.getCountryCode());
            stm.setString(5, customer.getPhoneNumber());
            stm.setString(6, customer.getIdCardNumber());
            stm.setString(7, customer.getEmailId());
            stm.setString(8, customer.getStreetAddress());
            stm.setString(9, customer.getTaluka());
            stm.setString(10, customer.getVillage());
            stm.setString(11, customer.getZipCode());
            stm.setString(12, customer.getCountry());
            stm.setString(13, customer.getNotes());
            // A new customer is created and last modified at the same moment.
            String now = LocalDateTime.now().format(dateTimeFormatter);
            stm.setString(14, now);
            stm.setString(15, now);

            stm.executeUpdate();
        } catch (SQLException e) {
            // Any SQL failure is rethrown unchecked, so true is returned only after the insert has
            // run.
            throw new RuntimeException(e);
        }
        return true;
    }

    @Override
    public ObservableList<Customer> getAllCustomer() {
        // The shared list is cleared first so repeated calls replace rather than append rows; if
        // the query then fails, the caller gets an empty or partly filled list.
        DataUtil.getObservableDataDto().getOberservableListOfCustomer().clear();
        // This is the same instance just cleared, and it is what the method returns, so the caller
        // holds the shared list itself.
        ObservableList<Customer> listOfcustomer = DataUtil.getObservableDataDto().getOberservableListOfCustomer();
        ResultSet resultSet = null;
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.prepareStatement(CustomerRepositoryQuery.fetchAllCustomerQuery);) {
            resultSet = statement.executeQuery();

            while (resultSet.next()) {
                // Columns are read by label, and the id is read as a string to match the String
                // ids the other methods take.
                String customerId = resultSet.getString("customerId");
                String firstName = resultSet.getString("firstName");
                String middleName = resultSet.getString("middleName");
                String lastName = resultSet.getString("lastName");
                String countryCode = resultSet.getString("countryCode");
                String phoneNumber = resultSet.getString("phoneNumber");
                String emailId = resultSet.getString("emailId");
                String idCardNumber = resultSet.getString("idCardNumber");
                String streetAddress = resultSet.getString("streetAddress");
                String taluka = resultSet.getString("taluka");
                String village = resultSet.getString("village");
                String zipCode = resultSet.getString("zipCode");
                String country = resultSet.getString("country");
                String notes = resultSet.getString("notes");
                // Timestamps are not read back, so the built Customer carries only identity,
                // contact, address and notes fields.
                Customer customer = Customer.builder().customerId(customerId).firstName(firstName).middleName(middleName)
                        .lastName(lastName).countryCode(countryCode).phoneNumber(phoneNumber).emailId(emailId)
                        .idCardNumber(idCardNumber).streetAddress(streetAddress).taluka(taluka).village(village)
                        .zipCode(zipCode).country(country).notes(notes).build();
                listOfcustomer.add(customer);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return listOfcustomer;
    }

    @Override
    public Boolean updateCustomer(Customer customer) {
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern(DbConstatnts.DATE_TIME_FORMAT);
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement stm = connection.
                     prepareStatement(CustomerRepositoryQuery.updateCustomerQuery);) {
            // The first 13 parameters mirror the insert; only one timestamp is bound, at 14, as
            // the modified time, and 15 is the customer id the update is matched on.
            stm.setString(1, customer.getFirstName());
            stm.setString(2, customer.getMiddleName());
            stm.setString(3, customer.getLastName());
            stm.setString(4, customer.getCountryCode());
            stm.setString(5, customer.getPhoneNumber());
            stm.setString(6, customer.getIdCardNumber());
            stm.setString(7, customer.getEmailId());
            stm.setString(8, customer.getStreetAddress());
            stm.setString(9, customer.getTaluka());
            stm.setString(10, customer.getVillage());
            stm.setString(11, customer.getZipCode());
            stm.setString(12, customer.getCountry());
            stm.setString(13, customer.getNotes());
            stm.setString(14, LocalDateTime.now().format(dateTimeFormatter));
            stm.setString(15, customer.getCustomerId());

            // The affected row count is not checked, so an id that matches no row still returns
            // true.
            stm.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    @Override
    public Integer getSalesDeletedCountIfCustomerDeleted(String customerId) {
        int numberOfSales = 0;
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement =
                     connection.
                             prepareStatement(CustomerRepositoryQuery.salesDeletedCountIfCustomerDeletedQuery);) {
            // Only counts rows; nothing changes here, so it can be called before
            // deleteCustomerById to show what deletion affects.
            statement.setString(1, customerId);
            ResultSet resultSet = statement.executeQuery();
            // With no result row the count stays 0.
            if (resultSet.next()) {
                numberOfSales = resultSet.getInt("number_of_sales");

            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return numberOfSales;
    }

    @Override
    public Boolean deleteCustomerById(String customerId) {
        LocalDateTime localDateTime =
                LocalDateTime.now();
        DateTimeFormatter dateTimeFormatter =
                DateTimeFormatter.ofPattern(DbConstatnts.DATE_TIME_FORMAT);
        // One timestamp is taken before the transaction and bound into the customer query as
        // parameter 1.
        String now = localDateTime.format(dateTimeFormatter);
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement deleteSalesBelongsToCustomer = connection.
                     prepareStatement(CustomerRepositoryQuery.deleteSalesQueryForGivenCustomer);
             PreparedStatement deleteCustomer =
                     connection.
                             prepareStatement(CustomerRepositoryQuery.deleteCustomerQuery);) {
            // Auto-commit is off so the sales query and the customer query commit together; if
            // either throws, commit is never reached.
            connection.setAutoCommit(false);
            // The customer's sales are processed first, then the customer row, which takes the
            // time as parameter 1 and the id as parameter 2.
            deleteSalesBelongsToCustomer.setString(1, customerId);
            deleteSalesBelongsToCustomer.executeUpdate();
            deleteCustomer.setString(1, now);
            deleteCustomer.setString(2, customerId);
            deleteCustomer.executeUpdate();
            connection.commit();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return true;
    }

    @Override
    public Float getBalanceAmountByCustomerId(String customerId) {
        Float balaceAmount = 0f;
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement =
                     connection.
                             prepareStatement(CustomerRepositoryQuery.balanceAmountOfCutomerQuery);) {
            statement.setString(1, customerId);
            ResultSet resultSet = statement.executeQuery();
            // With no row the balance stays 0, and a SQL NULL balance also reads as 0 because
            // getFloat returns 0 for NULL.
            if (resultSet.next()) {
                balaceAmount =
                        resultSet.getFloat("balance_amount");
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        return balaceAmount;
    }
}
