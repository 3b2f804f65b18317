package unnamed;

/**
 * Lazy class key of ModelSwitchViewModel in the activity's view-model key map: the binary class name, which
 * LazyClassKeyMap matches against Class.getName().
 */
public final class ModelSwitchViewModelKey {
    public static final String value = "com.ai.bussiness.conversation.model.ModelSwitchViewModel";

    private ModelSwitchViewModelKey() {
    }
}
