/*
 * Declares schema upgrade steps: column existence check, script run, soft-delete column.
 */
package com.cyleto.model.repository;

public interface UpdateSchemaRepository {

    Boolean checkIsColumnExistInTable(String tableName, String columnName);

    Boolean runScript();
    boolean addSoftDeleteColumn();
}
