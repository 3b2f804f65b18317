package unnamed;

import com.ai.bussiness.memory.MemoryListViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of MemoryListViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class MemoryListViewModelKeyEntry {
    private MemoryListViewModelKeyEntry() {
    }

    public static boolean provide() {
        return MemoryListViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
