/*
 * Builds a borderless, transparent, application-modal window that holds a customer form and can be
 * moved by dragging anywhere in its scene. A mouse press stores the cursor's offset from the
 * window's top-left corner in two fields. Each drag event then places the window at the cursor
 * minus that offset, so the grabbed point stays under the cursor.
 */
package com.cyleto.ui.stage;

import com.cyleto.ui.forms.AddCustomerForm;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class AddNewCustomerStage extends BuildStage 
{

	double  dragOffsetX;
	double dragOffsetY;
	@Override
	protected Stage createStage() 
	{
		AddCustomerForm addCustomerForm = new AddCustomerForm();
		
		addCustomerForm.setPrefHeight(500);
		addCustomerForm.setPrefWidth(400);
		
		Stage stage =  new Stage();
		
		StackPane stackPane =  new StackPane();
		stackPane.getChildren().add(addCustomerForm);
		stackPane.setPadding(new Insets(20));
		
		// The transparent pane fill, the TRANSPARENT stage style and the transparent scene fill
		// together leave only the form visible, with no window frame and a see-through 20-pixel
		// margin.
		stackPane.setStyle("-fx-background-color: transparent");
		
		stage.initStyle(StageStyle.TRANSPARENT);
		stage.initModality(Modality.APPLICATION_MODAL);
		
		Scene scene = new Scene(stackPane, Color.TRANSPARENT);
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
