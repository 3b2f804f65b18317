/*
 * Abstract Hilt fragment component that implements FragmentComponent and twenty-two numbered
 * injector interfaces, so one component object carries every injection method those interfaces
 * declare. It also implements the entry point through which Hilt's default view-model factories
 * reach fragment-level factories, and the one through which ViewComponentManager obtains a builder
 * for components of views inside fragments. Its nested builder extends FragmentComponentBuilder
 * and is how a parent component creates it.
 */
package com.star.starchat;

import dagger.Subcomponent;
import unnamed.EighteenthViewModelComponentInjector;
import unnamed.EighthViewModelComponentInjector;
import unnamed.EleventhViewModelComponentInjector;
import unnamed.FifteenthViewModelComponentInjector;
import unnamed.FifthViewModelComponentInjector;
import unnamed.FirstViewModelComponentInjector;
import unnamed.FourteenthViewModelComponentInjector;
import unnamed.FourthViewModelComponentInjector;
import dagger.hilt.internal.GeneratedComponent;
import unnamed.NineteenthViewModelComponentInjector;
import unnamed.NinthViewModelComponentInjector;
import unnamed.SecondViewModelComponentInjector;
import unnamed.SeventeenthViewModelComponentInjector;
import unnamed.SeventhViewModelComponentInjector;
import unnamed.SixteenthViewModelComponentInjector;
import unnamed.SixthViewModelComponentInjector;
import unnamed.TenthViewModelComponentInjector;
import unnamed.ThirdViewModelComponentInjector;
import unnamed.ThirteenthViewModelComponentInjector;
import unnamed.TwelfthViewModelComponentInjector;
import unnamed.TwentiethViewModelComponentInjector;
import unnamed.TwentyFirstViewModelComponentInjector;
import unnamed.TwentySecondViewModelComponentInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * The injector interfaces are only listed here; with an empty body their methods stay abstract, so
 * a concrete subclass must implement each one before the component can be used.
 */
public abstract class ViewModelComponentHolder implements
        FirstViewModelComponentInjector,
        SecondViewModelComponentInjector,
        ThirdViewModelComponentInjector,
        FourthViewModelComponentInjector,
        FifthViewModelComponentInjector,
        SixthViewModelComponentInjector,
        SeventhViewModelComponentInjector,
        EighthViewModelComponentInjector,
        NinthViewModelComponentInjector,
        TenthViewModelComponentInjector,
        EleventhViewModelComponentInjector,
        TwelfthViewModelComponentInjector,
        ThirteenthViewModelComponentInjector,
        FourteenthViewModelComponentInjector,
        FifteenthViewModelComponentInjector,
        SixteenthViewModelComponentInjector,
        SeventeenthViewModelComponentInjector,
        EighteenthViewModelComponentInjector,
        NineteenthViewModelComponentInjector,
        TwentiethViewModelComponentInjector,
        TwentyFirstViewModelComponentInjector,
        TwentySecondViewModelComponentInjector,
        FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        GeneratedComponent {
    /**
     * Declares nothing itself; creating the component goes through the setters and build method
     * inherited from FragmentComponentBuilder.
     */
    @Subcomponent.Builder
    public interface ViewModelComponentEntryPoint extends FragmentComponentBuilder {
    }
}
