// Stand-in for the app's backend server (not in the first commit): a refused request.
package backend;

/**
 * Thrown by a handler to refuse a request: the reply is HTTP 200 with the envelope
 * {code, message} (code != 0, message shown to the user, so in Chinese), or with the HTTP status
 * given, where the caller reads the refusal as a failed request.
 */
public class Refusal extends Exception {

    /** Generic refusal. */
    public static final int FAILED = 1;
    /** No valid login token. */
    public static final int NOT_LOGGED_IN = 401;
    /** The thing asked for does not exist. */
    public static final int NOT_FOUND = 404;

    public final int code;
    /** HTTP status of the reply. */
    public final int status;

    public Refusal(int code, String message) {
        this(code, message, 200);
    }

    public Refusal(int code, String message, int status) {
        super(message);
        this.code = code;
        this.status = status;
    }

    public Refusal(String message) {
        this(FAILED, message);
    }
}
