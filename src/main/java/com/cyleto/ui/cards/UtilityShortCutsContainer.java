/*
 * A plain ScrollPane subclass; no content is set here.
 */
package com.cyleto.ui.cards;

import javafx.scene.control.ScrollPane;

public class UtilityShortCutsContainer extends ScrollPane {

    public UtilityShortCutsContainer() {
        super();
    }
}
