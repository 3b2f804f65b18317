package unnamed;

public final class Casts {
    /**
     * Unchecked cast to the type the caller expects (same as Hilt's UnsafeCasts.unsafeCast).
     */
    @SuppressWarnings("unchecked")
    public static <T> T cast(Object obj) {
        return (T) obj;
    }

    public static <T> T uncheckedCast(Object obj) {
        return cast(obj);
    }

    /**
     * Always throws an exception with no message. The void return still makes callers write their
     * own return or throw after the call.
     */
    public static void throwClassCast() {
        throw new ClassCastException();
    }
}
