package app.support;

import i.g_2;

/**
 * As a ClassCastException subtype, it is caught by existing ClassCastException handlers.
 */
@g_2
public class SafeCastException extends ClassCastException {
    /**
     * Constructs a {@code SafeCastException} with the specified
     * detail message.
     *
     * @param s the detail message
     */
    public SafeCastException(String s) {
        super(s);
    }

    /**
     * Constructs a {@code SafeCastException} with no detail message.
     */
    public SafeCastException() {
        super();
    }

}
