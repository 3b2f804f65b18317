package unnamed;

import com.ai.home.HomeActivity;

/**
 * Hilt's per-class injector of HomeActivity (HomeActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface HomeActivity_GeneratedInjector {
    void inject(HomeActivity instance);
}
