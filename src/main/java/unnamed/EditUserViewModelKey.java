package unnamed;

/**
 * Lazy class key of EditUserViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class EditUserViewModelKey {
    public static final String value = "com.ai.bussiness.profile.edit.EditUserViewModel";

    private EditUserViewModelKey() {
    }
}
