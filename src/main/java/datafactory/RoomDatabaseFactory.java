package datafactory;

import android.content.Context;
import ch.welvalia.data.datasource.cache.room.Database;
import ch.welvalia.data.di.RoomModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory of RoomModule.providesRoomDatabase, in the form of the module factories under di.factory.
 */
public final class RoomDatabaseFactory implements Factory {
   private final RoomModule module;
   private final Provider contextProvider;

   public RoomDatabaseFactory(RoomModule module, Provider contextProvider) {
      this.module = module;
      this.contextProvider = contextProvider;
   }

   @Override
   public Database get() {
      return providesRoomDatabase(this.module, (Context)this.contextProvider.get());
   }

   public static final RoomDatabaseFactory create(RoomModule module, Provider contextProvider) {
      return new RoomDatabaseFactory(module, contextProvider);
   }

   public static final Database providesRoomDatabase(RoomModule module, Context context) {
      return Preconditions.checkNotNullFromProvides(module.providesRoomDatabase(context));
   }
}
