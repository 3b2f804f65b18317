package unnamed;

import com.ai.bussiness.login.PhoneLoginFragment;

/**
 * Hilt's per-class injector of PhoneLoginFragment (PhoneLoginFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface PhoneLoginFragmentComponent {
    void inject(PhoneLoginFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default PhoneLoginFragment injectPhoneLoginFragment(PhoneLoginFragment instance) {
        inject(instance);
        return instance;
    }
}
