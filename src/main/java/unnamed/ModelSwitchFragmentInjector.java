package unnamed;

import com.ai.bussiness.conversation.model.ModelSwitchFragment;

/**
 * Hilt's per-class injector of ModelSwitchFragment (ModelSwitchFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface ModelSwitchFragmentInjector {
    void inject(ModelSwitchFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default ModelSwitchFragment injectModelSwitchFragment(ModelSwitchFragment instance) {
        inject(instance);
        return instance;
    }
}
