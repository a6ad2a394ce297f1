/*
 * Runs the analytics queries held in AnalyticsRepositoryQuery and maps the result rows into DTOs.
 * Each method opens its own DbUtil connection and prepared statement, binds any date strings, and
 * closes both before returning. SQL errors during a query are printed, not thrown, so callers get
 * 0 or an empty list on failure; only a failed close in getCurrentDateTotalSum reaches the caller
 * as SQLException.
 */
package com.cyleto.model.repository.impl;

import com.cyleto.model.DbQuery.AnalyticsRepositoryQuery;
import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.ChartDataDto;
import com.cyleto.model.repository.AnalyticsRepository;
import com.cyleto.model.utility.DbUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class AnalyticsRepositoryImpl implements AnalyticsRepository {

    @Override
    public Long getCurrentDateTotalSum() throws SQLException {

        // These are closed by hand in the finally block, statement before connection, so a failure
        // while closing propagates to the caller.
        PreparedStatement statement = null;
        Connection connection = null;
        Long total = 0L;
        try {

            connection = DbUtil.getDbConnection();

            statement = connection.prepareStatement(AnalyticsRepositoryQuery.getCurrentDateTotalSumQuer);

            ResultSet resultSet = statement.executeQuery();

            // The result of next() is not checked: with no row, getLong throws, the catch prints
            // it and 0 is returned; a SQL NULL sum also reads as 0.
            resultSet.next();
            total = resultSet.getLong(1);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            if (statement != null) statement.close();
            if (connection != null) connection.close();

        }
        return total;
    }


    @Override
    public List<AnalyticsTableDataDto> getItemSoldDataFromDtToDt(String fromDate, String toDate) throws SQLException {
        List<AnalyticsTableDataDto> analyticsTableDataDtos = new ArrayList<>();
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.prepareStatement(AnalyticsRepositoryQuery.currentDateItemSoldQuery);) {
            // Placeholder 1 takes the from date and placeholder 2 the to date, matching the order
            // used in currentDateItemSoldQuery.
            statement.setString(1, fromDate);
            statement.setString(2, toDate);
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                // Amounts are kept as the strings the driver returns, so no rounding or number
                // formatting happens here.
                AnalyticsTableDataDto build = AnalyticsTableDataDto.builder()
                        .customerName(resultSet.getString("name"))
                        .village(resultSet.getString("village"))
                        .billingTotal(resultSet.getString("billingTotal"))
                        .paidAmount(resultSet.getString("paidAMount"))
                        .remainingAmount(resultSet.getString("remainingAMount"))
                        .build();
                analyticsTableDataDtos.add(build);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return analyticsTableDataDtos;
    }

    @Override
    public ObservableList<ChartDataDto> getChartDataFromDtToDt(String fromDate, String toDate) throws SQLException {
        ObservableList<ChartDataDto> chartDataDtos = FXCollections.observableArrayList();
        try (Connection connection = DbUtil.getDbConnection();
             PreparedStatement statement = connection.prepareStatement(AnalyticsRepositoryQuery.chartDataQuery)) {
            // upper bound first, lower bound second
            statement.setString(1, toDate);
            statement.setString(2, fromDate);
            ResultSet resultSet = statement.executeQuery();
            while (resultSet.next()) {
                // Rows go into an ObservableList, which JavaFX chart and list controls can use
                // directly.
                ChartDataDto build = ChartDataDto.builder()
                        .category(resultSet.getString("PRODUCT_CATEGORY"))
                        .totalPrice(resultSet.getInt("totalPrice"))
                        .build();
                chartDataDtos.add(build);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return chartDataDtos;
    }
}
