/*
 * Calls a local server on port 9090 through a Feign proxy of ApiService: fetchData prints the
 * fetched data, and verifyKye sends a licence key and returns the verification reply.
 */
package com.cyleto.model.api;

import feign.Feign;
import feign.jackson.JacksonEncoder;
import feign.okhttp.OkHttpClient;

public class ApiClient {

  private final ApiService apiService = Feign.builder()
      .client(new OkHttpClient())
      .decoder(new CustomDecoder())
      .encoder(new JacksonEncoder())
      .target(ApiService.class, "http://localhost:9090");

  public void fetchData() {
    // Fetch data from the server
    Data data = apiService.getData();
    System.out.println(data);
  }

  public KeyVerificationResponseDto verifyKye(String key) {
    // Only licenceKey is set; the address fields stay null.
    KeyVerificationDto keyVerificationDto = KeyVerificationDto.builder().licenceKey(key).build();
    KeyVerificationResponseDto response = apiService.verifyKey(keyVerificationDto, "demo-user");
    return response;
  }
}
