/*
 * Holds one product's pricing, tax, stock and weight details, with accessors, equality, a builder
 * and both constructors generated by Lombok.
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
public class Product {
    /**
     * The all-arguments constructor takes fields in this declaration order, so reordering them
     * changes its signature.
     */
    Integer productId;
    String productName;
    String productCategory;
    Float price;
    Float cgst;
    Float sgst;
    Float discount;
    Integer available;
    String keyCode;
    String description;
    String measurementType;
    String hsnNumber;
    Integer makingCharges;
    String makingChargesUnit;
    Float grossWeight;
    Float lessWeight;
    String weightUnit;
    String createdDate;
}
