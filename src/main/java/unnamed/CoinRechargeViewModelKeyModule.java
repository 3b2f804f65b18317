package unnamed;

/**
 * Hilt's CoinRechargeViewModel_HiltModules.KeyModule: marks CoinRechargeViewModel as a Hilt view model, so the key is always
 * present.
 */
public final class CoinRechargeViewModelKeyModule {
    private CoinRechargeViewModelKeyModule() {
    }

    public static boolean provide() {
        return true;
    }
}
