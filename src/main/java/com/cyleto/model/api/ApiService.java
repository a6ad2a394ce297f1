/*
 * Declares the two HTTP calls the Feign proxy makes; the user argument fills the user header
 * rather than the JSON body.
 */
package com.cyleto.model.api;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

public interface ApiService {
  @RequestLine("GET /data")
  @Headers("Content-Type: application/json")
  Data getData();

  @RequestLine("POST /validate-licence")
  @Headers({
      "Content-Type: application/json",
      "user: {user}"
  })
  KeyVerificationResponseDto verifyKey(KeyVerificationDto keyVerificationDto,@Param("user") String user);
}
