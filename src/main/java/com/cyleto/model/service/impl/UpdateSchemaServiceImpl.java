/*
 * Forwards column checks, script runs and the soft-delete column addition to the shared schema
 * repository, returning its results unchanged.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.repository.UpdateSchemaRepository;
import com.cyleto.model.service.UpdateSchemaService;
import com.cyleto.model.utility.RepositoryUtil;

public class UpdateSchemaServiceImpl implements UpdateSchemaService {

    UpdateSchemaRepository  updateSchemaRepository=RepositoryUtil.getUpdateSchemaRepositoryImpl();

    @Override
    public Boolean checkIsColumnExistInTable(String tableName, String columnName) {
     return    updateSchemaRepository.checkIsColumnExistInTable(tableName,columnName);
    }

    @Override
    public Boolean runScript() {
        return updateSchemaRepository.runScript();
    }

    @Override
    public boolean addSoftDeleteColumn() {
        return updateSchemaRepository.addSoftDeleteColumn();
    }
}
