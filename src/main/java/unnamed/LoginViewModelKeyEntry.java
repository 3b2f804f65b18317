package unnamed;

import com.ai.bussiness.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of LoginViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class LoginViewModelKeyEntry {
    private LoginViewModelKeyEntry() {
    }

    public static boolean provide() {
        return LoginViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
