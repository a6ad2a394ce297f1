/*
 * Holds a sale's id, its date and its list of products.
 */
package com.cyleto.model.dto;

import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class Sale {
    Long saleId;
    Date salesDate;
    List<Product> productList;
}
