// Stand-in for xUtils 2's HttpException (not served): a transport failure or an HTTP error status.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(exceptionCode + ": " + detailMessage);
    }
}
