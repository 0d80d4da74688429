package be.weltedex.data.source.local;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import be.weltedex.data.model.RecentSearchAddress;
import be.weltedex.data.model.SearchAddress;
import be.weltedex.data.model.response.notification.NotificationResponse;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The queries behind RoomLocal: recent search addresses, newest first, and the notifications with
 * their read flag (status). The writes block, so callers run them off the main thread.
 */
@Dao
public interface AppDao {
    @Query("SELECT * FROM " + RecentSearchAddress.TABLE_RECENT_SEARCH_ADDRESS
            + " ORDER BY " + RecentSearchAddress.COLUMN_ID + " DESC")
    Flow<List<SearchAddress>> getListSearchAddress();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSearchAddress(SearchAddress address);

    @Delete
    void deleteSearchAddress(SearchAddress searchAddress);

    @Query("DELETE FROM " + RecentSearchAddress.TABLE_RECENT_SEARCH_ADDRESS
            + " WHERE " + RecentSearchAddress.COLUMN_ID + " = :id")
    void deleteSearchAddressById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertNotification(NotificationResponse notification);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllNotifications(NotificationResponse... notifications);

    @Query("UPDATE notifications SET status = 1 WHERE id = :notificationId")
    void updateReadNotificationById(Long notificationId);

    @Query("SELECT COUNT(*) FROM notifications WHERE status = 0")
    Flow<Integer> countAllNotificationUnRead();

    @Query("DELETE FROM notifications")
    void removeAllNotificationsRecord();
}
