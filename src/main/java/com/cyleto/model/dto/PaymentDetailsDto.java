/*
 * Holds a delivery date and payment amounts as nullable boxed Floats, with accessors, equality and
 * a builder generated by Lombok.
 */
package com.cyleto.model.dto;

import java.time.LocalDate;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class PaymentDetailsDto {
    LocalDate deliveryDate;
    Float amountToBePaid;
    Float paidAmount;
    Float remainingAmount;
    Float cashAmount;
    Float upiAmount;
    Float paidBalanceAmount;
    Float remainingBalanceAmount;

}
