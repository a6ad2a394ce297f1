package com.cyleto.ui.Components;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;

/**
 * A list cell showing one label. Its handlers only print to standard output.
 */
public class DataCard extends StackPane {
  
    private Label dataNotFoundLabel  = new Label("Data found");
    public DataCard() {
          
        getChildren().add(dataNotFoundLabel);		
        addEvents();
    }
 
 
    void  addEvents() {
    	
    	dataNotFoundLabel.setOnKeyPressed(e-> {
    		
    		System.out.println(e.getCode());
    	});
    dataNotFoundLabel.setOnMouseClicked(e->System.out.println("Mouse clicked"));
    }
}
