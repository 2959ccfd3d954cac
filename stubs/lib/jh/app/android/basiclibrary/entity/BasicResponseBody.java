// Stand-in for jh.app.android.basiclibrary (a private library that no registry serves): the members the app calls.
package jh.app.android.basiclibrary.entity;

/** The server's envelope: error_code ("0" on success), reason, and the result. */
public class BasicResponseBody<T> {

    private String error_code;
    private String reason;
    private T result;

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public T getResult() {
        return result;
    }
}
