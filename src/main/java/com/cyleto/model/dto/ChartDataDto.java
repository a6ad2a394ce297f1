/*
 * One chart point: a category and its integer total price.
 */
package com.cyleto.model.dto;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class ChartDataDto {
    
    String category;
    Integer totalPrice;
}
