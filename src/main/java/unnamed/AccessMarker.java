package unnamed;

/**
 * Tag type of the component builders' second constructors; callers always pass null.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
