/*
 * Static-only provider that asks ApplicationModule for a LayoutInflater for the supplied Context,
 * throwing NullPointerException if none is returned.
 */
package di.factory;

import android.content.Context;
import android.view.LayoutInflater;

import ch.welvalia.di.module.ApplicationModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class LayoutInflaterFactory implements Factory {
   public static final LayoutInflater provideLayoutInflater(ApplicationModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.providesLayoutInflater(context));
   }
}
