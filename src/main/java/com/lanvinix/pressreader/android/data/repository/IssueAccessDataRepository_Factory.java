/*
 * Supplies EventRepository objects through a Dagger factory that has no dependencies. create
 * returns one shared factory from a nested holder, while get and newInstance construct a new
 * EventRepository on every call.
 */
package com.lanvinix.pressreader.android.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IssueAccessDataRepository_Factory implements Factory<EventRepository> {
  @Override
  public EventRepository get() {
    return newInstance();
  }

  public static IssueAccessDataRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventRepository newInstance() {
    return new EventRepository();
  }

  // The JVM initializes this holder class on its first use from create, so the single factory is
  // built once and only when first requested.
  private abstract static class InstanceHolder {
    private static final IssueAccessDataRepository_Factory INSTANCE = new IssueAccessDataRepository_Factory();
  }
}
