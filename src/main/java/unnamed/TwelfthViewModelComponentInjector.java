package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of MemoryListFragment; the same type as
 * MemoryListFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface TwelfthViewModelComponentInjector extends MemoryListFragment_GeneratedInjector {
}
