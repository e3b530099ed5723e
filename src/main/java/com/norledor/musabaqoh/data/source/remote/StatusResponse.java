/*
 * Lists the three outcomes an ApiResponse can report.
 */
package com.norledor.musabaqoh.data.source.remote;

public enum StatusResponse {
    SUCCESS,
    EMPTY,
    ERROR
}
