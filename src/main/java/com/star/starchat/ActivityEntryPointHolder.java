/*
 * Declares the abstract Hilt activity component. It implements ActivityComponent along with seven
 * numbered activity injector interfaces and MainActivityInjector, which Hilt_MainActivity casts
 * its component to when it injects itself. The remaining entry points let Hilt's view-model
 * factories and its fragment and view component managers reach this component for their factories
 * and child component builders. The nested builder is how a parent creates the component.
 */
package com.star.starchat;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.Subcomponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import unnamed.FifthActivityComponentInjector;
import unnamed.FirstActivityComponentInjector;
import unnamed.FourthActivityComponentInjector;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.MainActivityInjector;
import unnamed.SecondActivityComponentInjector;
import unnamed.SeventhActivityComponentInjector;
import unnamed.SixthActivityComponentInjector;
import unnamed.ThirdActivityComponentInjector;

public abstract class ActivityEntryPointHolder implements FirstActivityComponentInjector, SecondActivityComponentInjector, ThirdActivityComponentInjector, FourthActivityComponentInjector, FifthActivityComponentInjector, SixthActivityComponentInjector, SeventhActivityComponentInjector, MainActivityInjector, ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Declares nothing of its own, so its setters and build method come only from
     * ActivityComponentBuilder.
     */
    @Subcomponent.Builder
    public interface ActivityEntryPoint extends ActivityComponentBuilder {
    }
}
