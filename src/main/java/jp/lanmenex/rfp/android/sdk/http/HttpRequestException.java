/*
 * Checked exception that carries only a message, used to report failed HTTP requests.
 */
package jp.lanmenex.rfp.android.sdk.http;

public class HttpRequestException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpRequestException(String message) {
        super(message);
    }
}
