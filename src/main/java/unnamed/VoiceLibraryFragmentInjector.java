package unnamed;

import com.ai.bussiness.voice.VoiceLibraryFragment;

/**
 * Hilt's per-class injector of VoiceLibraryFragment (VoiceLibraryFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface VoiceLibraryFragmentInjector {
    void inject(VoiceLibraryFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default VoiceLibraryFragment injectVoiceLibraryFragment(VoiceLibraryFragment instance) {
        inject(instance);
        return instance;
    }
}
