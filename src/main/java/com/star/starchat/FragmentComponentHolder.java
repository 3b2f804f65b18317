package com.star.starchat;

import unnamed.ChildComponent;
import unnamed.FragmentComponentApi;
import unnamed.FragmentComponentBuilderApi;
import unnamed.GeneratedComponentMarker;

/**
 * A concrete subclass must implement both listed interfaces to satisfy casts.
 */
public abstract class FragmentComponentHolder implements FragmentComponentApi, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface FragmentEntryPoint extends FragmentComponentBuilderApi {
    }
}
