/*
 * Drives a two-page register form in a list, where each item is a layout id that chooses the page.
 * Listeners set when a page's holder is created copy every edit into the adapter's properties.
 * bindData writes those properties and the error flags back into the views, so the values survive
 * a page being recycled. Address picks come back through updateSelectedPlace, which redraws page
 * one.
 */
package be.weltedex.feature.auth.register

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.ItemOneRegisterBinding
import be.weltedex.databinding.ItemSecondRegisterBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

/**
 * The two pages of the register form; each item is a page's layout. The pages write what the user
 * enters into the properties below, which RegisterFragment reads and checks; the error flags it
 * sets are drawn when it rebinds a page.
 */
class RegisterDataAdapter(
    private val onTextChecked: () -> Unit,
    private val showDatePicker: (TextInputEditText, String) -> Unit,
    private val onItemTextAddressClick: (TextView) -> Unit,
) : BaseListAdapter<Int>(diff) {

    /**
     * Null until an address is picked; page one then shows its fullText.
     */
    var place: PlaceAutocomplete? = null
    var firstName = ""
    var lastName = ""
    var email = ""
    var password = ""
    var passwordRepeat = ""
    var gsmPhone = ""
    var birthDayRequest: String? = null
    /**
     * Null while neither button is chosen, and bindData then leaves both unchecked.
     */
    var isMan: Boolean? = null
    var isCertifyChecked = false

    var isFirstNameError = false
    var isLastNameError = false
    var isAddressError = false
    var emailError = false
    var gsmError = false
    var passwordError = false
    var passwordRepeatError = false
    var isCertifyError = false

    /**
     * The item is itself the view type, e.g. R.layout.item_one_register for the first page.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)

    /**
     * Any view type other than item_one_register is taken to be the second page.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        super.onCreateViewHolder(parent, viewType).also {
            // Listeners are set once per page, so rebinding a page does not add them again.
            if (viewType == R.layout.item_one_register) listenPageOne(ItemOneRegisterBinding.bind(it.itemView))
            else listenPageTwo(ItemSecondRegisterBinding.bind(it.itemView))
        }

    override fun bindData(view: View, data: Int, position: Int) {
        if (data == R.layout.item_one_register) ItemOneRegisterBinding.bind(view).run {
            // The values go in first: each edit clears a field's error, which is then drawn.
            textFirstName.text = firstName
            textName.text = lastName
            textDateOfBirth.text = birthDayRequest.orEmpty()
            textAddress.text = place?.fullText
            btnMan.isChecked = isMan == true
            btnWoman.isChecked = isMan == false
            textFirstName.setError(isFirstNameError)
            textName.setError(isLastNameError)
            // The address field signals its error by drawing its hint in the theme's error color
            // instead of the normal hint color.
            val addressHintAtt = if (isAddressError) R.attr.colorError else android.R.attr.textColorHint
            textAddress.setHintTextColor(MaterialColors.getColor(textAddress, addressHintAtt))
        } else ItemSecondRegisterBinding.bind(view).run {
            textEmail.text = email
            textGsm.text = gsmPhone
            textPassword.text = password
            textPasswordRepeat.text = passwordRepeat
            showCertify(this)
            textEmail.setError(emailError)
            textGsm.setError(gsmError)
            textPassword.setError(passwordError)
            textPasswordRepeat.setError(passwordRepeatError)
        }
    }

    /** The place picked in the address search, with the coordinates of its details. */
    fun updateSelectedPlace(detail: PlaceAutocomplete) {
        // An existing place keeps its other fields and takes only the new coordinates; without
        // one, detail is taken whole. For example, a place already set with its fullText, plus a
        // detail with latitude 50.8 and longitude 4.3, gives that fullText with those coordinates.
        place = place?.copy(latitude = detail.latitude, longitude = detail.longitude) ?: detail
        // Redraws position 0, which holds page one with the address field.
        notifyItemChanged(0)
    }

    private fun showCertify(page: ItemSecondRegisterBinding) = page.run {
        iconRequestCertify.setImageResource(
            if (isCertifyChecked) R.drawable.indicator_selected else R.drawable.indicator_un_selected
        )
        val colorAtt = if (isCertifyError) R.attr.colorError else android.R.attr.textColor
        textRequestCertify.setTextColor(MaterialColors.getColor(textRequestCertify, colorAtt))
    }

    // Each field's text is read from the field: its own watcher may have rewritten what was typed.
    private fun listenPageOne(binding: ItemOneRegisterBinding) = binding.run {
        textFirstName.doAfterTextChanged { firstName = textFirstName.text }
        textName.doAfterTextChanged { lastName = textName.text }
        textDateOfBirth.onTapClickListener {
            showDatePicker(textDateOfBirth.findViewById(R.id.textInput), textDateOfBirth.text)
        }
        textAddress.setOnClickListener { onItemTextAddressClick(textAddress) }
        // Clearing the other button by hand keeps the two choices exclusive.
        btnMan.setOnClickListener { isMan = true; btnWoman.isChecked = false }
        btnWoman.setOnClickListener { isMan = false; btnMan.isChecked = false }
    }

    private fun listenPageTwo(binding: ItemSecondRegisterBinding) = binding.run {
        textEmail.doAfterTextChanged { email = textEmail.text }
        textGsm.doAfterTextChanged { gsmPhone = textGsm.text }
        textPassword.doAfterTextChanged { password = textPassword.text }
        textPasswordRepeat.doAfterTextChanged { passwordRepeat = textPasswordRepeat.text }
        iconRequestCertify.setOnClickListener {
            isCertifyChecked = !isCertifyChecked
            // Any tap on the box clears its error, and showCertify then redraws it.
            isCertifyError = false
            showCertify(this)
        }
        // The terms inside the sentence open the terms; a tap elsewhere on it ticks the box.
        val isLinkClicked = Ref.BooleanRef()
        val sentence = root.context.getString(R.string.register_request_certify)
        // Lowercased so it can match the title inside the sentence; lowercase() uses the root
        // locale.
        val terms = root.context.getString(R.string.text_title_term_and_conditions).lowercase()
        textRequestCertify.text = SpannableString(sentence).apply {
            // Without a match, indexOf gives -1, so the span starts at 0, and the end is capped at
            // the sentence length. For example, a 40-character sentence and an unmatched
            // 20-character title give a span over characters 0 to 20.
            val start = sentence.indexOf(terms).coerceAtLeast(0)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    isLinkClicked.element = true
                    onTextChecked()
                }
            }, start, (start + terms.length).coerceAtMost(sentence.length), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        textRequestCertify.movementMethod = LinkMovementMethod.getInstance()
        textRequestCertify.setOnClickListener(RequestCertifyClickListener(isLinkClicked, binding))
    }

    companion object {
        /**
         * Items are compared by value, so the two layout ids stay distinct items.
         */
        private val diff = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
        }
    }
}
