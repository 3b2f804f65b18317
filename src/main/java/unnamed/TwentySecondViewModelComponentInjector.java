package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of HomeFragment; the same type as
 * HomeFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface TwentySecondViewModelComponentInjector extends HomeFragment_GeneratedInjector {
}
