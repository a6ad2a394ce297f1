/*
 * Keeps named values in a keyValueData table, where domain names an entry and description holds
 * its value; only the JWT_TOKEN entry is used here. createKeyValueTable must have run before
 * updateJwtToken or getJwtToken, which both find the entry by its domain. Each method opens its
 * own DbUtil connection and, on a SQL error, prints it and throws RuntimeException.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.repository.GenericRepository;
import com.cyleto.model.utility.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class GenericRepositoryImpl implements GenericRepository {

    @Override
    public boolean createKeyValueTable() {
        try (final Connection connection = DbUtil.getDbConnection();
             final Statement statement = connection.createStatement();) {
            // keyId is an auto-incrementing integer key, the other columns take the declared type
            // string, and IF NOT EXISTS lets the call be repeated without error.
            statement.executeUpdate("CREATE TABLE if not exists keyValueData ( " +
                    "keyId INTEGER NOT NULL," +
                    "domain string, " +
                    "description string, " +
                    "createdOn string," +
                    "modifiedOn string, " +
                    " PRIMARY KEY( keyId AUTOINCREMENT))");
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Error occured while createKeyValueTable() ");
        }
        return true;
    }

    @Override
    public boolean updateJwtToken(String jwt) {
        // This pattern serves only the update branch; the insert branch formats times as
        // dd-MMM-yyyy HH:mm:ss, so stored times take one of two formats depending on which branch
        // ran.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.
                     prepareStatement("select * from keyValueData where domain='JWT_TOKEN'");

             PreparedStatement insertStatement = connection.
                     prepareStatement("insert into keyValueData (domain, description,createdOn ,modifiedOn ) values(?,?,?,?)");

             PreparedStatement updateStatement = connection
                     .prepareStatement("update keyValueData set description=?,createdOn=?,modifiedOn=? " +
                             "where domain='JWT_TOKEN'")) {
            // The select decides the branch: an existing JWT_TOKEN row is updated, otherwise a new
            // row is inserted.
            ResultSet resultSet = statement.executeQuery();

            if (resultSet.next()) {
                // The update also overwrites createdOn, so both times hold the moment of the
                // latest write; if several JWT_TOKEN rows exist, all of them are rewritten.
                updateStatement.setString(1, jwt);
                updateStatement.setString(2, LocalDateTime.now().format(dateTimeFormatter));
                updateStatement.setString(3, LocalDateTime.now().format(dateTimeFormatter));
                updateStatement.executeUpdate();
            } else {
                // The domain is fixed to JWT_TOKEN so the select above and getJwtToken find this
                // row.
                insertStatement.setString(1, "JWT_TOKEN");
                insertStatement.setString(2, jwt);
                // MMM gives the month abbreviation in the JVM's default locale, so the stored text
                // depends on that locale.
                insertStatement.setString(3, LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss")));
                insertStatement.setString(4, LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd-MMM-yyyy HH:mm:ss")));
                insertStatement.executeUpdate();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Error occured while createKeyValueTable() ");
        }
        return true;
    }

    @Override
    public String getJwtToken() {
        String jwt = null;
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.
                     prepareStatement("select * from keyValueData where domain='JWT_TOKEN'")) {
            ResultSet resultSet = statement.executeQuery();
            // Only the first matching row is read; with no row null is returned, and if the table
            // does not exist the select fails and a RuntimeException is thrown.
            if (resultSet.next()) {
                jwt = resultSet.getString("description");
                return jwt;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException("Error occured while getJwtToken() ");
        }
        return jwt;
    }
}
