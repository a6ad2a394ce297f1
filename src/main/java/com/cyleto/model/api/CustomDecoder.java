package com.cyleto.model.api;

import feign.FeignException;
import feign.Response;
import feign.codec.DecodeException;
import feign.codec.Decoder;
import feign.codec.StringDecoder;
import feign.jackson.JacksonDecoder;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class CustomDecoder implements Decoder {

  private final JacksonDecoder jacksonDecoder = new JacksonDecoder();
  private final StringDecoder stringDecoder = new StringDecoder();

  /**
   * Only an exact "application/json" header value selects Jackson. A missing header becomes an
   * empty list, and anything else, even with a charset suffix, is decoded as a string.
   */
  @Override
  public Object decode(Response response, Type type) throws IOException, DecodeException, FeignException {
    // Check Content-Type header and set default value to an empty list if not present
    if (((Collection) response.headers().getOrDefault("Content-Type", List.of())).contains("application/json")) {
      // Use JacksonDecoder to decode the JSON response
      return jacksonDecoder.decode(response, type);
    } else {
      // Use default string decoding for other content types
      return stringDecoder.decode(response, type);
    }
  }
}
