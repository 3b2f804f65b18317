package com.ai.bussiness.explore.repository;

import dagger.internal.Factory;

/**
 * Supplies AiProfileListRepositoryImpl objects to Dagger; get delegates to newInstance, which
 * calls the no-argument constructor.
 */
public final class AiProfileListRepositoryImpl_Factory implements Factory<AiProfileListRepositoryImpl> {
  @Override
  public AiProfileListRepositoryImpl get() {
    return newInstance();
  }

  public static AiProfileListRepositoryImpl newInstance() {
    return new AiProfileListRepositoryImpl();
  }
}
