/*
 * Immutable screen state: loading flag, edited and original user, whether the action is enabled,
 * and an optional message.
 */
package be.weltedex.feature.updateProfile

import be.weltedex.data.model.response.User

data class UpdateProfileState(
  val isLoading: Boolean = false,
  val data: User? = null,
  val originData: User? = null,
  val actionEnable: Boolean = false,
  val message: String? = null
)
