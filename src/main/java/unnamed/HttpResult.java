/*
 * An immutable result of one HTTP call, with kind saying how it ended. body is set only when the
 * call succeeds; errorBody carries the HTTP message otherwise.
 */
package unnamed;

/**
 * One finished HTTP exchange after retries. kind: 1 success (body set), 2 final HTTP error,
 * 3 server error still failing after retries, 4 I/O failure. errorBody is the HTTP message.
 */
public final class HttpResult {
    public final Object body;
    public final String errorBody;
    public final int kind;
    public final int code;

    public HttpResult(Object body, String errorBody, int kind, int code) {
        this.body = body;
        this.errorBody = errorBody;
        this.kind = kind;
        this.code = code;
    }
}
