/*
 * Renders one product as a clickable tile with a two-letter badge, its key code in the top corner,
 * its name and its category. A click on a product not measured by weight either raises the
 * quantity of the billing card with the same name and category or creates a new card in the shared
 * list, then passes one unit to the billing details. A click on a weight-measured product opens a
 * modal measurement form instead. Lombok's @Data generates the accessors.
 */
package com.cyleto.ui.billing;

import com.cyleto.model.dto.Product;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;
import com.cyleto.ui.constants.Measurement;
import com.cyleto.ui.forms.MeasurementForm;
import com.cyleto.ui.utility.CalculationUtil;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import lombok.Data;

@Data
public class TileCard extends VBox{

    private Product product;
    private String productId;

    Pane anchorPane;
    StackPane imageStackPane;
    Label codeLabel;

    Label productNameLabel;
    Label productCategoryLabel;

    public TileCard(Product product){
        
        this.product = product;

        // The badge fills the whole anchor pane because it is pinned to all four edges.
        Label anchorPaneLable = new Label(getFirstTwoLettersOfProductName(product));
        anchorPaneLable.setId("anchor-pane-lable");
        anchorPane = new AnchorPane();
        anchorPane.getChildren().addAll(anchorPaneLable);
        AnchorPane.setLeftAnchor(anchorPaneLable, 0.0);
        AnchorPane.setTopAnchor(anchorPaneLable, 0.0);
        AnchorPane.setRightAnchor(anchorPaneLable, 0.0);
        AnchorPane.setBottomAnchor(anchorPaneLable, 0.0);

        codeLabel = new Label(product.getKeyCode());
        codeLabel.setId("code-label");
        StackPane.setAlignment(codeLabel, Pos.TOP_RIGHT);
        codeLabel.setPrefWidth(30);
        codeLabel.setPrefHeight(20);
        codeLabel.setAlignment(Pos.CENTER);
        // The top margin of 10 drops the code label below the tile's top edge.
        StackPane.setMargin(codeLabel, new Insets(10, 0, 0, 0));
        imageStackPane = new StackPane();
                imageStackPane.getChildren().addAll(anchorPane,codeLabel);

        productNameLabel = new Label();
        productNameLabel.setText(product.getProductName());
        productNameLabel.setId("name-label");
        productNameLabel.setMaxWidth(Double.MAX_VALUE);
        productNameLabel.setAlignment(Pos.CENTER);

        productCategoryLabel = new Label(product.getProductCategory());
        productCategoryLabel.setId("product-price-label");
        productCategoryLabel.setMaxWidth(Double.MAX_VALUE);
        productCategoryLabel.setAlignment(Pos.CENTER);

        getChildren().addAll(imageStackPane,productNameLabel,productCategoryLabel);
        setAlignment(Pos.CENTER);
        setId("tile-card");
        getStylesheets().add("/css/TileCard.css");
        addEvents();
    }

    /**
     * Returns "TC" for a null product or a null or empty name, otherwise the name's first two
     * characters upper-cased, e.g. "milk" gives "MI" and "a" gives "A".
     */
    private String getFirstTwoLettersOfProductName(Product product){
        if(product == null)
        {
            return "TC";
        }
        if(product.getProductName()==null || product.getProductName().equalsIgnoreCase(""))
        {
            return "TC";
        }
        String productName = product.getProductName();
        if(productName.length() > 2){
            return productName.substring(0, 2).toUpperCase();
        }
        return productName.toUpperCase();
    }

    private void addEvents(){
        setOnMouseClicked(event -> {
            // Any measurement type other than weight counts as a per-unit item and is added
            // straight to the bill.
            if(!product.getMeasurementType().equalsIgnoreCase(Measurement.WEIGHT.getValue())){
                Boolean isAdded = false;
                for(BillingInterfaceCardForMeasurement billingInterfaceCard  : DataUtil.getObservableDataDto().getBillingInterfaceCardList())
                {
                    // Cards match on name and category, ignoring case, so repeated clicks on one
                    // product merge into a single card; the loop stops at the first match.
                    if(product.getProductName().equalsIgnoreCase(billingInterfaceCard.getProduct().getProductName())
                        && product.getProductCategory().equalsIgnoreCase(billingInterfaceCard.getProduct().getProductCategory())){
                        // The card's quantity goes up by one, and "1" is passed as the amount
                        // added to the billing details.
                        billingInterfaceCard.getQuantity().set(billingInterfaceCard.getQuantity().get()+1);
                        CalculationUtil.addBillingDetails(billingInterfaceCard,"1");
                        isAdded = true;
                        break;
                    }
                }
                // Only when no card matched is a new card, built with a null second argument,
                // appended to the shared list and given its first unit.
                if(isAdded == false){
                    BillingInterfaceCardForMeasurement billingInterfaceCard = new BillingInterfaceCardForMeasurement(product,null);
                    DataUtil.getObservableDataDto().getBillingInterfaceCardList().add(billingInterfaceCard);
                    CalculationUtil.addBillingDetails(billingInterfaceCard,"1");
                }
                
            }
            else
            {
                MeasurementForm measurementForm = new MeasurementForm(product);
                Stage stage = new Stage();
                Scene scene = new Scene(measurementForm);
                stage.setScene(scene);
                stage.initStyle(StageStyle.UNDECORATED);
                stage.initModality(Modality.APPLICATION_MODAL);
                // Owner and modality must be set before show; the form blocks the whole
                // application until closed.
                stage.initOwner(getScene().getWindow());
                stage.show();

                // Focus is requested after show so the gross weight field is ready for typing at
                // once.
                measurementForm.getGrossWeightTxtField().requestFocus();
            }
        });
    }

}
