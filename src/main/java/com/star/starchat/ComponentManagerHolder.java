package com.star.starchat;

import unnamed.ChildComponent;
import unnamed.GeneratedComponentMarker;
import unnamed.ManagerComponentApi;
import unnamed.ManagerComponentBuilderApi;

/**
 * A concrete subclass must implement every listed interface; casts to any of them rely on it.
 */
public abstract class ComponentManagerHolder implements ManagerComponentApi, dagger.hilt.android.internal.managers.a.a_2, dagger.hilt.android.internal.managers.c, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface ManagerEntryPoint extends ManagerComponentBuilderApi {
    }
}
