package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of AboutActivity; the same type as
 * AboutActivityInjector, so the Hilt_ base's cast succeeds.
 */
public interface SeventhActivityComponentInjector extends AboutActivityInjector {
}
