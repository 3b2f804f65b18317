package unnamed;

import com.ai.bussiness.profile.edit.EditUserActivity;

/**
 * Hilt's per-class injector of EditUserActivity (EditUserActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface EditUserActivityInjector {
    void inject(EditUserActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default EditUserActivity injectEditUserActivity(EditUserActivity instance) {
        inject(instance);
        return instance;
    }
}
