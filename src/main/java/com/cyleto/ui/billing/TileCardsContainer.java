/*
 * Shows product tiles three to a row in a scrollable tile pane. The constructor builds a tile for
 * each available product into the shared tile list, wraps it in a filtered then a sorted view, and
 * rebuilds the pane's children from the sorted view whenever it changes. The pane and views are
 * static, so refreshTileCards works on the most recently built container; replacing the shared
 * list's contents flows through the views to the pane.
 */
package com.cyleto.ui.billing;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;

import java.sql.SQLException;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Orientation;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.TilePane;

public class TileCardsContainer  extends ScrollPane{
    ObservableList<Product> products;
    static TilePane tilePane;
    TileCard tileCard;
    public ObservableList<TileCard> oberservableArrayLits = DataUtil.getObservableDataDto().getOberservableTileCardsList();
    public static FilteredList<TileCard> filteredList;
    static SortedList<TileCard> sortedList;

    public TileCardsContainer() throws SQLException{

        tilePane = new TilePane();
        tilePane.setHgap(5);
        tilePane.setVgap(5);
        tilePane.prefWidthProperty().bind(widthProperty());

        products = DataUtil.getObservableDataDto().getAvailableProductList();

        setFocusTraversable(true);
        setFitToWidth(true);
        
       for(Product product : products){
        tileCard = new TileCard(product);
        tileCard.setPrefHeight(80);
        oberservableArrayLits.add(tileCard);
        // Width is a third of this scroll pane minus 10, e.g. 630 wide gives 200.
        tileCard.prefWidthProperty().bind(widthProperty().divide(3).subtract(10));
       }

        // The predicate passes every tile until other code sets a new one on this public view.
        filteredList =  new FilteredList<TileCard>(oberservableArrayLits, e->true);
        // With no comparator set, the sorted view keeps the filtered order.
        sortedList = new SortedList<TileCard>(filteredList);
        // The first children come from the filtered view; later updates arrive through the sorted
        // view's listener.
        tilePane.getChildren().addAll(filteredList);
        tilePane.setOrientation(Orientation.HORIZONTAL);
        tilePane.setPrefColumns(3);
        
        setContent(tilePane);   
        getStylesheets().add("/css/ProductCardsContainer.css");
        addEvents();

    }   

    private void addEvents(){
        products.addListener(new ListChangeListener<Product>(){
            @Override
            public void onChanged(Change<? extends Product> change){
            }
        });

        // Rebuild the visible tiles whenever the filtered/sorted view changes
        sortedList.addListener((ListChangeListener<Object>)change->{
            // Clearing first avoids adding a node the pane already holds, and re-adding keeps the
            // pane's order equal to the sorted view.
            tilePane.getChildren().clear();
            tilePane.getChildren().addAll(sortedList);
        });

    }

    /**
     * All new tiles are built before the shared list is touched, so clear and addAll run back to
     * back; each fires the sorted listener, which rebuilds the pane. Tile width here follows the
     * tile pane rather than the scroll pane.
     */
    public static void refreshTileCards(){
        ObservableList<Product> products = ServiceUtil.getProductServiceImpl().fetchAllProduct();

        ObservableList<TileCard> oberservableTileCardsList = FXCollections.observableArrayList();
        for (Product product : products) {
            TileCard tileCard = new TileCard(product);
            tileCard.setPrefHeight(80);
            tileCard.prefWidthProperty().bind(tilePane.widthProperty().divide(3).subtract(10));
            oberservableTileCardsList.add(tileCard);
        }
        DataUtil.getObservableDataDto().getOberservableTileCardsList().clear();
        DataUtil.getObservableDataDto().getOberservableTileCardsList().addAll(oberservableTileCardsList);
    }
}
