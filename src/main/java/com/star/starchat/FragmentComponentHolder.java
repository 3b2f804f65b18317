/*
 * Abstract Hilt service component: it implements ServiceComponent, and its nested builder extends
 * ServiceComponentBuilder so a parent can create it.
 */
package com.star.starchat;

import dagger.Subcomponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentHolder implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface FragmentEntryPoint extends ServiceComponentBuilder {
    }
}
