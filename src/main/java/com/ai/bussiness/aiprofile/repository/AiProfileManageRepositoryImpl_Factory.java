/*
 * Supplies AiProfileManageRepositoryImpl instances to Dagger through the Factory interface; get
 * delegates to newInstance, which calls the no-argument constructor on every call.
 */
package com.ai.bussiness.aiprofile.repository;

import dagger.internal.Factory;

public final class AiProfileManageRepositoryImpl_Factory implements Factory<AiProfileManageRepositoryImpl> {

    @Override
    public AiProfileManageRepositoryImpl get() {
        return newInstance();
    }

    public static AiProfileManageRepositoryImpl newInstance() {
        return new AiProfileManageRepositoryImpl();
    }
}
