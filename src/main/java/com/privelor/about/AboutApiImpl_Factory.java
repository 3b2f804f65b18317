package com.privelor.about;

import unnamed.InstanceFactory;

/**
 * Each get() builds a new AboutApiImpl. Nothing is cached between calls.
 */
public final class AboutApiImpl_Factory implements InstanceFactory<AboutApiImpl> {
  @Override
  public AboutApiImpl get() {
    return newInstance();
  }

  public static AboutApiImpl newInstance() {
    return new AboutApiImpl();
  }
}
