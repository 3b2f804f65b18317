package unnamed;

/** Thrown-on-missing-view helper the hand-written view bindings call (what generated bindings inline). */
public final class qu2 {
    private qu2() {}

    /** Throws NullPointerException carrying the binding's message, e.g. "Missing required view with ID: ...". */
    public static void a(String message) {
        throw new NullPointerException(message);
    }
}
