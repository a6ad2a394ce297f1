/*
 * SQL for receiptData, one row per printer type with company and print settings; the thermal
 * printer row is addressed by printerType 'THERMAL_PRINTER'.
 */
package com.cyleto.model.DbQuery;

public interface ReceiptRepositoryQuery {

    static final String receiptDataCreateTableQuery="CREATE TABLE if not exists receiptData ( receiptDataId INTEGER NOT NULL,"
    +"printerType string, companyName string, companyAddress string,"
    +"phNo1 string,phNo2 string,gstNo string,printerName string,"
    +"receiptWidth number,receiptScale number, "
    +"PRIMARY KEY( receiptDataId AUTOINCREMENT))";

    /**
     * Nine placeholders; printerType is bound by the caller here.
     */
    String addReceiptDataQuery="insert into receiptData (printerType, companyName,companyAddress ,phNo1 ,phNo2 ,gstNo "
    +",printerName ,receiptWidth ,receiptScale) values(?,?,?,?,?,?,?,?,?)";

    
    String getAllReceipDataQuery="SELECT * from receiptData";

    /**
     * Eight placeholders; printerType stays unchanged, and nothing happens if no thermal row
     * exists.
     */
    String updateThermalPrinterDataQuery="update receiptData SET  companyName=?,companyAddress=? "
    +",phNo1=? ,phNo2=? ,gstNo=? ,printerName=? "
    +",receiptWidth=? ,receiptScale=? where printerType='THERMAL_PRINTER'";

    String getThermalReceipData="select * from receiptData where printerType='THERMAL_PRINTER'";
}
