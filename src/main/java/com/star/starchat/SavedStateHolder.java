/*
 * Abstract Hilt view-model component: besides ViewModelComponent, it implements the entry point
 * HiltViewModelFactory uses to fetch view-model factories. Its nested builder extends
 * ViewModelComponentBuilder.
 */
package com.star.starchat;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public abstract class SavedStateHolder implements ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    public interface SavedStateEntryPoint extends ViewModelComponentBuilder {
    }
}
