package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of YouthModePasswordFragment; the same type as
 * YouthModePasswordFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface EighteenthViewModelComponentInjector extends YouthModePasswordFragmentInjector {
}
