package unnamed;

import com.ai.vip.BuyVipActivity;

/**
 * Hilt's per-class injector of BuyVipActivity (BuyVipActivity_GeneratedInjector), implemented by the activity
 * component.
 */
public interface ActivityInjector {
    void inject(BuyVipActivity instance);

    /**
     * Form the Hilt_ base calls: injects through {@link #inject} and hands the instance back.
     */
    default BuyVipActivity injectBuyVipActivity(BuyVipActivity instance) {
        inject(instance);
        return instance;
    }
}
