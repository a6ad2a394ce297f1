/*
 * Inspects and alters the database schema, with each method opening its own connection from
 * DbUtil. One method reports whether a table has a given column. Another runs a SQL script file
 * from the user's Desktop, and a third adds a SOFT_DELETE column to productSales. The column check
 * and the column add turn failures into RuntimeException, while the script runner prints the error
 * and returns false.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.UpdateSchemaQuery;
import com.cyleto.model.repository.UpdateSchemaRepository;
import com.cyleto.model.utility.DbUtil;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class UpdateSchemaRepositoryImpl implements UpdateSchemaRepository {

    @Override
    public Boolean checkIsColumnExistInTable(String tableName,String columnName) {
        // Stays false unless some returned row reports IS_COLUMN_EXISTS equal to 1.
        Boolean columnExists = false;
        try(Connection connection = DbUtil.getDbConnection();
        PreparedStatement statement = connection.prepareStatement(UpdateSchemaQuery.checkIsColumnExistQuery)){
            statement.setString(1,tableName);
            statement.setString(2,columnName);
            ResultSet resultSet = statement.executeQuery();
            while(resultSet.next()){
                Integer isExists = resultSet.getInt("IS_COLUMN_EXISTS");
                if(isExists==1) {
                    columnExists = true;
                }
            }

        }
catch (Exception e){
    // Wrapping every failure means an error is never reported as a missing column.
    throw new RuntimeException(e);
}
        return columnExists;
    }

    @Override
    public Boolean runScript() {
        // Returns false when reading or executing the script fails; the error is printed.
        Boolean success = true;
        // Built from the user.home property, e.g. a home of /home/user gives
        // /home/user/Desktop/Script.sql.
        String scriptPath = Paths.get(System.getProperty("user.home"), "Desktop", "Script.sql").toString();
        try (Connection connection = DbUtil.getDbConnection();
             Statement statement = connection.createStatement()) {
            // The whole file is read with the platform default charset and passed as one string to
            // a single executeUpdate.
            String script = new String(Files.readAllBytes(Paths.get(scriptPath)));
            statement.executeUpdate(script);
        }
        catch (Exception e){
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    @Override
    public boolean addSoftDeleteColumn() {
        // The ALTER runs unconditionally, so calling this when SOFT_DELETE already exists makes
        // the database reject it; checkIsColumnExistInTable can be called first.
        try(Connection connection = DbUtil.getDbConnection();
        PreparedStatement stm = connection.prepareStatement("alter table productSales add COLUMN SOFT_DELETE INTEGER DEFAULT 0");
        )

        {
            stm.executeUpdate();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Returning true means the ALTER succeeded, since any SQLException is rethrown above.
        return true;
    }


}
