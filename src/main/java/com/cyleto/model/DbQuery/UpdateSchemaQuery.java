package com.cyleto.model.DbQuery;

/**
 * Bind the table name, then the column name; the query returns 1 if the column exists, otherwise
 * 0.
 */
public interface UpdateSchemaQuery{

    //to check if column exist
    String checkIsColumnExistQuery =
    """
    select CASE
       when count(*)>0 then 1
       else 0
       END as IS_COLUMN_EXISTS
     from PRAGMA_table_info(?) where name=?""";
}
