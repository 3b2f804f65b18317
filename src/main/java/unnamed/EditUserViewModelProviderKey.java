package unnamed;

/**
 * Lazy class key of EditUserViewModel in the view-model component's provider map; the same name as
 * EditUserViewModelKey.
 */
public final class EditUserViewModelProviderKey {
    public static final String value = EditUserViewModelKey.value;

    private EditUserViewModelProviderKey() {
    }
}
