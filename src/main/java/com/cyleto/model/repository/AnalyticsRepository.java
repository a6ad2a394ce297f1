/*
 * Declares three analytics reads: one total sum, item-sold table rows between two date strings,
 * and chart rows for a date range, each able to throw SQLException.
 */
package com.cyleto.model.repository;

import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.ChartDataDto;

import java.sql.SQLException;
import java.util.List;

import javafx.collections.ObservableList;

public interface AnalyticsRepository {

    Long getCurrentDateTotalSum() throws SQLException;

    List<AnalyticsTableDataDto> getItemSoldDataFromDtToDt(String fromDate, String toDate) throws SQLException;

    ObservableList<ChartDataDto> getChartDataFromDtToDt(String fromDate, String toDate) throws SQLException;
}
