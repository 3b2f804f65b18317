package unnamed;

import com.ai.bussiness.conversation.ConversationActivity;

/**
 * Hilt's per-class injector of ConversationActivity (ConversationActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface ConversationActivity_GeneratedInjector {
    void inject(ConversationActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default ConversationActivity injectConversationActivity(ConversationActivity instance) {
        inject(instance);
        return instance;
    }
}
