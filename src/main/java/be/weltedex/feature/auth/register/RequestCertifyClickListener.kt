package be.weltedex.feature.auth.register

import android.view.View

import be.weltedex.databinding.ItemSecondRegisterBinding

import kotlin.jvm.internal.Ref

class RequestCertifyClickListener(
        private val isLinkClicked: Ref.BooleanRef,
        private val binding: ItemSecondRegisterBinding) : View.OnClickListener {

    override fun onClick(view: View) {
        // Cleared on read, so only one row click per link click is skipped.
        if (isLinkClicked.element) {
            isLinkClicked.element = false
            // a link inside the text was clicked, so the certify toggle is skipped
            return
        }
        isLinkClicked.element = false
        // Delegates to the icon's own click handler.
        binding.iconRequestCertify.performClick()
    }
}
