package com.cyleto.ui.utility;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class NullCheckUtil {

	/**
	 * Joins the name parts that are present with single spaces, e.g. ("Ram", null, "Patel") gives
	 * "Ram Patel".
	 */
	public static String concatName(String firstName, String middleName, String lastName) {
		return Stream.of(firstName, middleName, lastName)
				.filter(Objects::nonNull)
				.map(String::trim)
				.filter(namePart -> !namePart.isEmpty())
				.collect(Collectors.joining(" "));
	}
}
