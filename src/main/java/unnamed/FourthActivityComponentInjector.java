package unnamed;

/**
 * Ordinal name under which the activity component lists the injector of FragmentContainerActivity; the same type as
 * FragmentContainerActivityInjector, so the Hilt_ base's cast succeeds.
 */
public interface FourthActivityComponentInjector extends FragmentContainerActivityInjector {
}
