/*
 * Keeps one shared ObservableDataDto, created on first request, so every caller reads and writes
 * the same observable state.
 */
package com.cyleto.model.utility;

import com.cyleto.model.dto.ObservableDataDto;

import lombok.Data;

@Data
public class DataUtil {
    private static ObservableDataDto observableDataDto = null;

    public static ObservableDataDto getObservableDataDto() {
        if (observableDataDto == null) {
            observableDataDto = new ObservableDataDto();
            return observableDataDto;
        } else {
            return observableDataDto;
        }
    }
}
