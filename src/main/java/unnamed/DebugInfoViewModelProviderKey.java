package unnamed;

/**
 * Lazy class key of DebugInfoViewModel in the view-model component's provider map; the same name as
 * DebugInfoViewModelKey.
 */
public final class DebugInfoViewModelProviderKey {
    public static final String value = DebugInfoViewModelKey.value;

    private DebugInfoViewModelProviderKey() {
    }
}
