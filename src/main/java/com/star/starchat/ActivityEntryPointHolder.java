package com.star.starchat;

import unnamed.ActivityComponentApi;
import unnamed.ActivityComponentBuilderApi;
import unnamed.ActivityViewEntryPoint;
import unnamed.ChildComponent;
import unnamed.ChildComponentManager;
import unnamed.FifthActivityComponentInjector;
import unnamed.FirstActivityComponentInjector;
import unnamed.FourthActivityComponentInjector;
import unnamed.GeneratedComponentMarker;
import unnamed.MainActivityInjector;
import unnamed.SecondActivityComponentInjector;
import unnamed.SeventhActivityComponentInjector;
import unnamed.SixthActivityComponentInjector;
import unnamed.ThirdActivityComponentInjector;

/**
 * A concrete subclass must implement every listed interface. Hilt_MainActivity.inject() casts its
 * component to MainActivityInjector, so dropping that one breaks the cast at run time.
 */
public abstract class ActivityEntryPointHolder implements FirstActivityComponentInjector, SecondActivityComponentInjector, ThirdActivityComponentInjector, FourthActivityComponentInjector, FifthActivityComponentInjector, SixthActivityComponentInjector, SeventhActivityComponentInjector, MainActivityInjector, ActivityComponentApi, dagger.hilt.android.internal.lifecycle.a.a_2, dagger.hilt.android.internal.lifecycle.d, ChildComponentManager.BuilderEntryPoint, ActivityViewEntryPoint, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface ActivityEntryPoint extends ActivityComponentBuilderApi {
    }
}
