package unnamed;

/**
 * Ordinal name under which the fragment component lists the injector of VoiceLibraryFragment; the same type as
 * VoiceLibraryFragmentInjector, so the Hilt_ base's cast succeeds.
 */
public interface NineteenthViewModelComponentInjector extends VoiceLibraryFragmentInjector {
}
