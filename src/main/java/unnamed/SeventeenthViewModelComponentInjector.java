package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of YouthModeIntroFragment; the same type as
 * YouthModeIntroFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface SeventeenthViewModelComponentInjector extends YouthModeIntroFragmentInjector {
}
