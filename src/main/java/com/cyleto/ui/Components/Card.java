/*
 * Contract for components that build themselves in one create call.
 */
package com.cyleto.ui.Components;

public interface Card {

     public void create();
}
