package unnamed;

import com.ai.debug.info.DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of DebugInfoViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class DebugInfoViewModelKeyEntry {
    private DebugInfoViewModelKeyEntry() {
    }

    public static boolean provide() {
        return DebugInfoViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
