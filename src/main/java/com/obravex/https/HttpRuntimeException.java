/*
 * Carries an API failure as a RuntimeException whose message is meant for display. The
 * two-argument constructor swaps in a fixed message for code "1004" and otherwise keeps the
 * server's message.
 */
package com.obravex.https;

public class HttpRuntimeException extends RuntimeException{

    public HttpRuntimeException(String status) {
        super(status);
    }

    public HttpRuntimeException(String msg, String code) {
        this(getApiExceptionMessage(msg, code));
    }

    /**
     * A null code makes the string switch throw NullPointerException.
     */
    private static String getApiExceptionMessage(String msg, String code) {
        String message;
        switch (code) {
            case "1004":
                message = "用户已注册";
                break;
            default:
                message = msg;
                break;
        }
        return message;
    }
}
