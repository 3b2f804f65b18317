/*
 * Abstract Hilt activity-retained component implementing ActivityRetainedComponent, plus entry
 * points through which Hilt's activity component manager gets an activity component builder and
 * its retained-lifecycle manager reads the retained lifecycle. Its nested builder extends
 * ActivityRetainedComponentBuilder.
 */
package com.star.starchat;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public abstract class ComponentManagerHolder implements ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    public interface ManagerEntryPoint extends ActivityRetainedComponentBuilder {
    }
}
