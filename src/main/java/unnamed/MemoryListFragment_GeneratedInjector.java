package unnamed;

import com.ai.bussiness.memory.MemoryListFragment;

/**
 * Hilt's per-class injector of MemoryListFragment (MemoryListFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface MemoryListFragment_GeneratedInjector {
    void inject(MemoryListFragment instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default MemoryListFragment injectMemoryListFragment(MemoryListFragment instance) {
        inject(instance);
        return instance;
    }
}
