/*
 * Builds a today-only analytics panel: it fetches today's sold-item rows from the analytics
 * service, wraps each row in an AnalyticsItemCard and shows them in a scrollable column under a
 * fixed header. The card list comes from the DataUtil data holder, so code holding that same list
 * can change what is shown. The constructor fills the column directly, then attaches a listener
 * that mirrors later list additions and removals into the column.
 */
package com.cyleto.ui.analytics;

import com.cyleto.model.dto.AnalyticsTableDataDto;
import com.cyleto.model.service.impl.AnalyticsServiceImpl;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;

import java.sql.SQLException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import lombok.Data;

/**
 * Lombok generates getters and setters for the package-private fields, which is how other code can
 * reach the card list and child nodes.
 */
@Data
public class AnalyticsItemCardContainer extends VBox {

    ScrollPane scrollPane;
    VBox analyticsItemCarVbox;
    HBox headerHbox;

    /**
     * The list is cleared in the constructor, so after construction it holds only the cards for
     * today's query.
     */
    ObservableList<AnalyticsItemCard> analyticsItemCards;
    AnalyticsServiceImpl analyticsServiceImpl;

    Label customerNameHeaderLabel;
    Label villageHeaderLabel;
    Label paidAmountHeaderLabel;
    Label remainingAmountHeaderLabel;

    /**
     * The SQLException comes from the service query; if it is thrown, the list has already been
     * cleared and no UI is built.
     */
    public AnalyticsItemCardContainer() throws SQLException {
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        LocalDate currentDate = LocalDate.now();
        String currentDateString = currentDate.format(formatter);
        analyticsItemCards = DataUtil.getObservableDataDto().getAnalyticsItemCards();
        analyticsItemCards.clear();

        analyticsServiceImpl = ServiceUtil.getAnalyticsServiceImpl();
        // Passing the same date string as both bounds limits the query to the current day.
        List<AnalyticsTableDataDto> currentDateItemSoldQuery = analyticsServiceImpl.getDayWiseItemSoldData(currentDateString, currentDateString);

        // Populate the list with today's sold items
        for (int i = 0; i < currentDateItemSoldQuery.size(); i++) {
            AnalyticsItemCard analyticsItemCard = new AnalyticsItemCard(currentDateItemSoldQuery.get(i));
            analyticsItemCards.add(analyticsItemCard);
        }


        analyticsItemCarVbox = new VBox();
        // Initial cards are added directly because the listener is attached only at the end;
        // attaching it earlier would reach analyticsItemCarVbox while it is still null.
        analyticsItemCarVbox.getChildren().addAll(analyticsItemCards);
        analyticsItemCarVbox.prefWidthProperty().bind(widthProperty());

        scrollPane = new ScrollPane();
        scrollPane.setContent(analyticsItemCarVbox);
        // Fit-to-width lets the cards track the viewport width, which is why the horizontal scroll
        // bar is turned off.
        scrollPane.setFitToWidth(true);
        scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);

        analyticsItemCarVbox.setSpacing(4);
        analyticsItemCarVbox.setPadding(new Insets(5,5,0,5));

        customerNameHeaderLabel = new Label("Customer Name");
        customerNameHeaderLabel.setId("label");
        villageHeaderLabel = new Label("Village");
        villageHeaderLabel.setId("label");
        paidAmountHeaderLabel = new Label("Paid Amnt");
        paidAmountHeaderLabel.setId("label");
        remainingAmountHeaderLabel = new Label("Remaining Amnt");
        remainingAmountHeaderLabel.setId("label");

        // The four fractions sum to 1.0, so a 1000 px wide container gives columns of 390, 200,
        // 200 and 210 px.
        customerNameHeaderLabel.prefWidthProperty().bind(widthProperty().multiply(0.39));
        villageHeaderLabel.prefWidthProperty().bind(widthProperty().multiply(0.20));
        paidAmountHeaderLabel.prefWidthProperty().bind(widthProperty().multiply(0.20));
        remainingAmountHeaderLabel.prefWidthProperty().bind(widthProperty().multiply(0.21));

        headerHbox = new HBox(customerNameHeaderLabel, villageHeaderLabel, paidAmountHeaderLabel, remainingAmountHeaderLabel);

        headerHbox.setId("analytics-header");
        headerHbox.setMinHeight(40);
        headerHbox.setPadding(new Insets(0,0,0,15));

        // Binding each header label's height to the header box makes label backgrounds fill its
        // height of at least 40 px.
        customerNameHeaderLabel.prefHeightProperty().bind(headerHbox.heightProperty());
        villageHeaderLabel.prefHeightProperty().bind(headerHbox.heightProperty());
        paidAmountHeaderLabel.prefHeightProperty().bind(headerHbox.heightProperty());
        remainingAmountHeaderLabel.prefHeightProperty().bind(headerHbox.heightProperty());

        getChildren().addAll(headerHbox, scrollPane);

        getStylesheets().add("/css/AnalyticsItemCardContainer.css");

        addEvenets();
    }

        /**
         * Only additions and removals are handled; permutation and update changes leave the column
         * untouched.
         */
        void addEvenets() {
            analyticsItemCards.addListener(new ListChangeListener<AnalyticsItemCard>() {
                @Override
                public void onChanged(Change<? extends AnalyticsItemCard> change) {
                    // A single Change can hold several sub-changes, so each one must be visited by
                    // calling next().
                    while (change.next()) {

                        // Added cards are appended to the end of the column regardless of their
                        // index in the list.
                        if (change.wasAdded()) {
                            List<? extends AnalyticsItemCard> analyticsItemCards = change.getAddedSubList();
                            for (AnalyticsItemCard analyticsItemCard : analyticsItemCards) {
                                analyticsItemCarVbox.getChildren().add(analyticsItemCard);
                            }
                        }

                        // A replacement reports both added and removed, so it passes through both
                        // branches.
                        if (change.wasRemoved()) {
                            List<? extends AnalyticsItemCard> analyticsItemCards = change.getRemoved();
                            for (AnalyticsItemCard analyticsItemCard : analyticsItemCards) {
                                analyticsItemCarVbox.getChildren().remove(analyticsItemCard);
                            }
                        }

                    }
                }
            });
        }
}
