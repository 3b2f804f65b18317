package unnamed;

/**
 * Lazy class key of YouthModeViewModel in the view-model component's provider map; the same name as
 * YouthModeViewModelKey.
 */
public final class YouthModeViewModelProviderKey {
    public static final String value = YouthModeViewModelKey.value;

    private YouthModeViewModelProviderKey() {
    }
}
