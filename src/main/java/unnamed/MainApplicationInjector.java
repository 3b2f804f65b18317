package unnamed;

import com.star.starchat.MainApplication;

/**
 * Hilt's per-class injector of MainApplication (MainApplication_GeneratedInjector), implemented by the singleton
 * component.
 */
public interface MainApplicationInjector {
    void inject(MainApplication instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default MainApplication injectMainApplication(MainApplication instance) {
        inject(instance);
        return instance;
    }
}
