package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of HomeActivity; the same type as
 * HomeActivity_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface FifthActivityComponentInjector extends HomeActivity_GeneratedInjector {
}
