/*
 * Licence validation reply decoded from JSON: a status flag, a jwt string and a message; status
 * may be null.
 */
package com.cyleto.model.api;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@Builder
@ToString
@NoArgsConstructor
@AllArgsConstructor
public class KeyVerificationResponseDto {
  Boolean status;
  String jwt;
  String message;
}
