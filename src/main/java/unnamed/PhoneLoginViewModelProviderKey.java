package unnamed;

/**
 * Lazy class key of PhoneLoginViewModel in the view-model component's provider map; the same name as
 * PhoneLoginViewModelKey.
 */
public final class PhoneLoginViewModelProviderKey {
    public static final String value = PhoneLoginViewModelKey.value;

    private PhoneLoginViewModelProviderKey() {
    }
}
