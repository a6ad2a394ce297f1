/*
 * Lazily builds one undecorated window holding a 400-pixel-wide activation form and returns that
 * same window on every later call. A mouse press stores the cursor's offset from the window's
 * top-left corner in static fields, and each drag moves the window so that offset stays fixed.
 */
package com.cyleto.ui.utility;

import com.cyleto.ui.forms.ApplicationActivationForm;

import javafx.scene.Scene;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class ApplicationActivationFormUtil 
{
	private static Stage applicationActivationFormStage;
	private static double dragOffsetX;
	private static double dragOffsetY;

	public static Stage getStage() 
	{
		// No modality is set, so unlike the other form windows this one uses JavaFX's default of
		// not blocking other windows.
		if (applicationActivationFormStage == null) 
		{
			ApplicationActivationForm    keyValidationForm = new    ApplicationActivationForm();
			keyValidationForm.setPrefWidth(400);
			applicationActivationFormStage = new Stage();
			applicationActivationFormStage.initStyle(StageStyle.UNDECORATED);
			Scene scene = new Scene(   keyValidationForm);
			applicationActivationFormStage.setScene(scene);
           scene.setOnMousePressed(event ->
		     {
			   dragOffsetX = event.getScreenX() -    applicationActivationFormStage.getX();
			   dragOffsetY = event.getScreenY() -    applicationActivationFormStage.getY();
		     });

		scene.setOnMouseDragged(event ->
		  {
			applicationActivationFormStage.setX(event.getScreenX() - dragOffsetX);
			  applicationActivationFormStage.setY(event.getScreenY() - dragOffsetY);
		  });
		}
		return applicationActivationFormStage;
	}
}
