package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of EditUserActivity; the same type as
 * EditUserActivityInjector, so the Hilt_ base's cast succeeds.
 */
public interface ThirdActivityComponentInjector extends EditUserActivityInjector {
}
