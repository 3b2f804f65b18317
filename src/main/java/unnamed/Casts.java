package unnamed;

public final class Casts {
    /**
     * Always throws an exception with no message. The void return still makes callers write their
     * own return or throw after the call.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }
}
