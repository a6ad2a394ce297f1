/*
 * Draws a 300-pixel-wide thermal receipt preview as a column of centred Text nodes. Header lines
 * come from the general receipt preferences, and the item table and totals come from the shared
 * observable billing data in DataUtil. Every value is read once in the constructor, so the node is
 * a snapshot and must be rebuilt to show later changes.
 */
package com.cyleto.ui.Recipt;

import com.cyleto.model.prefrence.Reciept;
import com.cyleto.model.utility.DataUtil;
import com.cyleto.ui.billingInterface.BillingInterfaceCardForMeasurement;

import java.time.LocalDate;
import java.util.prefs.Preferences;

import javafx.collections.ObservableList;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;
import javafx.scene.text.FontWeight;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

public class ThermalReceipt extends VBox {
   Text companyTitle ;
   Text addressTitle ;
   Text contactInfo;
   Text footNote;
   public ThermalReceipt() {
      Preferences generalPreference = Reciept.getGeneralPreference();


       // Each preference read here passes a default, so a missing key never yields null.
       companyTitle = new Text(generalPreference.get("companyNameTxtField",""));
      companyTitle.setFont(Font.font("Arial",FontWeight.BOLD,14));
      // Header lines wrap at 200 pixels inside the 300-pixel column and are centred line by line.
      companyTitle.setWrappingWidth(200);
      companyTitle.setTextAlignment(TextAlignment.CENTER);

       addressTitle = new Text(generalPreference.get("addressTxtArea",""));
       addressTitle.setWrappingWidth(200);
      addressTitle.setTextAlignment(TextAlignment.CENTER);

      // Both numbers are always joined, so with only the first stored as 123 the line reads
      // "Ph:123, ".
      String contact = ("Ph:"+generalPreference.get("phoneNo1TxtField","")+", "+generalPreference.get("phoneNo2TxtField",""));

      Text cashMeLine = new Text("---------------------Cash Memo--------------------");



      HBox billInfoHbox = new HBox();
      Region region = new Region();
      HBox.setHgrow(region,Priority.ALWAYS);
      // The region grows to take all spare width, which pushes the date to the left edge and the
      // bill number to the right; the date prints in LocalDate's default year-month-day form.
      billInfoHbox.getChildren().addAll(new Text("Date:"+ LocalDate.now()),region,new Text("Bill No. : 58"));
      billInfoHbox.setPadding(new Insets(0,25,0,25));

      Text managerLine = new Text("-----------------------------------------------------");

        contactInfo = new Text(contact);
      contactInfo.setWrappingWidth(200);
      contactInfo.setTextAlignment(TextAlignment.CENTER);

      GridPane gridPane = new GridPane();
      // Column shares are 40, 20, 20 and 20 percent of the grid width, which gives the product
      // name twice the room of each number column.
      ColumnConstraints col1 = new ColumnConstraints();
      col1.setPercentWidth(40);
      ColumnConstraints col2 = new ColumnConstraints();
      col2.setPercentWidth(20);
      ColumnConstraints col3 = new ColumnConstraints();
      col3.setPercentWidth(20);
      ColumnConstraints col4 = new ColumnConstraints();
      col4.setPercentWidth(20);
      gridPane.getColumnConstraints().addAll(col1,col2,col3,col4);
      Text p = new Text("perticulars");
      p.setFont(Font.font("Arial",FontWeight.BOLD,12));
      Text q = new Text("Qty");
      q.setFont(Font.font("Arial",FontWeight.BOLD,12));
      Text r = new Text("Rate");
      r.setFont(Font.font("Arial",FontWeight.BOLD,12));
      Text t = new Text("Total");
      t.setFont(Font.font("Arial",FontWeight.BOLD,12));
      GridPane.setHalignment(t, HPos.LEFT);
      gridPane.setPadding(new Insets(0,10,0,20));
      gridPane.add(p,0,0);
      gridPane.add(q,1,0);
      gridPane.add(r,2,0);
      gridPane.add(t,3,0);

      ObservableList<BillingInterfaceCardForMeasurement> billingInterfaceCardList = DataUtil.getObservableDataDto().getBillingInterfaceCardList();
      // Row 0 holds the headings, so item i goes on row i plus 1. Each row shows the product name,
      // the quantity, the product's unit price and the line price.
      for(int i=0;i<billingInterfaceCardList.size();i++){
         Text text = new Text(billingInterfaceCardList.get(i).getProduct().getProductName());
         // Long product names wrap at 90 pixels instead of widening the first column.
         text.setWrappingWidth(90);
         gridPane.add(text,0,i+1);
         gridPane.add(new Text(billingInterfaceCardList.get(i).getQuantity().getValue()+""),1,i+1);
         gridPane.add(new Text(billingInterfaceCardList.get(i).getProduct().getPrice()+""),2,i+1);
         gridPane.add(new Text(billingInterfaceCardList.get(i).getPrice().getValue()+""),3,i+1);
      }

      // Summary rows start right after the last item, in the two right-hand columns. With 2 items
      // the dashes go on row 3, then Amnt, Tax, Disc and Total on rows 4 to 7. With no items the
      // dashes sit on row 1, straight under the headings.
      gridPane.add(new Text("------"),2,billingInterfaceCardList.size()+1);
      gridPane.add(new Text("------"),3,billingInterfaceCardList.size()+1);
      gridPane.add(new Text("Amnt :"),2,billingInterfaceCardList.size()+2);
      gridPane.add(new Text(DataUtil.getObservableDataDto().getBillingSubTotal().getValue()+""),3,billingInterfaceCardList.size()+2);
      gridPane.add(new Text("Tax :"),2,billingInterfaceCardList.size()+3);
      gridPane.add(new Text(DataUtil.getObservableDataDto().getBillingTax().getValue()+""),3,billingInterfaceCardList.size()+3);
      gridPane.add(new Text("Disc :"),2,billingInterfaceCardList.size()+4);
      gridPane.add(new Text(DataUtil.getObservableDataDto().getBillingDiscount().getValue()+""),3,billingInterfaceCardList.size()+4);
      gridPane.add(new Text("Total :"),2,billingInterfaceCardList.size()+5);
      gridPane.add(new Text(DataUtil.getObservableDataDto().getBillingTotal().getValue()+""),3,billingInterfaceCardList.size()+5);

     Text text = new Text("-----------------------------------------------------");

      Text gstnNo = new Text("GSTIN "+generalPreference.get("gstNoTxtField",""));

       footNote = new Text("this is note te justify thst that st very  bert awful mimenet ajsdbas");
      footNote.setWrappingWidth(200);

      // Children stack top to bottom in this order, ending with the GSTIN line.
      getChildren().addAll(companyTitle,
              addressTitle,
              contactInfo,
              cashMeLine,
              billInfoHbox,
              managerLine,
              gridPane,
              text,
              gstnNo
              );

      setAlignment(Pos.TOP_CENTER);
      // Preferred and maximum width are both 300, so the receipt stays a narrow strip even in a
      // wide preview pane.
      setPrefWidth(300);
      setMaxWidth(300);
      setSpacing(5);
      setPadding(new Insets(20,0,20,0));

      getStylesheets().add("/css/ThermalReceipt.css");
      setId("thermal_receipt");
   }
}
