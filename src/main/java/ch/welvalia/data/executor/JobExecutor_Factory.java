/*
 * Hands out AppExecutor objects through one shared factory object: create() always returns the
 * same JobExecutor_Factory, while get() and newInstance() build a new AppExecutor on each call.
 */
package ch.welvalia.data.executor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import executor.AppExecutor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobExecutor_Factory implements Factory<AppExecutor> {
  @Override
  public AppExecutor get() {
    return newInstance();
  }

  public static JobExecutor_Factory create() {
    return InstanceHolder.instance();
  }

  public static AppExecutor newInstance() {
    return new AppExecutor();
  }

  // The JVM initializes this holder class on the first create() call, so INSTANCE is built once
  // and lazily, with thread safety coming from class initialization.
  private abstract static class InstanceHolder {
    private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

    static JobExecutor_Factory instance() {
      return INSTANCE;
    }
  }
}
