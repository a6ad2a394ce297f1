/*
 * Builds a borderless, transparent, application-modal window for editing rates, with the scene
 * sized at 400 by 550. Pressing the mouse records the cursor's offset from the window corner, and
 * dragging keeps that offset. For example, a press at screen x 500 on a window at x 300 stores
 * 200, so a drag to x 650 moves the window to x 450.
 */
package com.cyleto.ui.stage;

import com.cyleto.ui.rates.RatesEditForm;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class RatesUpdateStage extends BuildStage
{
	double dragOffsetX;
	double dragOffsetY;
	
	@Override
	protected Stage createStage() 
	{
		RatesEditForm  ratesEditForm =  new RatesEditForm();
		Stage stage =  new Stage();
		
		StackPane stackPane =  new StackPane();
		stackPane.getChildren().add(ratesEditForm);
		stackPane.setPadding(new Insets(20));
		stackPane.setStyle("-fx-background-color: transparent");
		
		stage.initStyle(StageStyle.TRANSPARENT);
		stage.initModality(Modality.APPLICATION_MODAL);
		
		Scene scene = new Scene(stackPane,400, 550,  Color.TRANSPARENT);
		stage.setScene(scene);
		scene.setOnMousePressed(event ->
		{
			dragOffsetX = event.getScreenX() - stage.getX();
			dragOffsetY = event.getScreenY() - stage.getY();
		});
		       
		       scene.setOnMouseDragged(event ->
		{
			stage.setX(event.getScreenX() - dragOffsetX);
			stage.setY(event.getScreenY() - dragOffsetY);
		});
		
		return stage;
	}

}
