/*
 * Dagger factory with no dependencies: get delegates to newInstance, which constructs a new
 * ModelSwitchRepository on every call.
 */
package com.ai.bussiness.conversation.model;

import dagger.internal.Factory;

public final class ModelSwitchRepository_Factory implements Factory<ModelSwitchRepository> {
    @Override
    public ModelSwitchRepository get() {
        return newInstance();
    }

    public static ModelSwitchRepository newInstance() {
        return new ModelSwitchRepository();
    }
}
