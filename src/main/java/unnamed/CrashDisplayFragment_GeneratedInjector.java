package unnamed;

import com.ai.debug.crash.CrashDisplayFragment;

/**
 * Hilt's per-class injector of CrashDisplayFragment (CrashDisplayFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface CrashDisplayFragment_GeneratedInjector {
    void inject(CrashDisplayFragment instance);
}
