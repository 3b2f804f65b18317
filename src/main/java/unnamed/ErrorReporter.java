package unnamed;

/** Thrown-on-missing-view helper the hand-written view bindings call (what generated bindings inline). */
public final class ErrorReporter {
    private ErrorReporter() {}

    /** Throws NullPointerException carrying the binding's message, e.g. "Missing required view with ID: ...". */
    public static void report(String message) {
        throw new NullPointerException(message);
    }
}
