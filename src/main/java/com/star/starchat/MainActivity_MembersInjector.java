/*
 * Sets MainActivity's homeEntryPoint field from homeEntryPointProvider; injectMembers and
 * injectMainActivity both end in the static injector, which assigns the field directly.
 */
package com.star.starchat;

import com.privelor.home.api.IHomeEntryPoint;

import dagger.internal.Provider;
import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * Raw provider assigned from outside; it must be set before injectMainActivity calls get() on
     * it, and its value must be an IHomeEntryPoint or the cast fails.
     */
    public Provider homeEntryPointProvider;

    public static void injectHomeEntryPoint(MainActivity activity, IHomeEntryPoint homeEntryPoint) {
        activity.homeEntryPoint = homeEntryPoint;
    }

    public void injectMainActivity(MainActivity activity) {
        injectHomeEntryPoint(activity, (IHomeEntryPoint)this.homeEntryPointProvider.get());
    }

    public void injectMembers(MainActivity instance) {
        this.injectMainActivity((MainActivity)instance);
    }
}
