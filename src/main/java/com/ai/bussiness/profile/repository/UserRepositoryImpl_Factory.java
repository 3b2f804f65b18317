package com.ai.bussiness.profile.repository;

import unnamed.InstanceFactory;

/**
 * No dependencies; each get builds a new UserRepositoryImpl, with no caching.
 */
public final class UserRepositoryImpl_Factory implements InstanceFactory<UserRepositoryImpl> {
    @Override
    public UserRepositoryImpl get() {
        return newInstance();
    }

    public static UserRepositoryImpl newInstance() {
        return new UserRepositoryImpl();
    }
}
