/*
 * SQL for keyValueData, where the JWT token is kept as the description of the row whose domain is
 * 'JWT_TOKEN'; the check query lets a caller choose between the insert and the update.
 */
package com.cyleto.model.DbQuery;

public interface GenericRepositoryQuery {

    static final String createKeyValueTable="CREATE TABLE if not exists keyValueData ( keyId INTEGER NOT NULL,"
    +"domain string, description string, createdOn string,modifiedOn string, " 
    +" PRIMARY KEY( keyId AUTOINCREMENT))";

    static final String checkIfJwtTokenRecordPresentQuery="select * from keyValueData where domain='JWT_TOKEN'";

    static final String insertJwtTokenQuery="insert into keyValueData (domain, description,createdOn ,modifiedOn ) values(?,?,?,?)";

    /**
     * Changes every row with that domain, and does nothing if none exists yet.
     */
    static final String updateJwtTokenQuery="update keyValueData set description=?,createdOn=?,modifiedOn=? where domain='JWT_TOKEN'";
    
}
