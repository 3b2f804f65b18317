/*
 * Abstract Hilt component for views inside fragments: it implements ViewWithFragmentComponent, and
 * its nested builder extends ViewWithFragmentComponentBuilder so it can be created as a
 * subcomponent.
 */
package com.star.starchat;

import dagger.Subcomponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

public abstract class ReceiverComponentHolder implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface ReceiverEntryPoint extends ViewWithFragmentComponentBuilder {
    }
}
