package com.cyleto.model.api;

import lombok.ToString;

/**
 * Reply of GET /data; no caller reads its members yet.
 */
@ToString
public class Data {
}
