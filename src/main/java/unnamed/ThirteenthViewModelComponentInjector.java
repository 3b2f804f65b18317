package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of UserProfileFragment; the same type as
 * UserProfileFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface ThirteenthViewModelComponentInjector extends UserProfileFragment_GeneratedInjector {
}
