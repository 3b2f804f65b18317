package unnamed;

import com.ai.bussiness.profile.settings.youth.YouthModeIntroFragment;

/**
 * Hilt's per-class injector of YouthModeIntroFragment (YouthModeIntroFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface YouthModeIntroFragmentInjector {
    void inject(YouthModeIntroFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default YouthModeIntroFragment injectYouthModeIntroFragment(YouthModeIntroFragment instance) {
        inject(instance);
        return instance;
    }
}
