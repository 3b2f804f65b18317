package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of CoinRechargeFragment; the same type as
 * CoinRechargeFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface FourteenthViewModelComponentInjector extends CoinRechargeFragmentInjector {
}
