/*
 * Creates YouthModeViewModel without dependencies. get() and newInstance() each return a new
 * instance.
 */
package com.ai.bussiness.profile.settings.youth;

import dagger.internal.Factory;

public final class YouthModeViewModel_Factory implements Factory<YouthModeViewModel> {
  @Override
  public YouthModeViewModel get() {
    return newInstance();
  }

  public static YouthModeViewModel newInstance() {
    return new YouthModeViewModel();
  }
}
