/*
 * Abstract Hilt view component implementing ViewComponent; its nested builder extends
 * ViewComponentBuilder so it can be created as a subcomponent.
 */
package com.star.starchat;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

public abstract class ViewComponentHolder implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface ViewEntryPoint extends ViewComponentBuilder {
    }
}
