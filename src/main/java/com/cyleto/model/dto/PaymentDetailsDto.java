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

    /**
     * Lombok's builder calls this constructor with every field in declaration order, so a new
     * field needs a matching parameter here at the same position. There is no no-argument
     * constructor.
     */
    PaymentDetailsDto(
            LocalDate deliveryDate,
            Float amountToBePaid,
            Float paidAmount,
            Float remainingAmount,
            Float cashAmount,
            Float upiAmount,
            Float paidBalanceAmount,
            Float remainingBalanceAmount
    ) {
        this.deliveryDate = deliveryDate;
        this.amountToBePaid = amountToBePaid;
        this.paidAmount = paidAmount;
        this.remainingAmount = remainingAmount;
        this.cashAmount = cashAmount;
        this.upiAmount = upiAmount;
        this.paidBalanceAmount = paidBalanceAmount;
        this.remainingBalanceAmount = remainingBalanceAmount;
    }

}
