/*
 * Carries receipt print settings (shop name, address, two phones, GST number, printer type and
 * name, width and scale) with Lombok accessors and builder.
 */
package com.cyleto.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ReceiptDataDto {
    Integer receiptDataId;
    String printerType;
    String companyName;
    String companyAddress;
    String phNo1;
    String phNo2;
    String gstNo;
    String printerName;
    Integer receiptWidth;
    Double receiptScale;


}
