/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyleto.model.controller;

public class MainWindowController {
}
