/*
 * One form field's entered text and whether it failed validation; by default there is no error and
 * no text.
 */
package be.weltedex.template.job

data class JobFieldState(val isError: Boolean = false, val content: String? = null)
