package unnamed;

import com.ai.bussiness.conversation.settings.ConversationSettingsViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of ConversationSettingsViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class ConversationSettingsViewModelKeyEntry {
    private ConversationSettingsViewModelKeyEntry() {
    }

    public static boolean provide() {
        return ConversationSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
