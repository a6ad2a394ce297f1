/*
 * Keeps an ordered list of input nodes and steps through it one node per getFocus call, wrapping
 * to the first node after the last. Nodes can be swapped or removed, with each change recorded by
 * the index the node had. resetToDefault uses those records to put the removed nodes back.
 */
package com.cyleto.ui.utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.TextField;

public class TraverseOnEnter 
{
	Node currentNode;
	ObservableList<Node> nodeList =  FXCollections.observableArrayList();
	/**
	 * Keyed by position; a later change at the same index overwrites the earlier entry but keeps
	 * that key's original place in the iteration order.
	 */
	Map<Integer,Node> historyOfRemovedNode =  new LinkedHashMap<>();
	Map<Integer,Node> historyOfAddedNode =  new LinkedHashMap<>();
	
	public void add(Node node)
	{
		nodeList.add(node);
	}
	
	public void addAll(Node ...node)
	{
		nodeList.addAll(Arrays.asList(node));
	}
	
	public void add(ObservableList<Node> nodeList)
	{
		this.nodeList.addAll(nodeList);
	}
	
	public void replaceNode( Node nodeTobeReplaced, Node node)
	{
		// Inserts the new node at the old node's position, which shifts the old one right, then
		// removes the old one. The old node must be in the list, because indexOf returns -1
		// otherwise and adding at -1 throws.
		int index = nodeList.indexOf(node);
		nodeList.add(index, nodeTobeReplaced);
		nodeList.remove(node);
		historyOfRemovedNode.put(index,node);
		historyOfAddedNode.put(index,nodeTobeReplaced);
	}
	
	public void removeNode(Node node)
	{
		// No added node is recorded for this index, so a later reset gets null from the added map,
		// remove(null) leaves the list unchanged, and the removed node is simply reinserted.
		int index = nodeList.indexOf(node);
		nodeList.remove(node);
		historyOfRemovedNode.put(index,node);
	}
	
	/**
	 * Undoes the changes newest first, so each node goes back at the index it had when it was
	 * taken out, then forgets them.
	 */
	public void resetToDefault()
	{
		List<Integer> indexes = new ArrayList<>(historyOfRemovedNode.keySet());
		Collections.reverse(indexes);
		for(Integer index:indexes)
		{
			Node node = historyOfAddedNode.get(index);
			nodeList.remove(node);
			nodeList.add(index, historyOfRemovedNode.get(index));
		}
		historyOfRemovedNode.clear();
		historyOfAddedNode.clear();
	}
	
	
	/**
	 * Acts on the current node and then advances. A SmartTextField is tested first and focuses its
	 * inner text field; a ChoiceBox opens its list, a TextField takes focus and a Button is fired.
	 * The first call starts at index 0, so the list must not be empty.
	 */
	public void getFocus()
	{
		if(currentNode == null)
		{
			currentNode = nodeList.get(0);
		}
		
		if(currentNode instanceof SmartTextField)
		{
			SmartTextField smartTextField =  (SmartTextField) currentNode;
			smartTextField.getTextField().requestFocus();
		}
		else if(currentNode instanceof ChoiceBox<?>)
		{
			ChoiceBox<?>  choiceBox =  (ChoiceBox<?>) currentNode;
			choiceBox.show();
		}
		else if(currentNode instanceof TextField)
		{
			TextField   textField =  (TextField) currentNode;
			textField.requestFocus();
		}
		else if(currentNode instanceof Button)
		{
			Button button =  (Button)  currentNode;
			button.fire();
		}
		
		// With three nodes and the current one at index 2, the next index 3 is not below 3, so it
		// wraps to 0. A current node no longer in the list gives -1 + 1 = 0, which restarts at the
		// first node.
		int nextNodeIndex = nodeList.indexOf(currentNode)+1 < nodeList.size()  ?   nodeList.indexOf(currentNode)+1 : 0;
		currentNode = nodeList.get(nextNodeIndex);
	}
	
}
