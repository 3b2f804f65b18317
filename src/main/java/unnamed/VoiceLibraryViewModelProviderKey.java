package unnamed;

/**
 * Lazy class key of VoiceLibraryViewModel in the view-model component's provider map; the same name as
 * VoiceLibraryViewModelKey.
 */
public final class VoiceLibraryViewModelProviderKey {
    public static final String value = VoiceLibraryViewModelKey.value;

    private VoiceLibraryViewModelProviderKey() {
    }
}
