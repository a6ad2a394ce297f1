/*
 * Builds an application-modal, undecorated window around a new payment form with a preferred width
 * of 380. A mouse press stores the pointer's offset from the window's corner, and each drag moves
 * the window so that offset is kept.
 */
package com.cyleto.ui.stage;

import com.cyleto.ui.forms.PaymentForm;

import javafx.scene.Scene;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * Undecorated, modal window showing the payment form. It can be moved by dragging anywhere in the
 * scene.
 */
public class PaymentStage extends BuildStage
{
	double dragOffsetX;
	double dragOffsetY;

	@Override
	protected Stage createStage()
	{
		PaymentForm paymentForm = new PaymentForm();
		paymentForm.setPrefWidth(380);

		Stage stage = new Stage();
		stage.initStyle(StageStyle.UNDECORATED);
		stage.initModality(Modality.APPLICATION_MODAL);

		Scene scene = new Scene(paymentForm);
		stage.setScene(scene);

		scene.setOnMousePressed(event ->
		{
			// For example, a press at screen x 500 with the window at x 420 stores 80, so a drag
			// to 650 puts the window at 570.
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
