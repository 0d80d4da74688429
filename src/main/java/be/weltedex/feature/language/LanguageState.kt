/*
 * Holds the language screen's loading flag, false by default.
 */
package be.weltedex.feature.language

data class LanguageState(val isLoading: Boolean = false)
