/*
 * Supplies AboutApiImpl instances; each get() call builds a new one with the no-argument
 * constructor.
 */
package com.privelor.about;

import dagger.internal.Factory;

public final class AboutApiImpl_Factory implements Factory<AboutApiImpl> {
  @Override
  public AboutApiImpl get() {
    return newInstance();
  }

  public static AboutApiImpl newInstance() {
    return new AboutApiImpl();
  }
}
