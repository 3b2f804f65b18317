/*
 * Dagger factory that creates a new UserSessionServiceImpl on every get, with no dependencies.
 */
package com.ai.bussiness.profile.edit;

import dagger.internal.Factory;

public final class UserSessionServiceImpl_Factory implements Factory<UserSessionServiceImpl> {
    @Override
    public UserSessionServiceImpl get() {
        // Delegates to newInstance, so nothing is cached.
        return newInstance();
    }

    public static UserSessionServiceImpl newInstance() {
        return new UserSessionServiceImpl();
    }
}
