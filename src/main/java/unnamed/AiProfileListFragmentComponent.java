package unnamed;

import com.ai.bussiness.explore.AiProfileListFragment;

/**
 * Hilt's per-class injector of AiProfileListFragment (AiProfileListFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface AiProfileListFragmentComponent {
    void inject(AiProfileListFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AiProfileListFragment injectAiProfileListFragment(AiProfileListFragment instance) {
        inject(instance);
        return instance;
    }
}
