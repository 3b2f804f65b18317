package unnamed;

/**
 * Lazy class key of VoiceLibraryViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class VoiceLibraryViewModelKey {
    public static final String value = "com.ai.bussiness.voice.VoiceLibraryViewModel";

    private VoiceLibraryViewModelKey() {
    }
}
