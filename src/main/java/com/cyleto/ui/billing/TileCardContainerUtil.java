/*
 * Rebuilds the shared tile list from a fresh fetch of all products, each tile 80 high and a third
 * of the tile pane's width minus 10. The shared list is cleared first and stays empty until the
 * new tiles arrive in one batch. The static tile pane must exist before this runs.
 */
package com.cyleto.ui.billing;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class TileCardContainerUtil {

    public static void update(){
        DataUtil.getObservableDataDto().getOberservableTileCardsList().clear();

        ObservableList<Product> products = ServiceUtil.getProductServiceImpl().fetchAllProduct();


        ObservableList<TileCard> oberservableTileCardsList = FXCollections.observableArrayList();
        for (Product product : products) {
            TileCard tileCard = new TileCard(product);
            tileCard.setPrefHeight(80);
            tileCard.prefWidthProperty().bind(TileCardsContainer.tilePane.widthProperty().divide(3).subtract(10));
            oberservableTileCardsList.add(tileCard);
        }
        DataUtil.getObservableDataDto().getOberservableTileCardsList().addAll(oberservableTileCardsList);
    }
}
