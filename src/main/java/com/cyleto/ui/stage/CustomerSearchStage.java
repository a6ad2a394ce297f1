/*
 * Builds a transparent, borderless, application-modal window that shows a customer search view fed
 * with the shared observable customer list from DataUtil. Unlike the other customer windows, it
 * installs no mouse press or drag handlers on its scene.
 */
package com.cyleto.ui.stage;

import com.cyleto.model.dto.Customer;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.forms.CustomerSearchWindow;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

public class CustomerSearchStage extends BuildStage
{
	@Override
	protected Stage createStage() 
	{
		ObservableList<Customer> oberservableListOfCustomer = DataUtil.getObservableDataDto().getOberservableListOfCustomer();
		CustomerSearchWindow customerSearchWindow = new CustomerSearchWindow(oberservableListOfCustomer);
		// Only the width is fixed here, so the height follows the search view's own preferred size
		// plus the 20-pixel padding.
		customerSearchWindow.setPrefWidth(550);
		StackPane stackPane =  new StackPane();
		stackPane.getChildren().add(customerSearchWindow);
		stackPane.setPadding(new Insets(20));
		stackPane.setStyle("-fx-background-color: transparent");
		Stage stage  =  new Stage();
		stage.initModality(Modality.APPLICATION_MODAL);
		stage.initStyle(StageStyle.TRANSPARENT);
		
		Scene scene  =  new Scene(stackPane,Color.TRANSPARENT);
		stage.setScene(scene);
		return stage;
	}

}
