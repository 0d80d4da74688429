/*
 * A bottom sheet that shows a date-and-email line beside a checked icon and tints both with a
 * mixed color. Callers build its arguments with withArguments. onCreate reads them back into
 * fields that the layout and color hooks use.
 */
package be.weltedex.feature.home.tabLoyalty.bottomSheetDiaog

import android.os.Bundle

import androidx.core.os.bundleOf

import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.backgroundTintSVG
import be.weltedex.coreSDK.extensions.textFormatDisplay
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetLoyaltyGetCouponBinding
import be.weltedex.template.utils.mixColor

import java.time.LocalDate

class LoyaltyBottomSheet : BaseBottomSheetFragment<SheetLoyaltyGetCouponBinding>(
    R.layout.sheet_loyalty_get_coupon
) {

    private var date: String? = null

    private var email: String? = null
    override val binding: SheetLoyaltyGetCouponBinding by viewBinding(SheetLoyaltyGetCouponBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys must match the ones written in withArguments. If the arguments bundle is
        // missing, both fields stay null.
        date = arguments?.getString("date")
        email = arguments?.getString("email")
    }

    override fun layoutLoader() {
        // Shows the passed date, or today's date as dd/MM/yyyy. A null email is shown as empty text.
        val dateShown = date ?: LocalDate.now().textFormatDisplay("dd/MM/yyyy")
        binding.textDateAndEmail.text = requireContext().getString(
            R.string.format_date_email,
            dateShown,
            email.orEmpty()
        )
    }

    /**
     * The mixed color is applied only when mixColor returns non-null, and that color is returned.
     * Otherwise it returns null and leaves the views untouched.
     */
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)?.also {
            binding.checkedItem.backgroundTintSVG(it)
            binding.textDateAndEmail.setTextColor(it)
        }
    }

    companion object {
        /**
         * Builds the arguments bundle. Null values are stored and come back as null when read.
         */
        fun withArguments(
            date: String?,
            email: String?
        ) = bundleOf(
            "date" to date,
            "email" to email
        )
    }
}
