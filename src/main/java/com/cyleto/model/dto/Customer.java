/*
 * Holds one customer's name, contact, identity and address details as plain strings; Lombok
 * generates accessors, equality, toString, a builder and both constructors.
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
public class Customer {
    String customerId;
    String firstName;
    String middleName;
    String lastName;
    String countryCode;
    String phoneNumber;
    String emailId;
    String idCardNumber;
    String streetAddress;
    String taluka;
    String village;
    String zipCode;
    String country;
    String notes;
}
