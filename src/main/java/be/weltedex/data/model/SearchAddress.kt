/*
 * Room entity for a recently searched address, its coordinates and a count; the table and most
 * column names come from RecentSearchAddress constants.
 */
package be.weltedex.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = RecentSearchAddress.TABLE_RECENT_SEARCH_ADDRESS)
data class SearchAddress(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = RecentSearchAddress.COLUMN_ID) val id: Int = 0,
    @ColumnInfo(name = RecentSearchAddress.COLUMN_ADDRESS, defaultValue = "") var address: String = "",
    @ColumnInfo("latitude") var latitude: Double,
    @ColumnInfo("longitude") var longitude: Double,
    @ColumnInfo(name = RecentSearchAddress.COLUMN_COUNT) var count: Int = 1,
)
