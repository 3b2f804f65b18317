package unnamed;

import com.ai.bussiness.conversation.settings.ConversationSettingsFragment;

/**
 * Hilt's per-class injector of ConversationSettingsFragment (ConversationSettingsFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface ConversationSettingsFragmentInjector {
    void inject(ConversationSettingsFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default ConversationSettingsFragment injectConversationSettingsFragment(ConversationSettingsFragment instance) {
        inject(instance);
        return instance;
    }
}
