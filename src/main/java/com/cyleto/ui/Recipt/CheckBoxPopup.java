/*
 * Auto-hiding popup of five check boxes that toggle receipt print options. Each box starts from
 * the matching static getter on Reciept and its action handler writes the new state straight back
 * through the setter, so the options are shared state that changes on every click and any popup
 * built later opens with the latest values.
 */
package com.cyleto.ui.Recipt;

import com.cyleto.model.prefrence.Reciept;

import javafx.collections.FXCollections;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.ScrollPane;
import javafx.stage.Popup;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over the fields declared here.
 */
@EqualsAndHashCode
@Data
public class CheckBoxPopup extends Popup{

	ScrollPane scrollPane; 
	ListView<CheckBox> checkBoxListView = new ListView<CheckBox>();
	/**
	 * Only shopDetailsChkBox is created in this declaration; the other four stay null until the
	 * constructor assigns them, so addEvents must run after those assignments or registering a
	 * handler would throw a NullPointerException.
	 */
	CheckBox sellIemLabelChkBox,billNumberTopBarChkBox,purchaseIemLabelChkBox,showPurityChkBox,shopDetailsChkBox  =  new CheckBox("Include Shop details");
	
	public CheckBoxPopup(Scene scene) {
		
		
		shopDetailsChkBox.setSelected(Reciept.getIsToShowShopDetails());
		
		billNumberTopBarChkBox = new CheckBox("Include Bill no bar");
		billNumberTopBarChkBox.setSelected(Reciept.getIsToShowBillNumberTopBar());

		sellIemLabelChkBox = new CheckBox("Include Sell Item");
		sellIemLabelChkBox.setSelected(Reciept.getIsToIncludeSellLabel());

		purchaseIemLabelChkBox = new CheckBox("Include URD purchase");
		purchaseIemLabelChkBox.setSelected(Reciept.getIsToIncludeUrdPurchaseLabel());

		showPurityChkBox = new CheckBox("Include Purity");
		showPurityChkBox.setSelected(Reciept.getIsToShowPurity());
		
		// The list order sets the order in which the options are shown.
		checkBoxListView.setItems(FXCollections.observableArrayList(shopDetailsChkBox,billNumberTopBarChkBox,sellIemLabelChkBox,purchaseIemLabelChkBox,showPurityChkBox));
		scrollPane = new ScrollPane();
		scrollPane.setPrefHeight(200);
		scrollPane.setId("scroll-pane");
		scrollPane.setContent(checkBoxListView);
		scrollPane.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
		scrollPane.setFitToWidth(true);
		// The pane's width follows the list's actual width, and with the list held at 200 and no
		// horizontal bar it never scrolls sideways.
		scrollPane.prefWidthProperty().bind(checkBoxListView.widthProperty());
		
		getContent().add(scrollPane);
		checkBoxListView.getStylesheets().addAll("/css/CheckBoxPopup.css");
		checkBoxListView.setPrefWidth(200);
		checkBoxListView.setMinWidth(200);
		checkBoxListView.setPrefHeight(150);
		scrollPane.getStylesheets().add("css/ScrollPane.css");
		scrollPane.setPrefHeight(150);
		// Handlers are attached only after every box exists and has been preselected from Reciept.
		addEvents();
		setAutoHide(true);
	}
	
	/**
	 * Each handler copies its box's new selected state into the matching Reciept flag, e.g.
	 * unticking Include Purity calls setIsToShowPurity(false).
	 */
	private void addEvents(){
		purchaseIemLabelChkBox.setOnAction(e->{

			if(purchaseIemLabelChkBox.isSelected()) {
				
				Reciept.setIsToIncludeUrdPurchaseLabel(true);

			}
			else {
				Reciept.setIsToIncludeUrdPurchaseLabel(false);

			}
			
		});
		sellIemLabelChkBox.setOnAction(e->{

			if(sellIemLabelChkBox.isSelected()) {
				Reciept.setIsToIncludeSellLabel(true);

			}
			else {
				Reciept.setIsToIncludeSellLabel(false);

			}
			
		});
		
		showPurityChkBox.setOnAction(e->{

			if(showPurityChkBox.isSelected()) {

				Reciept.setIsToShowPurity(true);
			}
			else {
				Reciept.setIsToShowPurity(false);
			}
			
		});
		
		shopDetailsChkBox.setOnAction(e->{
			
			if(shopDetailsChkBox.isSelected()) {
				
				Reciept.setIsToShowShopDetails(true);

			}
			else {
				Reciept.setIsToShowShopDetails(false);

			}
			
		}
		);
		
		billNumberTopBarChkBox.setOnAction(e-> {
			
			if(billNumberTopBarChkBox.isSelected()) {

				
				Reciept.setIsToShowBillNumberTopBar(true);
				
			}
			else {
				
				Reciept.setIsToShowBillNumberTopBar(false);
			}
			
			
		});
	}
}
