package unnamed;

import com.ai.bussiness.profile.settings.youth.YouthModePasswordFragment;

/**
 * Hilt's per-class injector of YouthModePasswordFragment (YouthModePasswordFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface YouthModePasswordFragmentInjector {
    void inject(YouthModePasswordFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default YouthModePasswordFragment injectYouthModePasswordFragment(YouthModePasswordFragment instance) {
        inject(instance);
        return instance;
    }
}
