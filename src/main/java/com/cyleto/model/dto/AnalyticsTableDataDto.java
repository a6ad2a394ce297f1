/*
 * One analytics table row: customer, village and three amounts held as strings.
 */
package com.cyleto.model.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class AnalyticsTableDataDto {

  String customerName;
  String village;
  String billingTotal;
  String paidAmount;
  String remainingAmount;
}
