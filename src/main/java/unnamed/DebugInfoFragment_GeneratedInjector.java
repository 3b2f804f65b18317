package unnamed;

import com.ai.debug.info.DebugInfoFragment;

/**
 * Hilt's per-class injector of DebugInfoFragment (DebugInfoFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface DebugInfoFragment_GeneratedInjector {
    void inject(DebugInfoFragment instance);
}
