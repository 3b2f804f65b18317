package unnamed;

import com.ai.bussiness.login.LoginActivity;

/**
 * Hilt's per-class injector of LoginActivity (LoginActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface LoginActivityComponent {
    void inject(LoginActivity instance);
}
