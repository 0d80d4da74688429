package be.weltedex.data.model.response.cart

import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toLocalTime
import java.time.LocalDateTime

/**
 * Null when time or date is absent, or the parsed time is null.
 */
val CartTimeslot.dateAndTime: LocalDateTime?
    get() = time
        ?.takeIf { date != null }
        ?.let { date!!.toDate() to it.toLocalTime() }
        ?.takeIf { it.second != null }
        ?.let { LocalDateTime.of(it.first, it.second) }
