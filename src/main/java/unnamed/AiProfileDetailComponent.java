package unnamed;

import com.ai.bussiness.aiprofile.detail.AiProfileDetailFragment;

/**
 * Hilt's per-class injector of AiProfileDetailFragment (AiProfileDetailFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface AiProfileDetailComponent {
    void inject(AiProfileDetailFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AiProfileDetailFragment injectAiProfileDetailFragment(AiProfileDetailFragment instance) {
        inject(instance);
        return instance;
    }
}
