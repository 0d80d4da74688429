/*
 * A source-only marker annotation for option item type values.
 */
package be.weltedex.data.model.response.option

@Retention(AnnotationRetention.SOURCE)
annotation class OptionItemType
