package be.weltedex.data.source.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import be.weltedex.background.room.typeConverter.TimestampConverter;
import be.weltedex.data.model.SearchAddress;
import be.weltedex.data.model.response.notification.NotificationResponse;

/**
 * The app's Room database: recent search addresses and notifications. Room generates
 * AppRoomDatabase_Impl, which Room.databaseBuilder finds by name.
 */
@Database(entities = {SearchAddress.class, NotificationResponse.class}, version = 1, exportSchema = false)
@TypeConverters(TimestampConverter.class)
public abstract class AppRoomDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "weltedex.db";

    public abstract AppDao appDao();
}
