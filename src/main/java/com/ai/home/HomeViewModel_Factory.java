/*
 * Dagger factory for HomeViewModel: get() delegates to newInstance(), which calls the no-argument
 * constructor, so each call yields a new ViewModel.
 */
package com.ai.home;

import dagger.internal.Factory;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  @Override
  public HomeViewModel get() {
    return newInstance();
  }

  public static HomeViewModel newInstance() {
    return new HomeViewModel();
  }
}
