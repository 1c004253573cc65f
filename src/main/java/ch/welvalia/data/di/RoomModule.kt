/*
 * Provides the single Room database named "db" with the logging callback attached.
 */
package ch.welvalia.data.di

import android.content.Context
import androidx.room.Room
import ch.welvalia.data.datasource.cache.room.Database
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class RoomModule {

    @Singleton
    @Provides
    fun providesRoomDatabase(context: Context): Database {
        // On a schema version change with no migration, Room drops and recreates the tables, so
        // stored data is lost.
        return Room.databaseBuilder(context, Database::class.java, "db")
            .fallbackToDestructiveMigration()
            .addCallback(RoomDatabaseCallback())
            .build()
    }
}
