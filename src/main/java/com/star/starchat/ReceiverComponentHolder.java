package com.star.starchat;

import unnamed.ChildComponent;
import unnamed.GeneratedComponentMarker;
import unnamed.ReceiverComponentApi;
import unnamed.ReceiverComponentBuilderApi;

/**
 * A concrete subclass must implement both listed interfaces to satisfy casts.
 */
public abstract class ReceiverComponentHolder implements ReceiverComponentApi, GeneratedComponentMarker {
    @ChildComponent.Builder
    public interface ReceiverEntryPoint extends ReceiverComponentBuilderApi {
    }
}
