package com.ai.bussiness.profile.edit;

import unnamed.InstanceFactory;

/**
 * Has no dependencies; every get returns a new UserSessionServiceImpl.
 */
public final class UserSessionServiceImpl_Factory implements InstanceFactory<UserSessionServiceImpl> {
    @Override
    public UserSessionServiceImpl get() {
        return newInstance();
    }

    public static UserSessionServiceImpl newInstance() {
        return new UserSessionServiceImpl();
    }
}
