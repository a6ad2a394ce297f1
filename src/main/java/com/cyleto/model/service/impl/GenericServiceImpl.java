/*
 * Forwards table creation and JWT token storage and lookup to the shared generic repository;
 * SecurityUtil.validateJwt reads the stored token through getJwtToken.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.repository.GenericRepository;
import com.cyleto.model.service.GenericService;
import com.cyleto.model.utility.RepositoryUtil;

public class GenericServiceImpl implements GenericService {
    /**
     * Obtained from RepositoryUtil, which caches it, so every instance of this service uses the
     * same repository.
     */
    private GenericRepository genericRepository=RepositoryUtil.genericRepositoryImpl();

    @Override
    public boolean createKeyValueTable() {
        return genericRepository.createKeyValueTable();
    }

    @Override
    public boolean updateJwtToken(String jwtToken) {
        return genericRepository.updateJwtToken(jwtToken);
    }

    @Override
    public String getJwtToken() {
        return genericRepository.getJwtToken();
    }
}
