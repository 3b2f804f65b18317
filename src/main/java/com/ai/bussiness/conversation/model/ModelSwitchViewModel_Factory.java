package com.ai.bussiness.conversation.model;

import unnamed.InstanceFactory;
import unnamed.InstanceSource;

/**
 * Wraps the ModelSwitchRepository from repositoryProvider in a new ModelSwitchViewModel on each
 * get().
 */
public final class ModelSwitchViewModel_Factory implements InstanceFactory<ModelSwitchViewModel> {
    public InstanceSource repositoryProvider;

    @Override
    public ModelSwitchViewModel get() {
        return newInstance((ModelSwitchRepository) this.repositoryProvider.get());
    }

    public static ModelSwitchViewModel newInstance(ModelSwitchRepository modelSwitchRepository) {
        return new ModelSwitchViewModel(modelSwitchRepository);
    }
}
