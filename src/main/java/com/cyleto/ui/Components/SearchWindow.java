/*
 * Keyboard-driven search pane: a text field above a list preloaded with a not-found card and a
 * found card. Keys pressed in the field either close the hosting stage or move the list selection,
 * and typing while the list has focus hands focus back to the field.
 */
package com.cyleto.ui.Components;

import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

public class SearchWindow extends VBox {

	Label searchIconLabel;
	Label customerSearchLabel;
	TextField  searchTextField;
	HBox searchFieldHbox;
	ListView<StackPane> cardContainerListView  = new ListView<>();
	
	public SearchWindow() {

		searchTextField  = new TextField();
		DataNotFoundCard dataNotFoundCard = new DataNotFoundCard();
		DataCard dataCard = new DataCard();
		cardContainerListView.setItems(FXCollections.observableArrayList(dataNotFoundCard,dataCard));
		getChildren().addAll(searchTextField,cardContainerListView);
		addEvents();
		
		
		
	}
	void  addEvents() {
		// Both close paths cast the scene's window to Stage, so the pane must be shown inside a
		// Stage.
		searchTextField.setOnKeyPressed(e->{

			if(e.getCode() == KeyCode.ENTER) {

				// Enter closes only when the list holds at least one card; Escape closes
				// regardless.
				if(!cardContainerListView.getItems().isEmpty()) {
					Stage stage = (Stage)getScene().getWindow();
					stage.close();
				}
		}

			else if(e.getCode() == KeyCode.ESCAPE) {
				Stage stage = (Stage)getScene().getWindow();
				stage.close();
			}
			// This chain is separate from the Enter/Escape one above; arrows move focus and
			// selection into the list and scroll it into view, and consuming the event stops it
			// travelling further.
			if(e.getCode().equals(KeyCode.DOWN))
			{
				cardContainerListView.requestFocus();
				cardContainerListView.getSelectionModel().selectNext();
				cardContainerListView.scrollTo(cardContainerListView.getSelectionModel().getSelectedIndex());
				e.consume();
			}
			else if(e.getCode().equals(KeyCode.UP))
			{
				cardContainerListView.requestFocus();
				cardContainerListView.getSelectionModel().selectPrevious();
				cardContainerListView.scrollTo(cardContainerListView.getSelectionModel().getSelectedIndex());
				e.consume();
			}
		});
		
		
		cardContainerListView.setOnKeyTyped(e->{

			searchTextField.requestFocus();
			
		});
		

		
	}
}
