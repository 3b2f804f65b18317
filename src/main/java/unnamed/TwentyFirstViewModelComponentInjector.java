package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of DebugInfoFragment; the same type as
 * DebugInfoFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface TwentyFirstViewModelComponentInjector extends DebugInfoFragment_GeneratedInjector {
}
