package unnamed;

import com.ai.bussiness.aiprofile.editor.AiProfileTagPickerFragment;

/**
 * Hilt's per-class injector of AiProfileTagPickerFragment (AiProfileTagPickerFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface AiProfileTagPickerComponent {
    void inject(AiProfileTagPickerFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AiProfileTagPickerFragment injectAiProfileTagPickerFragment(AiProfileTagPickerFragment instance) {
        inject(instance);
        return instance;
    }
}
