package unnamed;

import com.ai.bussiness.profile.UserProfileFragment;

/**
 * Hilt's per-class injector of UserProfileFragment (UserProfileFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface UserProfileFragment_GeneratedInjector {
    void inject(UserProfileFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default UserProfileFragment injectUserProfileFragment(UserProfileFragment instance) {
        inject(instance);
        return instance;
    }
}
