/*
 * Pairs a result body with a StatusResponse and a message. The factories leave msg null for
 * success and empty, so only error carries text.
 */
package com.norledor.musabaqoh.data.source.remote;

public class ApiResponse<T> {
    public final StatusResponse status;
    public final String msg;
    public final T body;

    public ApiResponse(StatusResponse status, String msg, T body) {
        this.status = status;
        this.msg = msg;
        this.body = body;
    }

    public static <T> ApiResponse<T> success(T body) {
        return new ApiResponse<>(StatusResponse.SUCCESS, null, body);
    }

    public static <T> ApiResponse<T> empty(T body){
        return new ApiResponse<>(StatusResponse.EMPTY, null, body);
    }

    /**
     * The body may be null, as every error posted by JsonHelper has a null body.
     */
    public static <T> ApiResponse<T> error(String msg, T body){
        return new ApiResponse<>(StatusResponse.ERROR, msg, body);
    }
}
