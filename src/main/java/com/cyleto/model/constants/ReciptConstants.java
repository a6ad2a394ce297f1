/*
 * String labels for receipt orientation (portrait, landscape) and paper size (A4, A5).
 */
package com.cyleto.model.constants;

public interface ReciptConstants {

  String PORTRAIT = "Portrait";
  String LAND_SCAPE = "LandScape";
  String A4 = "A4";
  String A5 = "A5";
}
