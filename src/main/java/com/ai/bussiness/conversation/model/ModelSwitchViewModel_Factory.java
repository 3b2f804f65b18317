/*
 * Builds ModelSwitchViewModel: get reads a ModelSwitchRepository from repositoryProvider and
 * passes it to newInstance, which calls the constructor with it.
 */
package com.ai.bussiness.conversation.model;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModelSwitchViewModel_Factory implements Factory<ModelSwitchViewModel> {
    public Provider repositoryProvider;

    @Override
    public ModelSwitchViewModel get() {
        return newInstance((ModelSwitchRepository) this.repositoryProvider.get());
    }

    public static ModelSwitchViewModel newInstance(ModelSwitchRepository modelSwitchRepository) {
        return new ModelSwitchViewModel(modelSwitchRepository);
    }
}
