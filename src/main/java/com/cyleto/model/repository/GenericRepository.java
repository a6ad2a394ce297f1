/*
 * Declares a key-value table and storage of one JWT string.
 */
package com.cyleto.model.repository;

public interface GenericRepository {

    boolean createKeyValueTable();

    boolean updateJwtToken(String getjwt);

    String getJwtToken();
}
