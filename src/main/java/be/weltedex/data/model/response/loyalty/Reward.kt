package be.weltedex.data.model.response.loyalty

import android.content.Context
import be.weltedex.R
import be.weltedex.template.utils.getTemplatePrimaryColor

/**
 * A null reward is never physical.
 */
fun Reward?.isPhysical(): Boolean {
    if (this == null) return false
    return type == 2
}

fun Reward?.canShowIconReward(): Boolean {
    if (this == null) return false
    // isRedeem must be exactly true; null counts as false.
    return isRedeem == true && repeat == 0 && this.isPhysical()
}

fun Reward.backgroundOfReward(context: Context, isDarkMode: Boolean, item: Reward?, loyaltyPoint: Double = 0.0): Int {
    return if (item?.id == this.id) {
        context.getTemplatePrimaryColor()
    } else {
        // A score equal to the balance counts as reachable; with the default 0.0 only rewards
        // scoring zero or less qualify.
        if (this.score <= loyaltyPoint) {
            context.getColor(R.color.grey_900)
        } else {
            if (isDarkMode) context.getColor(R.color.grey_400_LOYALTY) else context.getColor(R.color.grey_500_LOYALTY)
        }
    }
}
