package unnamed;

import com.ai.home.HomeFragment;

/**
 * Hilt's per-class injector of HomeFragment (HomeFragment_GeneratedInjector), implemented by the fragment
 * component.
 */
public interface HomeFragment_GeneratedInjector {
    void inject(HomeFragment instance);
}
