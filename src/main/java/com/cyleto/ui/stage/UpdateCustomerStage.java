/*
 * Builds the same borderless, transparent, application-modal customer form window as the
 * add-customer stage, but retitled for updating and with a trash icon on the reset button. Moving
 * works by dragging: a press stores the cursor's offset from the window corner in two fields, and
 * each drag places the window at the cursor minus that offset. The form's clearForm runs last,
 * after the scene and handlers are set up and before the stage is returned.
 */
package com.cyleto.ui.stage;

import com.cyleto.model.dto.Customer;
import com.cyleto.ui.forms.AddCustomerForm;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class UpdateCustomerStage extends BuildStage 
{

	double dragOffsetX;
	double dragOffsetY;
	
	AddCustomerForm addCustomerForm;
	Customer customer;
	
	@Override
	protected Stage createStage() 
	{
		AddCustomerForm addCustomerForm = new AddCustomerForm();
		
		// The title label and reset button come from this form instance, so these changes affect
		// only the window built by this call.
		addCustomerForm.getTitleLabel().setText("Update customer");
		
		FontAwesomeIcon deleteIcon = new FontAwesomeIcon();
		deleteIcon.setIconName("TRASH");
		deleteIcon.setId("save-button-icon");
		deleteIcon.setSize("15px");
		addCustomerForm.getResetButton().setGraphic(deleteIcon);
		
		addCustomerForm.setPrefHeight(500);
		addCustomerForm.setPrefWidth(400);
		
		Stage stage =  new Stage();
		
		StackPane stackPane =  new StackPane();
		stackPane.getChildren().add(addCustomerForm);
		stackPane.setPadding(new Insets(20));
		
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
		
		addCustomerForm.clearForm();
		
		return stage;
	}

}
