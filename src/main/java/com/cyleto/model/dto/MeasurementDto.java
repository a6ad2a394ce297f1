/*
 * Carries one measured item's weights, charges, rate, unit and purchase-or-sell type. Lombok adds
 * accessors, equality, a builder and both constructors, and any boxed field left unset stays null.
 */
package com.cyleto.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MeasurementDto {
    Float grossWeight;
    Float lessWeight;
    Integer makingChargePer;
    Float calculatedMakingCharge;
    Integer additionalCharges;
    String purchaseOrSell;
    String makingChargesType;
    Float tunch;
    String measurementUnit;
    String additionalChargesType;
    Integer rate;
}
