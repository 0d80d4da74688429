package be.weltedex.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of a list answer: the items of the page and the number of items over all pages.
 */
@Serializable
data class Paging<out T>(
    val data: List<T>? = null,
    val total: Int? = null,
    @SerialName("current_page") val currentPage: Int? = null,
    @SerialName("last_page") val lastPage: Int? = null,
)
