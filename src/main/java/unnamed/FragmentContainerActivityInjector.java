package unnamed;

import com.ai.common.ui.FragmentContainerActivity;

/**
 * Hilt's per-class injector of FragmentContainerActivity (FragmentContainerActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface FragmentContainerActivityInjector {
    void inject(FragmentContainerActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default FragmentContainerActivity injectFragmentContainerActivity(FragmentContainerActivity instance) {
        inject(instance);
        return instance;
    }
}
