/*
 * Locates the data folder under the user's home directory and opens SQLite connections to a
 * database file inside it, creating the folder first when it is absent.
 */
package com.cyleto.model.utility;

import com.cyleto.model.constants.DbConstatnts;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class DbUtil {

    public static String getDbLocation() {
        String folderPath = System.getProperty("user.home") + File.separator + DbConstatnts.DB_FOLDER_NAME;
        return folderPath;
    }

    /**
     * Each call opens a new connection that nothing here closes; on SQLException it prints the
     * message and returns null, so callers must check for null.
     */
    public static Connection getDbConnection() {
        Connection connection = null;
        try {
            String folderPath = System.getProperty("user.home") + File.separator + DbConstatnts.DB_FOLDER_NAME;
            File file = new File(folderPath);
            // If a plain file already has the folder's name, exists is true and no folder is made.
            if (!file.exists() && !file.isDirectory()) {
                System.out.println("creating folder...");
                // mkdir makes only the last folder level, and its result is ignored.
                file.mkdir();
            }
            connection = DriverManager.getConnection("jdbc:sqlite:" + folderPath + File.separator + "teaWizard.db");
        } catch (SQLException e) {
            System.out.println("in exception");
            System.err.println(e.getMessage());
        }
        return connection;
    }
}
