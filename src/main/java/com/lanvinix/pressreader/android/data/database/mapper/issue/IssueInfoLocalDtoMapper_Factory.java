/*
 * Supplies IssueMapper objects: create() returns the single factory kept in InstanceHolder, and
 * every get() calls newInstance(), which builds a new IssueMapper with no arguments.
 */
package com.lanvinix.pressreader.android.data.database.mapper.issue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class IssueInfoLocalDtoMapper_Factory implements Factory<IssueMapper> {
  @Override
  public IssueMapper get() {
    return newInstance();
  }

  public static IssueInfoLocalDtoMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static IssueMapper newInstance() {
    return new IssueMapper();
  }

  /**
   * INSTANCE is created once, on first access from create(), under the JVM's thread-safe class
   * initialization.
   */
  private abstract static class InstanceHolder {
    private static final IssueInfoLocalDtoMapper_Factory INSTANCE = new IssueInfoLocalDtoMapper_Factory();
  }
}
