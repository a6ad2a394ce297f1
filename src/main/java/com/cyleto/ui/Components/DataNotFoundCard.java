/*
 * StackPane showing a fixed "Data not found" label; it is wired like DataCard, printing pressed
 * key codes and a click message of its own to standard output.
 */
package com.cyleto.ui.Components;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class DataNotFoundCard extends StackPane {

    
   private Label dataNotFoundLabel  = new Label("Data not found");
    public DataNotFoundCard() {
          
        getChildren().add(dataNotFoundLabel);		
        addEvents();
    }
    
    
  
    
    void  addEvents() {
    	
    	dataNotFoundLabel.setOnKeyPressed(e-> {
    		
    		System.out.println(e.getCode());
    	});
    dataNotFoundLabel.setOnMouseClicked(e->System.out.println("Data not found Mouse clicked"));
    }
}
