// Stand-in for the app's backend server (not in the first commit): a refused request.
package backend;

/**
 * Thrown by a handler to refuse a request: the reply is HTTP 200 with the envelope
 * {code, message} (code != 0, message shown to the user, so in Chinese).
 */
public class Refusal extends Exception {

    /** Generic refusal. */
    public static final int FAILED = 1;
    /** No valid login token. */
    public static final int NOT_LOGGED_IN = 401;
    /** The thing asked for does not exist. */
    public static final int NOT_FOUND = 404;

    public final int code;

    public Refusal(int code, String message) {
        super(message);
        this.code = code;
    }

    public Refusal(String message) {
        this(FAILED, message);
    }
}
