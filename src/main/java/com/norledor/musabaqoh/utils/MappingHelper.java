/*
 * Declares an empty public utility class with no fields or methods.
 */
package com.norledor.musabaqoh.utils;

public class MappingHelper {
}
