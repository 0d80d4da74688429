package be.weltedex.data.model

/**
 * Row type of a restaurant in a list: 0 a restaurant, 1 a separator row.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ListType
