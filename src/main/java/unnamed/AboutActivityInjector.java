package unnamed;

import com.privelor.about.AboutActivity;

/**
 * Hilt's per-class injector of AboutActivity (AboutActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface AboutActivityInjector {
    void inject(AboutActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default AboutActivity injectAboutActivity(AboutActivity instance) {
        inject(instance);
        return instance;
    }
}
