/*
 * Filters the shared list of product suggestion cards on a background JavaFX task: an all-digit
 * query matches a product id exactly, anything else matches names containing it, ignoring case.
 */
package com.cyleto.model.utility;

import com.cyleto.ui.popus.AutoSuggestPopupCard;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.concurrent.Task;

public class SearchTask extends Task<ObservableList<AutoSuggestPopupCard>> {

/**
 * Reference to the shared list captured when the task is built; the task only reads it.
 */
ObservableList<AutoSuggestPopupCard> autoSuggestPopupCardObservableList= DataUtil.getObservableDataDto().getObservableAutoSuggestPopupcardList();
String text;
public SearchTask(String text){
    this.text=text;
}
    @Override
    protected ObservableList<AutoSuggestPopupCard> call() throws Exception {
        ObservableList<AutoSuggestPopupCard> searchedResult= FXCollections.observableArrayList();
        for (AutoSuggestPopupCard autoSuggestPopupCard: autoSuggestPopupCardObservableList){
            // Checked before each card so that a search replaced by a newer one stops early.
            if(this.isCancelled()){
                break;
            }
            // Empty text fails the digit pattern, and every name contains the empty string, so all
            // cards match; a digit string beyond Integer range, such as 99999999999, makes
            // parseInt throw and the task fail.
            if(text.matches("^\\d+$")){
                // Exact id equality, so query 12 matches product 12 only, not 120.
                if(autoSuggestPopupCard.getProduct().getProductId().equals(Integer.parseInt(text.toLowerCase()))){
                    searchedResult.add(autoSuggestPopupCard);
                }
            }else {
                if(autoSuggestPopupCard.getProduct().getProductName().toLowerCase().contains(text.toLowerCase())){
                    searchedResult.add(autoSuggestPopupCard);

                }
            }

        }
        return searchedResult;
    }



}
