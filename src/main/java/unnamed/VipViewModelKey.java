package unnamed;

/**
 * Lazy class key of VipViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class VipViewModelKey {
    public static final String value = "com.ai.vip.VipViewModel";

    private VipViewModelKey() {
    }
}
