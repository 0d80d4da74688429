/*
 * Shows a bottom sheet where the user enters contact details for an order linked to an optional
 * restaurant id, checks them, and passes valid input to ContactOrderVM. onCreate moves the id from
 * the arguments into the view model. layoutLoader sets up the field listeners and the send button,
 * and observerVM reacts to messages and to success. Four error flags are shared: checkValue sets
 * them, each field's change listener clears its own, and updateStateTextField styles a field from
 * its flag.
 */
package be.weltedex.feature.product.contactOrder

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.R.drawable
import be.weltedex.R.layout
import be.weltedex.R.string
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.isPhone
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.databinding.SheetContactOrderBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.template.utils.mixColor
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import kotlin.properties.Delegates

@AndroidEntryPoint
class ContactOrderSheetFragment : BaseBottomSheetFragment<SheetContactOrderBinding>(layout.sheet_contact_order) {

    override val binding by viewBinding(SheetContactOrderBinding::bind)
    private val viewModel by viewModels<ContactOrderVM>()

    /**
     * Delegates.notNull throws if these are read before they are assigned; they are set from the
     * theme in onCreate's resumed coroutine, and updateStateTextField reads them.
     */
    private var colorError by Delegates.notNull<Int>()
    private var colorNormal by Delegates.notNull<Int>()
    private var colorHintNormal by Delegates.notNull<Int>()

    /**
     * Each flag becomes true when checkValue rejects that field and goes back to false on the
     * field's next edit.
     */
    private var isFirstNameError = false
    private var isLastNameError = false
    private var isPhoneNumberError = false
    private var isEmailError = false

    companion object {
        /**
         * A null restaurantId is still stored under "id", and onCreate reads it back as null.
         */
        fun newInstance(restaurantId: Long?) = ContactOrderSheetFragment().apply {
            arguments = bundleOf("id" to restaurantId)
        }
    }

    /**
     * Set by the caller and invoked each time createContactSuccess emits, just before the sheet
     * dismisses itself.
     */
    var callbackListener: (() -> Unit)? = null

    /**
     * Holds the phone text from the previous listener pass, so the listener can tell typing
     * forward from deleting.
     */
    private var textPhoneNumberPrevious: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These values come from theme attributes resolved against the root view, so the coroutine
        // waits until the fragment is resumed.
        lifecycleScope.launchWhenResumed {
            colorError = MaterialColors.getColor(binding.root, R.attr.colorError)
            colorNormal = MaterialColors.getColor(binding.root, android.R.attr.textColor)
            colorHintNormal = MaterialColors.getColor(binding.root, android.R.attr.textColorHint)
        }
        // Bundle.getLong returns 0 for a missing or null entry, so the raw value is read instead
        // and a null restaurantId from newInstance stays null here.
        viewModel.restaurantId = arguments?.get("id") as? Long
    }


    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }

    override fun layoutLoader() {
        // Styles each required field from its current flag.
        lifecycleScope.launchWhenResumed {
            updateStateTextField(binding.textFirstName, isFirstNameError)
            updateStateTextField(binding.textLastName, isLastNameError)
            updateStateTextField(binding.textEmail, isEmailError)
            updateStateTextField(binding.textPhoneNumber, isPhoneNumberError)
        }

        lifecycleScope.launchWhenResumed {
            binding.textFirstName.textFieldRequireDoAfterChange(TextFieldType.FIRST_NAME)
            binding.textLastName.textFieldRequireDoAfterChange(TextFieldType.LAST_NAME)
            binding.textEmail.textFieldRequireDoAfterChange(TextFieldType.EMAIL)
            binding.textPhoneNumber.textFieldRequireDoAfterChange(TextFieldType.PHONE_NUMBER)
        }

        // Fields are only validated when this button is tapped.
        binding.btnSendMessage.setOnClickListener { checkValue() }
    }

    override fun observerVM() {
        viewModel.loading.observe(viewLifecycleOwner) {

        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            message?.let { showSnackBar(binding.container, messageText = it) }
        }
        // Any emitted value counts as success; the value itself is ignored.
        viewModel.createContactSuccess.observe(viewLifecycleOwner) {
            callbackListener?.invoke()
            dismiss()
        }
    }


    // region Main Method

    private fun checkValue() {
        val firstNameState = binding.textFirstName.text?.toString() ?: ""
        val lastNameState = binding.textLastName.text?.toString() ?: ""
        val emailState = binding.textEmail.text?.toString() ?: ""
        val phoneNumberState = binding.textPhoneNumber.text?.toString() ?: ""
        val nameCompanyState = binding.textCompanyName.text?.toString()
        val cityState = binding.textCity.text?.toString()
        val noteState = binding.textNote.text?.toString()

        // Email and phone are flagged if they are blank or fail the format check. Company, city
        // and note are optional and are passed on as read.
        isFirstNameError = firstNameState.isBlank()
        isLastNameError = lastNameState.isBlank()
        isEmailError = emailState.isBlank() || !emailState.isEmail()
        isPhoneNumberError = phoneNumberState.isBlank() || !phoneNumberState.isPhone()

        updateStateTextField(binding.textFirstName, isFirstNameError)
        updateStateTextField(binding.textLastName, isLastNameError)
        updateStateTextField(binding.textEmail, isEmailError)
        updateStateTextField(binding.textPhoneNumber, isPhoneNumberError)

        // Only one message is shown, and the branch order picks it: a blank field comes before
        // email, and email comes before phone. For example, a blank last name plus a bad email
        // shows only the fill message, although both fields are styled as errors.
        val message = when {
            firstNameState.isBlank() || lastNameState.isBlank() || emailState.isBlank() || phoneNumberState.isBlank() ->
                string.message_error_fill_contact_order

            !emailState.isEmail() ->
                string.message_email_error

            !phoneNumberState.isPhone() ->
                string.message_phone_error

            else -> null
        }

        if (message != null) {
            showSnackBar(binding.container, message)
        } else {
            viewModel.createContactOrder(
                firstName = firstNameState,
                lastName = lastNameState,
                email = emailState,
                phoneNumber = phoneNumberState,
                companyName = nameCompanyState,
                city = cityState,
                note = noteState
            )
        }
    }

    /**
     * The isError default of false gives the normal background and colors.
     */
    private fun updateStateTextField(textField: TextInputEditText, isError: Boolean = false) {
        textField.apply {
            setBackgroundResource(
                if (isError) drawable.bg_textfield_error_theme_2
                else drawable.bg_textfield_theme
            )
            setHintTextColor(if (isError) colorError else colorHintNormal)
            setTextColor(if (isError) colorError else colorNormal)
        }
    }

    /**
     * Any edit resets this field to normal styling, even if the new text is still invalid; the
     * field is checked again only in checkValue.
     */
    private fun TextInputEditText.textFieldRequireDoAfterChange(fieldType: TextFieldType) {
        doAfterTextChanged {
            when (fieldType) {
                TextFieldType.FIRST_NAME -> isFirstNameError = false
                TextFieldType.LAST_NAME -> isLastNameError = false
                TextFieldType.EMAIL -> isEmailError = false
                TextFieldType.PHONE_NUMBER -> isPhoneNumberError = false
                else -> {}
            }

            updateStateTextField(this, isError = false)

            // Phone number: force a leading "+" and insert "/" after the prefix while typing forward
            if (this == binding.textPhoneNumber && it != null) {
                var currentText = it.toString()
                if (currentText.isNotEmpty() && !currentText.startsWith("+")) {
                    currentText = "+$currentText"
                    // setText fires this listener again. On that pass the text starts with "+", so
                    // the first branch does not repeat. For example, typing "3" becomes "+3" with
                    // the cursor at the end.
                    setText(currentText)
                    setSelection(length())
                } else if (currentText.startsWith("+") && currentText.length == 6 && !currentText.contains(
                        "/"
                    ) && textPhoneNumberPrevious.length <= currentText.length
                ) {
                    currentText = "$currentText/"
                    setText(currentText)
                    setSelection(length())
                }
                // This also runs after a nested pass has already stored the rewritten text, so the
                // value stays the same.
                textPhoneNumberPrevious = currentText
            }
        }
    }

    // endregion

}
