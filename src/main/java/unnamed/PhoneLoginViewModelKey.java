package unnamed;

/**
 * Lazy class key of PhoneLoginViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class PhoneLoginViewModelKey {
    public static final String value = "com.ai.bussiness.login.PhoneLoginViewModel";

    private PhoneLoginViewModelKey() {
    }
}
