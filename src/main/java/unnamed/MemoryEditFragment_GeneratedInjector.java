package unnamed;

import com.ai.bussiness.memory.MemoryEditFragment;

/**
 * Hilt's per-class injector of MemoryEditFragment (MemoryEditFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface MemoryEditFragment_GeneratedInjector {
    void inject(MemoryEditFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default MemoryEditFragment injectMemoryEditFragment(MemoryEditFragment instance) {
        inject(instance);
        return instance;
    }
}
