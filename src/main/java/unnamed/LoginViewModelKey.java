package unnamed;

/**
 * Lazy class key of LoginViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class LoginViewModelKey {
    public static final String value = "com.ai.bussiness.login.LoginViewModel";

    private LoginViewModelKey() {
    }
}
