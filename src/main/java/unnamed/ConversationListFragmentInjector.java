package unnamed;

import com.ai.bussiness.conversation.list.ConversationListFragment;

/**
 * Hilt's per-class injector of ConversationListFragment (ConversationListFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface ConversationListFragmentInjector {
    void inject(ConversationListFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default ConversationListFragment injectConversationListFragment(ConversationListFragment instance) {
        inject(instance);
        return instance;
    }
}
