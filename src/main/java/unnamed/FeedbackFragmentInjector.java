package unnamed;

import com.ai.bussiness.profile.settings.FeedbackFragment;

/**
 * Hilt's per-class injector of FeedbackFragment (FeedbackFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface FeedbackFragmentInjector {
    void inject(FeedbackFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
        inject(instance);
        return instance;
    }
}
