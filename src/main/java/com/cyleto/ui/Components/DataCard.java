/*
 * StackPane showing a fixed "Data found" label; key presses on the label print the key code and
 * clicks print a message to standard output.
 */
package com.cyleto.ui.Components;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

public class DataCard extends StackPane {
  
    private Label dataFoundLabel  = new Label("Data found");
    public DataCard() {
          
        getChildren().add(dataFoundLabel);		
        addEvents();
    }
 
 
    void  addEvents() {
    	
    	dataFoundLabel.setOnKeyPressed(e-> {
    		
    		System.out.println(e.getCode());
    	});
    dataFoundLabel.setOnMouseClicked(e->System.out.println("Mouse clicked"));
    }
}
