/*
 * Lays out the paper printer settings: a 60 by 60 orientation thumbnail beside orientation and
 * page size choice boxes, then top and bottom margin fields. Initial values come from the stored
 * printer preferences, defaulting to landscape and A5. Orientation and margin edits write back to
 * those preferences and ask the owning PrinterReciptEditor to re-render the paper preview, while a
 * page size change is only stored. Handlers are attached at the end of the constructor, so setting
 * the initial values writes nothing back and triggers no render.
 */
package com.cyleto.ui.Recipt;

import com.cyleto.model.constants.ReciptConstants;
import com.cyleto.model.prefrence.Reciept;
import com.cyleto.ui.utility.SmartTextField;
import com.cyleto.ui.utility.SmartTextFieldInDec;

import javafx.geometry.Insets;
import javafx.scene.control.ChoiceBox;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

public class PrinterSettingsTabNode extends VBox {

    HBox orientationAndSizeHbox ;
    VBox orientationAndSizeVbox ;
    ChoiceBox<String> orientationChoiceBox;
    ChoiceBox<String> sizeChoiceBox;
    ImageView  portraitImageView;
    ImageView imageView =new ImageView();
    Image portraitImage;
    Image landScapeImage;
    /**
     * Owning editor, used only to redraw the paper preview after a setting changes.
     */
    PrinterReciptEditor printerReciptEditor;

    SmartTextField topMarginTextField;
    SmartTextField bottomMarginTextField;
    HBox topBottomMarginHbox;

    public PrinterSettingsTabNode(PrinterReciptEditor printerReciptEditor) {
        this.printerReciptEditor = printerReciptEditor;
         portraitImage = new Image(getClass().getResource("/Images/portrait_Image.png").toExternalForm());
         landScapeImage = new Image(getClass().getResource("/Images/LandScape_Image.png").toExternalForm());
        if (Reciept.getPrinterPreferences().get("ORIENTATION",ReciptConstants.LAND_SCAPE).equals(ReciptConstants.PORTRAIT)){
            imageView.setImage(portraitImage);
        } else {
            imageView.setImage(landScapeImage);
        }

        orientationChoiceBox = new ChoiceBox<>();
        orientationChoiceBox.getItems().addAll(ReciptConstants.PORTRAIT,ReciptConstants.LAND_SCAPE);
        orientationChoiceBox.setPrefWidth(Double.MAX_VALUE);
        orientationChoiceBox.setValue( Reciept.getPrinterPreferences().get("ORIENTATION",ReciptConstants.LAND_SCAPE));

         sizeChoiceBox = new ChoiceBox<>();
        sizeChoiceBox.getItems().addAll(ReciptConstants.A4,ReciptConstants.A5);
        sizeChoiceBox.setPrefWidth(Double.MAX_VALUE);
        sizeChoiceBox.setValue(Reciept.getPrinterPreferences().get("PAGE_SIZE",ReciptConstants.A5));

        orientationAndSizeVbox = new VBox(orientationChoiceBox,sizeChoiceBox);
        orientationAndSizeVbox.setSpacing(5);

        orientationAndSizeHbox = new HBox();
        orientationAndSizeHbox.getChildren().addAll(imageView,orientationAndSizeVbox);
        orientationAndSizeHbox.setSpacing(10);

        imageView.setFitWidth(60);
        imageView.setFitHeight(60);
        // The ratio is not kept, so both thumbnails fill the whole 60 by 60 box whatever their own
        // shape.
        imageView.setPreserveRatio(false);

        // The fit width is read once at this point, so this line must follow the setFitWidth call
        // above; placed earlier, it would subtract 0 instead of 60.
        orientationAndSizeVbox.prefWidthProperty().bind(orientationAndSizeHbox.widthProperty().subtract(imageView.getFitWidth()));

         topMarginTextField = SmartTextField.builder()
                .promptText("Top Margin")
                .allowTypingTo(e -> String.valueOf(e).matches("\\d{0,10}"))
                .build();
        SmartTextFieldInDec smartTextField = SmartTextFieldInDec.builder(topMarginTextField)
                .addConsumer(e -> {
                    Reciept.setBillTopMargin(e);
                    this.printerReciptEditor.populatePaperReciept();
                })
                .supplier(() -> Reciept.getBillTopMargin())
                .build();


         bottomMarginTextField = SmartTextField.builder()
                .promptText("Bottom Margin")
                .allowTypingTo(e -> String.valueOf(e).matches("\\d{0,10}"))
                .build();
        SmartTextFieldInDec bottom = SmartTextFieldInDec.builder(bottomMarginTextField)
                .addConsumer(e -> {
                    Reciept.setBillBottomMargin(e);
                    this.printerReciptEditor.populatePaperReciept();
                })
                .supplier(() -> Reciept.getBillBottomMargin())
                .build();

        topBottomMarginHbox = new HBox(smartTextField,bottom);
        topBottomMarginHbox.setSpacing(5);

        getChildren().addAll(orientationAndSizeHbox,topBottomMarginHbox);
        getStylesheets().addAll("/css/ThermalReciptTabNode.css");
        setPadding(new Insets(10));
        setSpacing(10);

        addEvent();
    }

    void addEvent(){

        orientationChoiceBox.setOnAction(e ->{
            String selectedItem = orientationChoiceBox.getSelectionModel().getSelectedItem();
            // Matching ignores case, and any other selection is stored as landscape, so the
            // preference holds one of the two constants.
            if (selectedItem.equalsIgnoreCase(ReciptConstants.PORTRAIT)){
                imageView.setImage(portraitImage);
                Reciept.getPrinterPreferences().put("ORIENTATION",ReciptConstants.PORTRAIT);
            } else {
                imageView.setImage(landScapeImage);
                Reciept.getPrinterPreferences().put("ORIENTATION",ReciptConstants.LAND_SCAPE);
            }
            printerReciptEditor.populatePaperReciept();
        });

        // The new size is only persisted; the preview keeps its current rendering until another
        // change redraws it.
        sizeChoiceBox.setOnAction(e ->{
            String selectedItem = sizeChoiceBox.getSelectionModel().getSelectedItem();
            if (selectedItem.equalsIgnoreCase(ReciptConstants.A4)){
                Reciept.getPrinterPreferences().put("PAGE_SIZE",ReciptConstants.A4);
            } else {
                Reciept.getPrinterPreferences().put("PAGE_SIZE",ReciptConstants.A5);
            }


        });
    }
}
