package com.star.starchat;

import unnamed.ChildComponent;
import unnamed.GeneratedComponentMarker;
import unnamed.SavedStateComponentApi;
import unnamed.SavedStateComponentBuilderApi;

/**
 * A concrete subclass must implement all three interfaces; casts to them depend on it.
 */
public abstract class SavedStateHolder implements SavedStateComponentApi, dagger.hilt.android.internal.lifecycle.b.d, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface SavedStateEntryPoint extends SavedStateComponentBuilderApi {
    }
}
