package unnamed;

import com.ai.bussiness.conversation.ConversationViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of ConversationViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class ConversationViewModelKeyEntry {
    private ConversationViewModelKeyEntry() {
    }

    public static boolean provide() {
        return ConversationViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
