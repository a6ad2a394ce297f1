/*
 * Assembles the sales view as a vertical stack: the summary top bar, a bar chart of sales totals
 * per category, a fixed-height item card container, and a bottom action bar that is handed this
 * view. The chart is drawn from a list of chart DTOs held by DataUtil's observable data object. A
 * listener on that list rebuilds the whole series on every add or remove. The constructor
 * registers that listener before loading today's rows into the list, so the first chart is drawn
 * by the listener itself.
 */
package com.cyleto.ui.analytics;

import com.cyleto.model.dto.ChartDataDto;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;

import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.layout.VBox;
import lombok.Getter;

// Getters only: a content-based hashCode would lose this node in its parent's child set once the
// chart data changes, and the home icon could then not swap it out.
@Getter
public class SalesChart extends VBox {
  BarChart<String, Number> barChart;

  /**
   * A field initializer that can throw a checked SQLException forces every constructor to declare
   * it, which is why the constructor throws.
   */
  AnalyticsTopBar analyticsTopBar = new AnalyticsTopBar();

  XYChart.Series<String, Number> dataSeries;

  /**
   * Any code that adds to or removes from this list, including the bottom bar, redraws the chart
   * through the listener set in addEvents.
   */
  ObservableList<ChartDataDto> chartDataFromDtToDtList = DataUtil.getObservableDataDto().getChartXyDataList();
    public SalesChart() throws SQLException {
        // Defining the axes
        CategoryAxis xAxis = new CategoryAxis();
        xAxis.setLabel("Items");

        // Creating the chart
        final NumberAxis yAxis = new NumberAxis();
        yAxis.setLabel("Sale in rupees");
        barChart = new BarChart<String, Number>(xAxis, yAxis);
        barChart.setLegendVisible(false);
        barChart.setStyle("-fx-background-color:white");

        // Preparing chart data series
        dataSeries = new XYChart.Series<String, Number>();

        LocalDate now = LocalDate.now();
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String currentDt = now.format(format);
        // The series is attached while still empty and is filled only when the listener reacts to
        // list changes.
        barChart.getData().add(dataSeries);

        AnalyticsItemCardContainer analyticsItemCardContainer = new AnalyticsItemCardContainer();
        analyticsItemCardContainer.getScrollPane().setMinHeight(210);
        analyticsItemCardContainer.getScrollPane().setMaxHeight(210);

        // Passing this lets the bottom bar use the generated getters to reach the chart, the
        // series and the shared list.
        AnalyticsActionBottomBar actionBottomBar = new AnalyticsActionBottomBar(this);
        actionBottomBar.setPrefHeight(50);
        actionBottomBar.setMinHeight(50);
        this.getChildren().addAll(analyticsTopBar,barChart,analyticsItemCardContainer,actionBottomBar);
        this.setSpacing(5);
        this.setStyle("-fx-background-color:white");
        for (XYChart.Data<String, Number> data : dataSeries.getData()) {
            data.getNode().setOnMouseEntered(e-> System.out.println(data.getXValue() + " " + data.getYValue()));
        }
// This must come before the rows are loaded below; otherwise today's data would sit in the list
// without ever reaching the series.
addEvents();
        // Passing today's date as both bounds limits the query to the current day.
        ObservableList<ChartDataDto> chartDataFromDtToDt = ServiceUtil.getAnalyticsServiceImpl().getChartDataFromDtToDt(currentDt, currentDt);
        // Each add fires its own change, so loading n rows rebuilds the series n times.
        for (int i = 0; i < chartDataFromDtToDt.size(); i++) {
            chartDataFromDtToDtList.add(chartDataFromDtToDt.get(i));
        }


    }

    private void addEvents() {
       this.chartDataFromDtToDtList.addListener(new ListChangeListener<ChartDataDto>() {
           @Override
           public void onChanged(Change<? extends ChartDataDto> change) {
                     // A single Change can bundle several sub-changes, and next() must be called
                     // before each one is inspected.
                     while(change.next()){

                         if(change.wasAdded()){
                             // The series is rebuilt from the full list rather than patched, so
                             // its bars always match the list's contents and order: category on
                             // the x axis, total price on the y axis.
                             dataSeries.getData().clear();
                             for (ChartDataDto chartDataDto : chartDataFromDtToDtList) {
                                 dataSeries.getData().add(new XYChart.Data(chartDataDto.getCategory(),chartDataDto.getTotalPrice()));
                             }
                             dataSeries.getData().forEach(data -> {
                                 // Bar nodes are created by the chart after the data is added, so
                                 // the width style is applied when nodeProperty receives a node
                                 // rather than straight away.
                                 data.nodeProperty().addListener((obs, oldNode, newNode) -> {
                                     if (newNode != null) {
                                         newNode.setStyle("-fx-bar-width: 40px"); // Set fixed width for the bar
                                     }
                                 });
                             });
                         }
                         // A replace reports both added and removed, so setAll-style updates
                         // rebuild the series twice; the removal branch does not reattach the bar
                         // width style.
                         if (change.wasRemoved()){
                             dataSeries.getData().clear();
                             for (ChartDataDto chartDataDto : chartDataFromDtToDtList) {
                                 dataSeries.getData().add(new XYChart.Data(chartDataDto.getCategory(),chartDataDto.getTotalPrice()));
                             }

                         }
                     }
           }
       });
    }

}
