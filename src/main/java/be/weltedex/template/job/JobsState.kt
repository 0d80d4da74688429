/*
 * Immutable snapshot of the job form: a loading flag, page meta, and one validation state per
 * input, each null until that input is first edited.
 */
package be.weltedex.template.job

import be.weltedex.data.model.response.meta.Meta

data class JobsState(
        val isLoading: Boolean = false,
        val meta: Meta? = null,
        val fullName: JobFieldState? = null,
        val email: JobFieldState? = null,
        val gsm: JobFieldState? = null,
        val message: JobFieldState? = null
)
