package unnamed;

import com.ai.bussiness.conversation.background.ChatBackgroundPickerFragment;

/**
 * Hilt's per-class injector of ChatBackgroundPickerFragment (ChatBackgroundPickerFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface ChatBackgroundPickerFragment_GeneratedInjector {
    void inject(ChatBackgroundPickerFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default ChatBackgroundPickerFragment injectChatBackgroundPickerFragment(ChatBackgroundPickerFragment instance) {
        inject(instance);
        return instance;
    }
}
