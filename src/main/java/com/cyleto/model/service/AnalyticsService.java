/*
 * Declares analytics reads: today's sales total, per-day item sales between two date strings, and
 * chart points over such a range; each may throw SQLException.
 */
package com.cyleto.model.service;

import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.ChartDataDto;

import java.sql.SQLException;
import java.util.List;

import javafx.collections.ObservableList;

public interface AnalyticsService {

    Long getCurrentDateTotalSum() throws SQLException;

    List<AnalyticsTableDataDto> getDayWiseItemSoldData(String fromDate, String toDate) throws SQLException;

    ObservableList<ChartDataDto> getChartDataFromDtToDt(String fromDate, String toDate) throws SQLException;

}
