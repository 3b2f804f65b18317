package unnamed;

import com.ai.bussiness.voice.VoiceLibraryViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of VoiceLibraryViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class VoiceLibraryViewModelKeyEntry {
    private VoiceLibraryViewModelKeyEntry() {
    }

    public static boolean provide() {
        return VoiceLibraryViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
