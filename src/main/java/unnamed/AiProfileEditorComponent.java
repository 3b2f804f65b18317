package unnamed;

import com.ai.bussiness.aiprofile.editor.AiProfileEditorFragment;

/**
 * Hilt's per-class injector of AiProfileEditorFragment (AiProfileEditorFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface AiProfileEditorComponent {
    void inject(AiProfileEditorFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AiProfileEditorFragment injectAiProfileEditorFragment(AiProfileEditorFragment instance) {
        inject(instance);
        return instance;
    }
}
