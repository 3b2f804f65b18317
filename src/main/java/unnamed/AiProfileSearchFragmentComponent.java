package unnamed;

import com.ai.bussiness.explore.search.AiProfileSearchFragment;

/**
 * Hilt's per-class injector of AiProfileSearchFragment (AiProfileSearchFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface AiProfileSearchFragmentComponent {
    void inject(AiProfileSearchFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AiProfileSearchFragment injectAiProfileSearchFragment(AiProfileSearchFragment instance) {
        inject(instance);
        return instance;
    }
}
