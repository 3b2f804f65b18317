package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of MemoryEditFragment; the same type as
 * MemoryEditFragment_GeneratedInjector, so the Hilt_ base's cast succeeds.
 */
public interface EleventhViewModelComponentInjector extends MemoryEditFragment_GeneratedInjector {
}
