/*
 * Dagger factory that yields the application Context from ApplicationModule; get() and the static
 * create and provide methods all route through providesApplicationContext, and a null result is
 * rejected with NullPointerException.
 */
package di.factory;

import android.content.Context;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory {
   private final ApplicationModule module;

   public ApplicationContextFactory(ApplicationModule module) {
      this.module = module;
   }

   /**
    * Calls the module again on each get(); this class does no caching.
    */
   @Override
   public Context get() {
      return provideApplicationContext(this.module);
   }

   public static final ApplicationContextFactory create(ApplicationModule module) {
      return new ApplicationContextFactory(module);
   }

   public static final Context provideApplicationContext(ApplicationModule module) {
      return Preconditions.checkNotNullFromProvides(module.providesApplicationContext());
   }
}
