package unnamed;

import com.ai.bussiness.conversation.list.MessageViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of MessageViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class MessageViewModelKeyEntry {
    private MessageViewModelKeyEntry() {
    }

    public static boolean provide() {
        return MessageViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
