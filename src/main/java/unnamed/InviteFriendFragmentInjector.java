package unnamed;

import com.ai.bussiness.profile.settings.InviteFriendFragment;

/**
 * Hilt's per-class injector of InviteFriendFragment (InviteFriendFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface InviteFriendFragmentInjector {
    void inject(InviteFriendFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default InviteFriendFragment injectInviteFriendFragment(InviteFriendFragment instance) {
        inject(instance);
        return instance;
    }
}
