package unnamed;

import com.ai.bussiness.memory.MemoryEditViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of MemoryEditViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class MemoryEditViewModelKeyEntry {
    private MemoryEditViewModelKeyEntry() {
    }

    public static boolean provide() {
        return MemoryEditViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
