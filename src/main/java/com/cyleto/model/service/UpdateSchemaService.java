/*
 * Declares schema upkeep: checking that a column exists, running a script, and adding a
 * soft-delete column.
 */
package com.cyleto.model.service;

public interface UpdateSchemaService {

    Boolean checkIsColumnExistInTable(String tableName, String columnName);

    Boolean runScript();

    boolean addSoftDeleteColumn();
}
