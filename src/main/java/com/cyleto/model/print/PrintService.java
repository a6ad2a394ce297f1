/*
 * Looks up an installed print service and prints a fixed receipt text; the two static methods
 * share no state, one using the javax.print lookup and the other a JavaFX PrinterJob.
 */
package com.cyleto.model.print;

import javafx.print.PrinterJob;
import javafx.scene.text.Text;

import javax.print.PrintServiceLookup;

public class PrintService {

    public static javax.print.PrintService findDevice() {
        javax.print.PrintService printServiceR = null;
        javax.print.PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);
        // Every service is assigned in turn and its name check is only printed, so the result is
        // the last service in lookup order, or null if none is found.
        for(javax.print.PrintService printService : printServices) {
            System.out.println(printService.getName().equalsIgnoreCase("Everycom-58-Series"));
            printServiceR = printService;
        }
        return printServiceR;
    }

    public static void print() {
        String recipt="Store number" +
                "1234----------------------" +
                "Date------------------------" +
                "Item1                      $12";
        Text text = new Text(recipt);
        PrinterJob printerJob = PrinterJob.createPrinterJob();
        // createPrinterJob gives null when no printer is available, and then nothing is printed.
        if(printerJob != null) {
            printerJob.printPage(text);

          printerJob.endJob();
        }
    }

    }
