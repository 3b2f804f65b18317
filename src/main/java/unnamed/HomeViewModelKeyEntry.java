package unnamed;

import com.ai.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of HomeViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class HomeViewModelKeyEntry {
    private HomeViewModelKeyEntry() {
    }

    public static boolean provide() {
        return HomeViewModel_HiltModules_KeyModule_ProvideFactory.provide();
    }
}
