/*
 * Bottom bar for the analytics screen that picks a reporting period and steps through it. The
 * daily, weekly and monthly radios share one cursor date, currentDate: selecting a radio resets it
 * to today, and the left and right arrow labels move it by one period, never forward past today.
 * Each change builds a from/to range, asks the analytics service for rows in that range, rebuilds
 * the shared list of item cards, and writes a date caption into the sales chart's top bar. The
 * arrow handlers check which period radio is selected at click time, so the step size is chosen on
 * each click.
 */
package com.cyleto.ui.analytics;

import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.dto.ChartDataDto;
import com.cyleto.model.service.AnalyticsService;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.sql.SQLException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.List;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

public class AnalyticsActionBottomBar extends HBox {

        /**
         * Chart whose top bar receives the date caption and the sum label; it is set in the
         * constructor and used by every handler.
         */
        private SalesChart salesChart;
        RadioButton dailyRadioButton;
        RadioButton weeklyRadioButton;
        RadioButton monthlyRadioButton;
        HBox radioButtonHbox;
        Label leftLabel;
        Label rightLabel;
        Label exportExcelLabel;
        FontAwesomeIcon leftIcon;
        FontAwesomeIcon rightIcon;
        FontAwesomeIcon exportExcelIcon;
        HBox itemTypeRadioButtonHbox;
        RadioButton itemWiseRadioButton;
        RadioButton categoryWiseRadioButton;

        AnalyticsService analyticsService;
    LocalDate localDate;

    /**
     * Formats dates as year-month-day strings for the service query; dailyFormatter and
     * monthlyFormatter only produce captions.
     */
    DateTimeFormatter dateTimeFormatter;
    DateTimeFormatter dailyFormatter;
    DateTimeFormatter monthlyFormatter;

    /**
     * The cursor date for all three modes. Each period radio resets it to today, and the arrows
     * shift it by one day, week or month.
     */
    LocalDate currentDate = LocalDate.now();



    public AnalyticsActionBottomBar(SalesChart salesChart) {
        dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        dailyFormatter = DateTimeFormatter.ofPattern("dd-MMM");
        monthlyFormatter = DateTimeFormatter.ofPattern("MMM-yyyy");
        localDate = LocalDate.now();
        this.salesChart = salesChart;
        // Service that answers the range queries in renewAnalyticsContainerItem.
        analyticsService = ServiceUtil.getAnalyticsServiceImpl();
        // Create Radio Buttons
        ToggleGroup toggleGroup = new ToggleGroup();
        dailyRadioButton = new RadioButton("Daily");
        dailyRadioButton.setId("dailyRadioButton");
        weeklyRadioButton = new RadioButton("Weekly");
        weeklyRadioButton.setId("dailyRadioButton");
        monthlyRadioButton = new RadioButton("Monthly");
        monthlyRadioButton.setId("dailyRadioButton");

        // Group the period radio buttons so only one can be selected
        dailyRadioButton.setToggleGroup(toggleGroup);
        weeklyRadioButton.setToggleGroup(toggleGroup);
        monthlyRadioButton.setToggleGroup(toggleGroup);
        // Daily starts selected so the arrows have a step size before any radio is clicked; no
        // data is loaded here, only on the first radio action or arrow click.
        dailyRadioButton.setSelected(true);

        // Icon-only label used as the back arrow; its click handler is attached in addEvents.
        leftLabel = new Label();
        leftIcon = new FontAwesomeIcon();
        leftIcon.setSize("25");
        leftIcon.setId("icon-color");
        leftIcon.setIconName("ANGLE_LEFT");
        leftLabel.setGraphic(leftIcon);
        leftLabel.setAlignment(Pos.CENTER);
        leftLabel.setId("label");

        rightLabel = new Label();
        rightIcon = new FontAwesomeIcon();
        rightIcon.setSize("25");
        rightIcon.setId("icon-color");
        rightIcon.setIconName("ANGLE_RIGHT");
        rightLabel.setGraphic(rightIcon);
        rightLabel.setAlignment(Pos.CENTER);
        rightLabel.setId(("label"));

        exportExcelLabel = new Label();
        exportExcelIcon = new FontAwesomeIcon();
        exportExcelIcon.setId("icon-color");
        exportExcelIcon.setSize("25");
        exportExcelIcon.setIconName("FILE_EXCEL_ALT");
        exportExcelLabel.setGraphic(exportExcelIcon);

        // A second, separate toggle group for items versus category, so choosing one never clears
        // the selected period radio; neither of these starts selected.
        itemTypeRadioButtonHbox = new HBox();
        ToggleGroup itemWiseRadioButtonGroup = new ToggleGroup();
        itemWiseRadioButton = new RadioButton("Items");
        categoryWiseRadioButton = new RadioButton("Category");
        itemWiseRadioButton.setToggleGroup(itemWiseRadioButtonGroup);
        categoryWiseRadioButton.setToggleGroup(itemWiseRadioButtonGroup);
        itemTypeRadioButtonHbox.getChildren().addAll(itemWiseRadioButton, categoryWiseRadioButton);
        itemTypeRadioButtonHbox.setAlignment(Pos.CENTER);
        itemTypeRadioButtonHbox.setSpacing(5);
        // Create Horizontal Box to hold Radio Buttons
        radioButtonHbox = new HBox();
        radioButtonHbox.setSpacing(10);
        // The arrows sit on either side of the three period radios.
        radioButtonHbox.getChildren().addAll(leftLabel,dailyRadioButton, weeklyRadioButton, monthlyRadioButton,rightLabel);
        radioButtonHbox.setAlignment(Pos.CENTER);

        // This spacer grows to take all spare width, which pushes the export label to the far
        // right of the bar.
        Region region = new Region();
        HBox.setHgrow(region, Priority.ALWAYS);

        this.getChildren().addAll(radioButtonHbox, itemTypeRadioButtonHbox, region, exportExcelLabel);
        this.setAlignment(Pos.CENTER);
        this.setSpacing(10);
        this.setPadding(new Insets(0, 10, 0, 10));
        this.getStylesheets().add("/css/AnalyticsActionBottomBar.css");
        this.setId("analytics-action-bottom-bar");
        addEvents();
    }

    private void addEvents() {

        // Daily resets the cursor to today, shows a day-month caption and loads a one-day range;
        // unlike the arrow handlers it does not clear the chart list.
        dailyRadioButton.setOnAction(e-> {
            currentDate = LocalDate.now();
            String format = currentDate.format(dailyFormatter);
            salesChart.getAnalyticsTopBar().getAvgSaleLabelTxt().setText(format);
            renewAnalyticsContainerItem(currentDate, currentDate);
        });
        weeklyRadioButton.setOnAction(e-> {
            currentDate = LocalDate.now();
            // Get Monday (start of week) and Sunday (end of week)
            LocalDate from = currentDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            LocalDate to = currentDate.with(TemporalAdjusters.nextOrSame((DayOfWeek.SUNDAY)));
            populateDateInAvgSaleCart(from, to);
            renewAnalyticsContainerItem(from, to);
        });
        // The "Monthly Avg" caption set here is replaced by the month-year caption written after
        // the refresh, so the month caption is what stays on screen.
        monthlyRadioButton.setOnAction(e-> {
            currentDate = LocalDate.now();
            salesChart.getAnalyticsTopBar().getAvgSaleLabelTxt().setText("Monthly Avg");
            LocalDate from = currentDate.with(TemporalAdjusters.firstDayOfMonth());
            LocalDate to = currentDate.with(TemporalAdjusters.lastDayOfMonth());
            renewAnalyticsContainerItem(from, to);
            populateDateInAvgSaleCart(from, monthlyFormatter);
            System.out.println(from + " " + to);
        });

        // Steps the cursor back by the unit of the selected period radio; there is no lower bound.
        leftLabel.setOnMouseClicked(e -> {
            if (dailyRadioButton.isSelected()) {
                // Daily moves back one day, shows that day, reloads its cards and clears the
                // shared chart list.
                currentDate = currentDate.minusDays(1);
                populateDateInAvgSaleCart(currentDate, dailyFormatter);
                System.out.println(currentDate + " " + currentDate);
                renewAnalyticsContainerItem(currentDate, currentDate);
                renewChartData(currentDate, currentDate);

            }
            else if (weeklyRadioButton.isSelected()) {
                // The week is rebuilt as Monday to Sunday around the moved cursor, and the end is
                // cut back to today so the range never runs past the current date.
                currentDate = currentDate.minusWeeks(1); // Move back by 1 week
                LocalDate startOfWeek = currentDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                LocalDate endOfWeek = currentDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
                LocalDate today = LocalDate.now();
                if(endOfWeek.isAfter(today))
                    endOfWeek = today;
                System.out.println(startOfWeek + " " + endOfWeek);
                renewAnalyticsContainerItem(startOfWeek, endOfWeek);
                populateDateInAvgSaleCart(startOfWeek, endOfWeek);
            }
            else if (monthlyRadioButton.isSelected()) {
                // minusMonths keeps the day where it fits and otherwise uses the month's last day,
                // for example the 31st of one month becomes the 30th of a 30-day month before it;
                // the range is then that whole month.
                currentDate = currentDate.minusMonths(1);
                LocalDate startOfMonth = currentDate.with(TemporalAdjusters.firstDayOfMonth());
                LocalDate endOfMonth = currentDate.with(TemporalAdjusters.lastDayOfMonth());

                LocalDate today = LocalDate.now();
                if(endOfMonth.isAfter(today))
                    startOfMonth = today;
                System.out.println(startOfMonth + " " + endOfMonth);
                renewAnalyticsContainerItem(startOfMonth, endOfMonth);
                populateDateInAvgSaleCart(startOfMonth, monthlyFormatter);
            }
        });
        // Steps the cursor forward by the unit of the selected period radio, never past today.
        rightLabel.setOnMouseClicked(e -> {
            if (dailyRadioButton.isSelected()) {
                LocalDate nextDay = currentDate.plusDays(1);
                LocalDate today = LocalDate.now();
                // If the cursor is already today, nextDay is tomorrow, so the cursor stays put and
                // the same day is reloaded.
                if(!nextDay.isAfter(today)) {
                    currentDate = nextDay;
                }
                populateDateInAvgSaleCart(currentDate, dailyFormatter);
                renewAnalyticsContainerItem(currentDate, currentDate);
                renewChartData(currentDate, currentDate);
                System.out.println(currentDate + " " + currentDate);
            }
            else if (weeklyRadioButton.isSelected()) {
                currentDate = currentDate.plusWeeks(1);
                LocalDate startOfWeek = currentDate.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                LocalDate endOfWeek = currentDate.with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY));
                LocalDate today = LocalDate.now();
                // When the new week reaches beyond today, the range becomes this week's Monday
                // through today and the cursor snaps to today, so more right clicks keep showing
                // the current week.
                if(endOfWeek.isAfter(today)) {
                    startOfWeek = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
                    endOfWeek = today;
                    currentDate = today;
                }
                System.out.println(startOfWeek + " " + endOfWeek);
                renewAnalyticsContainerItem(startOfWeek, endOfWeek);
                populateDateInAvgSaleCart(startOfWeek, endOfWeek);
            }
            else if (monthlyRadioButton.isSelected()) {
                currentDate = currentDate.plusMonths(1);
                LocalDate startOfMonth = currentDate.with(TemporalAdjusters.firstDayOfMonth());
                LocalDate endOfMonth = currentDate.with(TemporalAdjusters.lastDayOfMonth());
                LocalDate today = LocalDate.now();
                // Same cap for months: a month reaching beyond today becomes the first of the
                // current month through today, and the cursor snaps to today.
                if(endOfMonth.isAfter(today)) {
                    startOfMonth = today.with(TemporalAdjusters.firstDayOfMonth());
                    endOfMonth = today;
                    currentDate = today;
                }
                System.out.println(startOfMonth + " " + endOfMonth);
                renewAnalyticsContainerItem(startOfMonth, endOfMonth);
                populateDateInAvgSaleCart(startOfMonth, monthlyFormatter);
            }

        });
    }

    /**
     * Empties the chart point list held in DataUtil's shared observable DTO, so anything bound to
     * that list sees it empty.
     */
    private void renewChartData(LocalDate fromDate, LocalDate toDate) {
        ObservableList<ChartDataDto> chartXyDataList = DataUtil.getObservableDataDto().getChartXyDataList();
        chartXyDataList.clear();
    }
    /**
     * Queries rows for the range, passing both dates to the service as year-month-day strings,
     * then replaces the shared card list with one card per returned row.
     */
    private void renewAnalyticsContainerItem(LocalDate fromDate, LocalDate toDate) {
        /**get data from from dt to to dt*/
        Long sum = 0l;
        String from = fromDate.format(dateTimeFormatter);
        String to = toDate.format(dateTimeFormatter);
        List<AnalyticsTableDataDto> dayWiseItemSoldData = null;
        try {
            // An SQLException is rethrown unchecked and leaves the calling event handler.
            dayWiseItemSoldData = analyticsService.getDayWiseItemSoldData(from, to);
            if (dayWiseItemSoldData.isEmpty()) {
                // TODO: handle this
            }

        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
        // renew
        DataUtil.getObservableDataDto().getAnalyticsItemCards().clear();


        // The shared list is cleared only after the query has returned, so a failing query leaves
        // the previous cards in place; cards are added in the order the service returns the rows.
        for (AnalyticsTableDataDto analyticsTableDataDto : dayWiseItemSoldData) {
            AnalyticsItemCard analyticsItemCard = new AnalyticsItemCard(analyticsTableDataDto);
            DataUtil.getObservableDataDto().getAnalyticsItemCards().add(analyticsItemCard);
        }
        salesChart.getAnalyticsTopBar().getAvgSaleLabel().setText(""+sum);
    }

    /**
     * Writes a single date into the top bar caption using the given formatter, day-month or
     * month-year.
     */
    void populateDateInAvgSaleCart(LocalDate date, DateTimeFormatter formatter) {
        salesChart.getAnalyticsTopBar().getAvgSaleLabelTxt().setText(formatter.format(date));
    }
    /**
     * Writes both ends in day-month form separated by one space, for example a week's Monday and
     * Sunday.
     */
    void populateDateInAvgSaleCart(LocalDate fromDate, LocalDate toDate) {
        salesChart.getAnalyticsTopBar().getAvgSaleLabelTxt().setText(fromDate.format(dailyFormatter) + " " + toDate.format(dailyFormatter));
    }


}
