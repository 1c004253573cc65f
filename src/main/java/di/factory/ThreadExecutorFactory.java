/*
 * Produces the ThreadExecutor that the use-case providers take, by passing an AppExecutor to
 * SchedulerModule. get() resolves the AppExecutor from its provider each time, and the static
 * provideThreadExecutor throws NullPointerException if the module returns null.
 */
package di.factory;

import ch.welvalia.di.module.SchedulerModule;

import concurrent.ThreadExecutor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import executor.AppExecutor;

import javax.inject.Provider;

public final class ThreadExecutorFactory implements Factory {
   private final SchedulerModule module;
   /**
    * Must yield an AppExecutor; get() casts its value to that type.
    */
   private final Provider schedulerProvider;

   public ThreadExecutorFactory(SchedulerModule module, Provider schedulerProvider) {
      this.module = module;
      this.schedulerProvider = schedulerProvider;
   }

   @Override
   public ThreadExecutor get() {
      return provideThreadExecutor(this.module, (AppExecutor)this.schedulerProvider.get());
   }

   public static final ThreadExecutorFactory create(SchedulerModule module, Provider schedulerProvider) {
      return new ThreadExecutorFactory(module, schedulerProvider);
   }

   public static final ThreadExecutor provideThreadExecutor(SchedulerModule module, AppExecutor schedulerProvider) {
      return Preconditions.checkNotNullFromProvides(module.provideThreadExecutor$app_release(schedulerProvider));
   }
}
