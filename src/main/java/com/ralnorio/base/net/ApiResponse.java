/*
 * Gson fills the three fields from the envelope. isSuccess() compares the code as a string, so a
 * missing code or any other string counts as failure.
 */
package com.ralnorio.base.net;

/** The server's JSON envelope {code, message, data}; code "0" means success. */
public class ApiResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
