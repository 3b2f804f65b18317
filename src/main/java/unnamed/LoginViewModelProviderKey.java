package unnamed;

/**
 * Lazy class key of LoginViewModel in the view-model component's provider map; the same name as
 * LoginViewModelKey.
 */
public final class LoginViewModelProviderKey {
    public static final String value = LoginViewModelKey.value;

    private LoginViewModelProviderKey() {
    }
}
