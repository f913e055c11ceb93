package apiserver;

/**
 * Part of the stand-in for the app's HTTP API server (see ApiServer).
 *
 * A refused call: the server answers {code, msg} with this code instead of data.
 */
public class ApiException extends Exception {

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
