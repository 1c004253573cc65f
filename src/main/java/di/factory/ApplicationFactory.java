/*
 * Dagger factory for the Application object: create() stores the module, and get() forwards to the
 * static provideApplication, which asks ApplicationModule and throws NullPointerException if it
 * returns null.
 */
package di.factory;

import android.app.Application;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory {
   private final ApplicationModule module;

   public ApplicationFactory(ApplicationModule module) {
      this.module = module;
   }

   @Override
   public Application get() {
      return provideApplication(this.module);
   }

   public static final ApplicationFactory create(ApplicationModule module) {
      return new ApplicationFactory(module);
   }

   /**
    * Usable without a factory instance; get() is just this call with the stored module.
    */
   public static final Application provideApplication(ApplicationModule module) {
      return Preconditions.checkNotNullFromProvides(module.providesApplication());
   }
}
