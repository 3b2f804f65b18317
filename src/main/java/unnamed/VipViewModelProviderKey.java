package unnamed;

/**
 * Lazy class key of VipViewModel in the view-model component's provider map; the same name as
 * VipViewModelKey.
 */
public final class VipViewModelProviderKey {
    public static final String value = VipViewModelKey.value;

    private VipViewModelProviderKey() {
    }
}
