package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of CrashDisplayFragment; the same type as
 * CrashDisplayFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface TwentiethViewModelComponentInjector extends CrashDisplayFragment_GeneratedInjector {
}
