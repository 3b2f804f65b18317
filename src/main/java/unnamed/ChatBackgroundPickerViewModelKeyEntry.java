package unnamed;

import com.ai.bussiness.conversation.background.ChatBackgroundPickerViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of ChatBackgroundPickerViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class ChatBackgroundPickerViewModelKeyEntry {
    private ChatBackgroundPickerViewModelKeyEntry() {
    }

    public static boolean provide() {
        return ChatBackgroundPickerViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
