package com.star.starchat;

import unnamed.ChildComponent;
import unnamed.GeneratedComponentMarker;
import unnamed.ViewComponentApi;
import unnamed.ViewComponentBuilderApi;

/**
 * A concrete subclass must implement both listed interfaces.
 */
public abstract class ViewComponentHolder implements ViewComponentApi, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface ViewEntryPoint extends ViewComponentBuilderApi {
    }
}
