/*
 * Request body for licence validation: a licence key plus MAC and IP address.
 */
package com.cyleto.model.api;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class KeyVerificationDto {
  String licenceKey;
  String macAddress;
  String ipAddress;
}
