/*
 * Dagger factory that creates a new UserRepositoryImpl on every get; the class takes no
 * dependencies.
 */
package com.ai.bussiness.profile.repository;

import dagger.internal.Factory;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
    @Override
    public UserRepositoryImpl get() {
        return newInstance();
    }

    public static UserRepositoryImpl newInstance() {
        return new UserRepositoryImpl();
    }
}
