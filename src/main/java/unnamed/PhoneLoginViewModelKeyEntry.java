package unnamed;

import com.ai.bussiness.login.PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory;

/**
 * Value of PhoneLoginViewModel's entry in the activity's view-model key map (Hilt's KeyModule binding).
 */
public final class PhoneLoginViewModelKeyEntry {
    private PhoneLoginViewModelKeyEntry() {
    }

    public static boolean provide() {
        return PhoneLoginViewModel_HiltModules_KeyModule_ProvideFactory.provideFlag();
    }
}
