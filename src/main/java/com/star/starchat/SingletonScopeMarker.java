/*
 * Package-private Dagger module whose empty body supplies no bindings.
 */
package com.star.starchat;

import dagger.Module;

@Module
interface SingletonScopeMarker {
}
