/*
 * Attaches hover tooltips that appear as notification popups after the pointer rests 700 ms on a
 * parent node and hide when it leaves. Each method sets its own mouse-entered and mouse-exited
 * handlers on the parent, replacing any set before. The popup's screen position comes from two
 * other nodes: one gives the horizontal edge and the other the vertical edge.
 */
package com.cyleto.ui.utility;

import com.cyleto.ui.popus.NotificationPopup;

import javafx.animation.PauseTransition;
import javafx.geometry.Bounds;
import javafx.scene.Node;
import javafx.util.Duration;

public class ToolTipUtil 
{
	/**
	 * Shows the popup at the right edge of xNode and the top edge of yNode, both converted to
	 * screen coordinates when the pause ends.
	 */
	public static boolean addToolTipYmin(Node parent, Node xNode, Node yNode, String text)
	{
		 PauseTransition pause = new PauseTransition(Duration.millis(700));
		 NotificationPopup popup = new NotificationPopup(text);
		 pause.setOnFinished(e-> 
		 {
		 Bounds xBounds = xNode.localToScreen(xNode.getLayoutBounds());
		 Bounds YBounds  = yNode.localToScreen(yNode.getLayoutBounds());
		 popup.show(parent, xBounds.getMaxX(), YBounds.getMinY());
		 popup.setAutoHide(true);
		 });
		 // Entering again restarts the 700 ms wait from zero, so brief passes over the node show
		 // nothing.
		 parent.setOnMouseEntered(e-> pause.playFromStart());
		 parent.setOnMouseExited(e-> {pause.stop(); popup.hide();});
		 
		 return true;
	}
	
	public static boolean addToolTipXminYmax(Node parent, Node xNode, Node yNode, String text, double xOffest, double yOffset)
	{
		 NotificationPopup popup = new NotificationPopup(text);
		 popup.setAutoHide(true);
		 PauseTransition pause = new PauseTransition(Duration.millis(700));
		 pause.setOnFinished(event -> 
		 {
			 // A popup that is already open is not shown again; the offsets shift it from the left
			 // edge of xNode and the bottom edge of yNode.
			 if(!popup.isShowing())
			 {
		 Bounds xBounds = xNode.localToScreen(xNode.getLayoutBounds());
		 Bounds YBounds  = yNode.localToScreen(yNode.getLayoutBounds());
		 popup.show(parent,xBounds.getMinX() + xOffest, YBounds.getMaxY() + yOffset);
			 }
		 });
		 parent.setOnMouseEntered(e-> pause.playFromStart());
		 parent.setOnMouseExited(e->  {pause.stop(); popup.hide();});
		 
		 return true;
	}
}
