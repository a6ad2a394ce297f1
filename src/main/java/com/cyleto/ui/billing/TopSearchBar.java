/*
 * Builds the billing screen's toolbar: filter, sort and add-product buttons on the left, and a
 * search field with its button pushed to the right. The constructor creates and styles each
 * control, lays them out, then calls addEvents, which wires the click handlers and tooltips. The
 * sort button writes comparators into the shared TileCardsContainer.sortedList and tracks its
 * current mode only through its icon's name. The filter popup and the add-product window are built
 * on first click and then reused, so their contents persist between openings.
 */
package com.cyleto.ui.billing;

import com.cyleto.model.service.impl.ProductServiceImpl;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.model.utility.ServiceUtil;
import com.cyleto.ui.forms.AddProductForm;
import com.cyleto.ui.popus.FilterPopup;
import com.cyleto.ui.popus.TextFieldAutoSuggestPopupBinder;
import com.cyleto.ui.utility.ToolTipUtil;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import java.util.Comparator;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import lombok.Data;

@Data
public class TopSearchBar extends HBox
{

	/**
	 * Distance from the pointer to the add-product window's top-left corner. It is captured on
	 * mouse press and subtracted on each drag, so the window keeps the same grip point under the
	 * cursor.
	 */
	private double dragOffsetX;
	private double dragOffsetY;
	Button searchButton;
	Button filterButton;
	Button addNewItemButton;
	Button orderButton;
	TextField searchTextfield;
	HBox searchHbox;
	Region region;
	FilterPopup filterPopup;
	/**
	 * Stays null until the add button is first clicked; the handler checks for null to decide
	 * whether it must build the window.
	 */
	Stage addNewItemStage = null;
	Scene addNewItemScene = null;
	/**
	 * Kept as a field because its icon name doubles as the sort state: BAN, SORT_ALPHA_DESC or
	 * SORT_ALPHA_ASC.
	 */
	FontAwesomeIcon orderButtonIcon = null;
	AddProductForm addProductForm;

	public TopSearchBar()
	{
		this.searchHbox = new HBox();
		searchTextfield = new TextField();
		this.searchTextfield.setId("search-text-field");
		this.searchTextfield.setPrefHeight(Double.MAX_VALUE);
		this.searchTextfield.setPrefWidth(300);
		this.searchTextfield.setMinWidth(200);
		
		// Attaches auto-suggest behaviour to the search field through a static binder.
		TextFieldAutoSuggestPopupBinder.
		bindForAutoComplete(this.searchTextfield);

		this.searchButton = new Button();
		this.searchButton.setId("search-button");
		FontAwesomeIcon searchButtonIcon = new FontAwesomeIcon();
		searchButtonIcon.setId("search-button-icon");
		searchButtonIcon.setSize("15");
		searchButtonIcon.setIconName("SEARCH");
		this.searchButton.setGraphic(searchButtonIcon);
		this.searchButton.setPrefHeight(Double.MAX_VALUE);

		searchHbox.getChildren().addAll(searchTextfield, searchButton);

		this.filterButton = new Button();
		this.filterButton.setId("filter-button");
		this.filterButton.setPrefHeight(Double.MAX_VALUE);
		FontAwesomeIcon filterButtonIcon = new FontAwesomeIcon();
		filterButtonIcon.setId("filter-button-icon");
		filterButtonIcon.setSize("15");
		filterButtonIcon.setIconName("FILTER");
		this.filterButton.setGraphic(filterButtonIcon);
		this.filterButton.setPrefWidth(this.getHeight());

		this.orderButton = new Button();
		this.orderButton.setId("order-button");
		orderButtonIcon = new FontAwesomeIcon();
		orderButtonIcon.setId("order-button-icon");
		orderButtonIcon.setSize("15");
		orderButtonIcon.setIconName("BAN");
		this.orderButton.setGraphic(orderButtonIcon);
		this.orderButton.setPrefHeight(Double.MAX_VALUE);
		this.orderButton.setPrefWidth(this.getHeight());

		this.addNewItemButton = new Button();
		this.addNewItemButton.setId("add-new-item-button");
		FontAwesomeIcon addNewItemButtonIcon = new FontAwesomeIcon();
		addNewItemButtonIcon.setId("add-new-item-button");
		addNewItemButtonIcon.setIconName("PLUS");
		addNewItemButtonIcon.setSize("15");
		this.addNewItemButton.setGraphic(addNewItemButtonIcon);
		this.addNewItemButton.setPrefHeight(Double.MAX_VALUE);
		this.addNewItemButton.setPrefWidth(this.getHeight());
		this.addNewItemButton.setFocusTraversable(true);

		// Takes all spare width, which pushes the search box to the right edge while the three
		// buttons stay left.
		region = new Region();
		HBox.setHgrow(region, Priority.ALWAYS);

		// Child order fixes the left-to-right layout of the bar.
		this.getChildren().addAll(filterButton, orderButton, addNewItemButton, region, searchHbox);

		this.getStylesheets().add("/css/TobSearchBar.css");
		this.setId("top-search-bar");
		this.setSpacing(3);

		// Handlers are attached last, after every control they reference exists.
		addEvents();

	}
	
	private void addEvents()
	{
		// ===============popup for filter============================
		this.filterButton.setOnAction(e -> {
			// getScene() only returns a scene once the bar has been added to one, so the popup is
			// created on first click rather than in the constructor.
			if (filterPopup == null)
			{
				System.out.println("popup");
				filterPopup = new FilterPopup(this.getScene());
				// Anchors the popup at the bar's bottom-left corner in screen coordinates.
				filterPopup.show(this, this.localToScreen(this.getBoundsInLocal()).getMinX(),
						this.localToScreen(this.getBoundsInLocal()).getMaxY());

			} else
			{
				// Clicking while the popup is already open does nothing; the button does not close
				// it.
				if (!filterPopup.isShowing())
				{
					System.out.println("else popup");
					filterPopup.show(this, this.localToScreen(this.getBoundsInLocal()).getMinX(),
							this.localToScreen(this.getBoundsInLocal()).getMaxY());
				}
			}
		});

		// cycles through: unsorted -> name descending -> name ascending -> original order
		orderButton.setOnAction(e -> {
			if (orderButtonIcon.getIconName().equalsIgnoreCase("BAN"))
			{
				orderButtonIcon.setIconName("SORT_ALPHA_DESC");
				orderButton.setGraphic(orderButtonIcon);
				// Negating compareTo on lowercased names gives a case-insensitive descending
				// order. For example, "apple" against "Banana" gives -1, which is negated to 1, so
				// Banana sorts first.
				TileCardsContainer.sortedList.setComparator((ob1, ob2) -> -1
						* ob1.getProduct().getProductName().toLowerCase()
								.compareTo(ob2.getProduct().getProductName().toLowerCase()));

			} else if (orderButtonIcon.getIconName().equalsIgnoreCase("SORT_ALPHA_DESC"))
			{
				orderButtonIcon.setIconName("SORT_ALPHA_ASC");
				orderButton.setGraphic(orderButtonIcon);

				TileCardsContainer.sortedList.setComparator(Comparator
						.comparing(ob -> ob.getProduct().getProductName().toLowerCase()));

			} else if (orderButtonIcon.getIconName().equalsIgnoreCase("SORT_ALPHA_ASC"))
			{
				// Restores the original order by ranking each card by its position in the shared
				// unsorted tile-card list. indexOf is a linear search, so each comparison scans
				// that list.
				ObservableList<TileCard> oberservableArrayLits = DataUtil.getObservableDataDto()
						.getOberservableTileCardsList();
				TileCardsContainer.sortedList.setComparator(
						(ob1, ob2) -> Integer.compare(oberservableArrayLits.indexOf(ob1), oberservableArrayLits.indexOf(ob2)));

				orderButtonIcon.setIconName("BAN");
				orderButton.setGraphic(orderButtonIcon);

			}

		});

		addNewItemButton.setOnAction(e -> {
			
			// The next key code is fetched on every click, including clicks that close the window.
			ProductServiceImpl productServiceImpl = ServiceUtil.getProductServiceImpl();
			Integer nextKeyCodeForNewProduct = productServiceImpl.getNextKeyCodeForNewProduct();

			if (addNewItemStage == null)
			{
				
				addNewItemStage = new Stage();
				addProductForm = new AddProductForm();
				
				addProductForm.setPrefWidth(400);
				addProductForm.getKeyCodeTxtField().setText(nextKeyCodeForNewProduct+"");
				StackPane stackPane = new StackPane();
				stackPane.getChildren().add(addProductForm);
				stackPane.setPadding(new Insets(20));
				stackPane.setStyle("-fx-background-color: transparent");
				
				// Style, modality and owner are set once, before the stage is first shown. With
				// the application-modal setting, the main window takes no input while the form is
				// open.
				addNewItemStage.initStyle(StageStyle.TRANSPARENT);
				addNewItemStage.initModality(Modality.APPLICATION_MODAL);
				addNewItemStage.initOwner(this.getScene().getWindow());
				addNewItemScene =  new Scene(stackPane, Color.TRANSPARENT);
				
				addNewItemStage.setScene(addNewItemScene);
				
				// the undecorated stage is moved by dragging anywhere on its scene
				addNewItemScene.setOnMousePressed(f -> {
				    dragOffsetX = f.getScreenX() - addNewItemStage.getX();
				    dragOffsetY = f.getScreenY() - addNewItemStage.getY();
				});


				addNewItemScene.setOnMouseDragged(f -> {
					addNewItemStage.setX((f.getScreenX() - dragOffsetX));
					addNewItemStage.setY((f.getScreenY() - dragOffsetY));
				});

				
			}
			
			// The button toggles the window: it opens it when hidden and closes it when visible.
			if (!addNewItemStage.isShowing())
			{
				// The key code is rewritten on each opening because the form is reused and would
				// otherwise show the value from its previous opening.
				addProductForm.getKeyCodeTxtField().setText(nextKeyCodeForNewProduct+"");
				addNewItemStage.show();

			} else
			{
				 addNewItemStage.close();

			}

		});
		
		// A tooltip is registered for each of the three left-hand buttons, with the bar itself
		// passed to ToolTipUtil as the reference node.
		ToolTipUtil.addToolTipXminYmax(this.addNewItemButton, this.addNewItemButton, this, "Add New Product", 0, 1);
		ToolTipUtil.addToolTipXminYmax(this.filterButton,this.filterButton, this, "Filter Products", 0, 1);
		ToolTipUtil.addToolTipXminYmax(this.orderButton,this.orderButton, this, "Order Products", 0, 1);
	
	}




}
