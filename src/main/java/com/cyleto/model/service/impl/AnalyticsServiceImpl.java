/*
 * Passes each analytics call straight to the analytics repository and returns its result
 * unchanged, with SQLException propagating to the caller.
 */
package com.cyleto.model.service.impl;

import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.ChartDataDto;
import com.cyleto.model.repository.AnalyticsRepository;
import com.cyleto.model.service.AnalyticsService;
import com.cyleto.model.utility.RepositoryUtil;

import java.sql.SQLException;
import java.util.List;

import javafx.collections.ObservableList;

public class AnalyticsServiceImpl implements AnalyticsService {

    /**
     * Taken from RepositoryUtil when the service is built; that getter caches its instance, so
     * every AnalyticsServiceImpl shares one repository.
     */
    AnalyticsRepository analyticsRepository=RepositoryUtil.getAnalyticsRepositoryImpl();


    @Override
    public Long getCurrentDateTotalSum() throws SQLException{
        return analyticsRepository.getCurrentDateTotalSum();
    }
    @Override
    public List<AnalyticsTableDataDto> getDayWiseItemSoldData(String fromDate, String toDate) throws SQLException {
        return analyticsRepository.getItemSoldDataFromDtToDt(fromDate,toDate);
    }
    @Override
    public ObservableList<ChartDataDto> getChartDataFromDtToDt(String fromDate, String toDate) throws SQLException {
           return analyticsRepository.getChartDataFromDtToDt(fromDate,toDate);
    }


}
