/*
 * Bottom sheet that offers gallery, camera and, optionally, delete choices for an avatar. A caller
 * builds its arguments with withArguments, which decides whether the delete row shows, and
 * registers a callback with setOnActionClickListener. layoutLoader wires each button to pass its
 * PickAvatarType code to that callback, with the sheet's dialog as receiver.
 */
package be.weltedex.feature.updateProfile.dialog

import android.app.Dialog

import androidx.annotation.IntDef
import androidx.core.os.bundleOf

import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetPickAvatarBinding
import be.weltedex.template.utils.mixColor

class PickAvatarFragment : BaseBottomSheetFragment<SheetPickAvatarBinding>(
  layout = R.layout.sheet_pick_avatar
) {

  override val binding: SheetPickAvatarBinding by viewBinding(SheetPickAvatarBinding::bind)

  override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? =
    requireContext().mixColor(templateColor, groupColor)

  override fun layoutLoader() {
    // A missing bundle or key reads as false, so the delete button and its divider line are hidden
    // unless the caller asks for them.
    val hasDelete = arguments?.getBoolean(KEY_HAS_DELETE) == true
    binding.btnDeletePhoto.setVisibility(hasDelete)
    binding.lineDeletePhoto.setVisibility(hasDelete)
    binding.btnPickFromGallery.setOnClickListener { setResultListener(PickAvatarType.GALLERY) }
    binding.btnPickCamera.setOnClickListener { setResultListener(PickAvatarType.CAMERA) }
    binding.btnDeletePhoto.setOnClickListener { setResultListener(PickAvatarType.DELETE) }
  }

  private fun setResultListener(@PickAvatarType type: Int) {
    // The listener returns Unit, so dismiss runs only when no listener is set; when a listener
    // exists, closing the dialog is left to it.
    clickAction?.invoke(requireDialog(), type) ?: dismiss()
  }

  fun setOnActionClickListener(
    listener: Dialog.(Int) -> Unit
  ): PickAvatarFragment {
    return apply { clickAction = listener }
  }

  @IntDef(
    value = [
      PickAvatarType.GALLERY,
      PickAvatarType.CAMERA,
      PickAvatarType.DELETE,
    ]
  )
  private annotation class PickAvatarType {
    companion object {
      const val GALLERY = 0
      const val CAMERA = 1
      const val DELETE = 2
    }
  }

  private var clickAction: (Dialog.(Int) -> Unit)? = null

  companion object {
    private const val KEY_HAS_DELETE: String = "has_delete_avatar"

    fun withArguments(hasDelete: Boolean = false) =
      bundleOf(
        KEY_HAS_DELETE to hasDelete
      )
  }
}
