package unnamed;

/**
 * Lazy class key of CoinRechargeViewModel in the view-model component's provider map; the same name as
 * CoinRechargeViewModelKey.
 */
public final class CoinRechargeViewModelProviderKey {
    public static final String value = CoinRechargeViewModelKey.value;

    private CoinRechargeViewModelProviderKey() {
    }
}
