package unnamed;

import com.star.starchat.MainActivity;

/**
 * Hilt's per-class injector of MainActivity (MainActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface MainActivityInjector {
    void inject(MainActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default MainActivity injectMainActivity(MainActivity instance) {
        inject(instance);
        return instance;
    }
}
