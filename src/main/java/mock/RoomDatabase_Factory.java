/*
 * Produces the Room Database by giving RoomModule an Android Context drawn from the injected
 * provider. get() and the static provideRoomDatabase follow the same path; the static method
 * serves callers that already hold a Context.
 */
package mock;

import android.content.Context;

import ch.welvalia.data.datasource.cache.room.Database;
import ch.welvalia.data.di.RoomModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RoomDatabase_Factory implements Factory<Database> {
  private final RoomModule module;

  private final Provider<Context> contextProvider;

  public RoomDatabase_Factory(RoomModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Database get() {
    return provideRoomDatabase(module, contextProvider.get());
  }

  public static RoomDatabase_Factory create(RoomModule module, Provider<Context> contextProvider) {
    return new RoomDatabase_Factory(module, contextProvider);
  }

  public static Database provideRoomDatabase(RoomModule module, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if providesRoomDatabase returns null.
    return Preconditions.checkNotNullFromProvides(module.providesRoomDatabase(context));
  }
}
