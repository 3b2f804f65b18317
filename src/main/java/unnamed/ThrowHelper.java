package unnamed;

/** Thrown-on-missing-view helper the hand-written view bindings call (what generated bindings inline). */
public final class ThrowHelper {
    private ThrowHelper() {}

    /** Throws NullPointerException carrying the binding's message, e.g. "Missing required view with ID: ...". */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
