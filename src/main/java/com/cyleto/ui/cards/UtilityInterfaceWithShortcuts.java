/*
 * Puts a shortcuts scroll pane and the view and print button column side by side in this row,
 * using ConstructUtilityInterface for the 4:1 width split.
 */
package com.cyleto.ui.cards;

import javafx.scene.layout.HBox;

public class UtilityInterfaceWithShortcuts extends HBox {
    UtilityButtonContainer utilityButtonContainer = new UtilityButtonContainer();
    UtilityShortCutsContainer utilityShortCutsContainer = new UtilityShortCutsContainer();

    public UtilityInterfaceWithShortcuts() {
        ConstructUtilityInterface.construct(utilityShortCutsContainer,utilityButtonContainer,this);
    }
}
