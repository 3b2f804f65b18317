package unnamed;

/**
 * Lazy class key of ModelSwitchViewModel in the view-model component's provider map; the same name as
 * ModelSwitchViewModelKey.
 */
public final class ModelSwitchViewModelProviderKey {
    public static final String value = ModelSwitchViewModelKey.value;

    private ModelSwitchViewModelProviderKey() {
    }
}
