package unnamed;

/**
 * Lazy class key of CoinRechargeViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class CoinRechargeViewModelKey {
    public static final String value = "com.ai.bussiness.profile.settings.CoinRechargeViewModel";

    private CoinRechargeViewModelKey() {
    }
}
