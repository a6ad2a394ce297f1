/*
 * Builds a vertical form for editing rates: a title bar with a close button, a scrolling column of
 * RatesElement rows, and a Save button. Rows are not put into the layout directly. They go into a
 * shared observable list from DataUtil, and the listener registered in addEVents copies each
 * addition and removal into the scrolling VBox. Save walks the VBox children and tells each row to
 * save its record, and close shuts the window holding the form. addEVents must run before the
 * category loop, or the first rows would never reach the layout.
 */
package com.cyleto.ui.rates;

import com.cyleto.model.utility.DataUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.List;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class RatesEditForm extends VBox
{

    VBox ratesEelementVbox;
    StackPane titleStackPane;
    Label titleLabel;
    Button closeButton;
    Button saveButton;
    ScrollPane scrollPane;

    /**
     * The list is held by a shared data object, so other code holding the same list can add or
     * remove rows, and this form's column follows through the listener.
     */
    ObservableList<RatesElement> ratesElementObservableList = DataUtil.getObservableDataDto()
            .getRatesElementObservableList();

    public RatesEditForm()
    {

        scrollPane = new ScrollPane();

        titleLabel = new Label("Update rates (g)");
        titleLabel.setPrefWidth(Double.MAX_VALUE);
        titleLabel.setId("title-label");
        titleLabel.setAlignment(Pos.CENTER);
        titleLabel.setMinHeight(45);

        closeButton = new Button();
        closeButton.setId("close-button");
        FontAwesomeIcon closeButtonIcon = new FontAwesomeIcon();
        closeButtonIcon.setIconName("CLOSE");
        closeButtonIcon.setId("delete-button-icon");
        closeButtonIcon.setSize("15px");
        closeButton.setGraphic(closeButtonIcon);
        titleStackPane = new StackPane(titleLabel, closeButton);
        StackPane.setAlignment(closeButton, Pos.TOP_RIGHT);
        StackPane.setMargin(closeButton, new Insets(5));

        saveButton = new Button("Save");
        saveButton.setPrefWidth(Double.MAX_VALUE);
        VBox.setMargin(saveButton, new Insets(15, 15, 15, 15));
        saveButton.setPrefHeight(40);
        saveButton.setMinHeight(40);

        ratesEelementVbox = new VBox();
        ratesEelementVbox.setPadding(new Insets(20, 15, 0, 15));
        ratesEelementVbox.setSpacing(10);
        // Binding the column's preferred height to the whole form's height keeps it as tall as the
        // form even when there are few rows.
        ratesEelementVbox.prefHeightProperty().bind(heightProperty());
        scrollPane.setContent(ratesEelementVbox);
        scrollPane.setFitToWidth(true);

        getChildren().addAll(titleStackPane, scrollPane, saveButton);
        getStylesheets().addAll("/css/RatesEditForm.css", "/css/ScrollPane.css");
        getStyleClass().add("rates-edit-form");

        addEVents();

        // one rates element per category; the list listener puts them into the VBox
        ObservableList<String> categoryList = DataUtil.getObservableDataDto().getCategoryList();
        // With an empty category list no rows are made, so Save finds no children and does
        // nothing.
        for (String category : categoryList)
        {
            RatesElement ratesElement = new RatesElement(category);
            ratesElementObservableList.add(ratesElement);
        }
    }

    void addEVents()
    {
        saveButton.setOnAction(e ->
        {
            ObservableList<Node> children = ratesEelementVbox.getChildren();
            for (Node node : children)
            {
                // The cast holds because only the list listener adds children to this VBox, and it
                // adds only RatesElement rows.
                RatesElement ratesElement = (RatesElement) node;
                ratesElement.saveUpdateRecord();
            }
        });

        closeButton.setOnAction(e ->
        {
            // This works only once the form sits in a scene shown in a Stage.
            Stage stage = (Stage) getScene().getWindow();
            stage.close();
        });

        ratesElementObservableList.addListener(new ListChangeListener<RatesElement>()
        {
            @Override
            public void onChanged(Change<? extends RatesElement> change)
            {
                // One change can carry several add or remove blocks, so each block is handled in
                // turn. A replacement reports both wasAdded and wasRemoved.
                while (change.next())
                {
                    if (change.wasAdded())
                    {
                        List<? extends RatesElement> ratesElements = change.getAddedSubList();
                        ratesEelementVbox.getChildren().addAll(ratesElements);
                    }

                    if (change.wasRemoved())
                    {
                        List<? extends RatesElement> ratesElements = change.getRemoved();
                        ratesEelementVbox.getChildren().removeAll(ratesElements);
                    }
                }
            }
        });
    }
}
