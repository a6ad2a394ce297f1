/*
 * Builds a window title bar from FontAwesome icon labels: a left group holding bars and sign-out
 * icons, a growing spacer, and a right group holding close, expand and minus icons. The
 * constructor creates every label and icon, packs the groups into this HBox, attaches the
 * stylesheet and id, and only then registers the click handlers. Each handler finds the owning
 * Stage through getScene().getWindow() at click time, so the bar must sit in a Scene shown in a
 * Stage before it is clicked.
 */
package com.cyleto.ui.container;

import de.jensd.fx.glyphs.fontawesome.FontAwesomeIcon;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.stage.Stage;
import lombok.Data;

/**
 * Lombok generates accessors for the fields, so outside code can reach the labels and icons to
 * restyle or rewire them after construction.
 */
@Data
public class HeaderBar extends HBox {

    Label barIconLabel;
    Label logoutIconLabel;
    HBox leftLabelContainer;
    Label closeLable;
    Label maximizeLable;
    Label miniMizeLable;
    Label minusLable;
    HBox rightLabelContainer;

    /**
     * Shared size for the left-hand icons; the field initializer runs before the constructor body,
     * so it is already set when the icons are sized.
     */
    String iconSize = "20";

    /**
     * Both icons are kept as fields because the expand handler swaps them in and out of
     * maximizeLable.
     */
    FontAwesomeIcon minimizeIcon;
    FontAwesomeIcon maximizeIcon;


    public HeaderBar() {
        barIconLabel = new Label();
        logoutIconLabel = new Label();
        // A maximal preferred height lets each label stretch to the bar's full height, so CENTER
        // alignment centres the icon vertically.
        barIconLabel.setPrefHeight(Double.MAX_VALUE);
        logoutIconLabel.setPrefHeight(Double.MAX_VALUE);
        barIconLabel.setAlignment(Pos.CENTER);
        logoutIconLabel.setAlignment(Pos.CENTER);

        closeLable = new Label();
        maximizeLable = new Label();
        miniMizeLable = new Label();
        minusLable = new Label();

        closeLable.setPrefHeight(Double.MAX_VALUE);
        maximizeLable.setPrefHeight(Double.MAX_VALUE);
        maximizeLable.setPrefHeight(Double.MAX_VALUE);
        minusLable.setPrefHeight(Double.MAX_VALUE);

        closeLable.setAlignment(Pos.CENTER);
        maximizeLable.setAlignment(Pos.CENTER);
        maximizeLable.setAlignment(Pos.CENTER);
        minusLable.setAlignment(Pos.CENTER);


        FontAwesomeIcon barIcon = new FontAwesomeIcon();
        barIcon.setSize(iconSize);
        barIcon.setId("barIcon");
        barIcon.setIconName("BARS");
        barIconLabel.setGraphic(barIcon);

        FontAwesomeIcon signOutIcon = new FontAwesomeIcon();
        signOutIcon.setSize(iconSize);
        signOutIcon.setId("signOutIcon");
        signOutIcon.setIconName("SIGN_OUT");
        logoutIconLabel.setGraphic(signOutIcon);

        maximizeIcon = new FontAwesomeIcon();
        maximizeIcon.setSize("18");
        maximizeIcon.setId("");
        maximizeIcon.setIconName("EXPAND");
        maximizeLable.setGraphic(maximizeIcon);

        minimizeIcon = new FontAwesomeIcon();
        minimizeIcon.setSize("16");
        minimizeIcon.setId("");
        minimizeIcon.setIconName("COMPRESS");
        miniMizeLable.setGraphic(minimizeIcon);

        FontAwesomeIcon closeIcon = new FontAwesomeIcon();
        closeIcon.setSize("14");
        closeIcon.setId("barIcon");
        closeIcon.setIconName("CLOSE");
        closeLable.setGraphic(closeIcon);

        FontAwesomeIcon minusIcon = new FontAwesomeIcon();
        minusIcon.setSize("14");
        minusIcon.setId("minus-icon");
        minusIcon.setIconName("MINUS");
        minusLable.setGraphic(minusIcon);


        // The spacer takes all leftover width, which pushes the right group to the far edge of the
        // bar.
        Region region = new Region();
        HBox.setHgrow(region, Priority.ALWAYS);

        leftLabelContainer = new HBox(barIconLabel, logoutIconLabel);
        rightLabelContainer = new HBox(closeLable, maximizeLable, minusLable);
        leftLabelContainer.setPrefHeight(Double.MAX_VALUE);
        leftLabelContainer.setSpacing(3);
        leftLabelContainer.setAlignment(Pos.CENTER);

        rightLabelContainer.setPrefHeight(Double.MAX_VALUE);
        rightLabelContainer.setSpacing(3);
        rightLabelContainer.setAlignment(Pos.CENTER);
        getChildren().addAll(leftLabelContainer, region, rightLabelContainer);
        getStylesheets().add("/css/HeaderBar.css");

        setId("header-bar");

        // Handlers are registered last because they capture the labels and icons created above.
        addEvenst();

    }

    private void addEvenst() {
        maximizeLable.setOnMouseClicked(e -> {
            Stage stage = (Stage) getScene().getWindow();
            // Only the graphic changes here: a maximized window shows the expand icon, any other
            // state shows the compress icon; the stage's own maximized state is left as it is.
            if (stage.isMaximized()) maximizeLable.setGraphic(maximizeIcon);
            else maximizeLable.setGraphic(minimizeIcon);
        });

        minusLable.setOnMouseClicked(e -> {
            Stage stage = (Stage) getScene().getWindow();
            // Minimizes the owning stage to the taskbar.
            stage.setIconified(true);
        });

        closeLable.setOnMouseClicked(e -> {
            Stage stage = (Stage) getScene().getWindow();
            // Closes only the stage that holds this bar, not any other open stages.
            stage.close();
        });
    }
}
