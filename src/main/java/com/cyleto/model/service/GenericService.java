/*
 * Declares creating a key-value table and saving and reading one JWT token.
 */
package com.cyleto.model.service;

public interface GenericService {

    boolean createKeyValueTable();
    boolean updateJwtToken(String jwtToken);
    String getJwtToken();

}
