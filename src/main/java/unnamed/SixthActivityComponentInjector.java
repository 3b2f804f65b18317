package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of BuyVipActivity; the same type as
 * ActivityInjector, so the Hilt_ base's cast succeeds.
 */
public interface SixthActivityComponentInjector extends ActivityInjector {
}
