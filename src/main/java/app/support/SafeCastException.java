package app.support;

import kotlin.Metadata;

/**
 * As a ClassCastException subtype, it is caught by existing ClassCastException handlers.
 */
@Metadata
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
