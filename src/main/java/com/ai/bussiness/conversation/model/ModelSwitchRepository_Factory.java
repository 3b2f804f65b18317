package com.ai.bussiness.conversation.model;

import unnamed.InstanceFactory;

/**
 * Has no dependencies; every get() returns a new ModelSwitchRepository.
 */
public final class ModelSwitchRepository_Factory implements InstanceFactory<ModelSwitchRepository> {
    @Override
    public ModelSwitchRepository get() {
        return newInstance();
    }

    public static ModelSwitchRepository newInstance() {
        return new ModelSwitchRepository();
    }
}
