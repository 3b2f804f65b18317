package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of ModelSwitchFragment; the same type as
 * ModelSwitchFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface SixthViewModelComponentInjector extends ModelSwitchFragmentInjector {
}
