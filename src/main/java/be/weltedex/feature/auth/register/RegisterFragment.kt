/*
 * Runs a two-page sign-up form inside a ViewPager2 and sends the collected data to the view model
 * for registration. The adapter owns the form's field values and error flags. This fragment reads
 * those values, validates them, sets the error flags and asks the adapter to redraw the page. Page
 * changes, the loading state, the fetched place detail and the registration outcome all come back
 * through render from RegisterState. Address selection leaves for the search screen and returns
 * through a fragment result, which triggers a location-detail lookup in the view model.
 */
package be.weltedex.feature.auth.register

import android.net.Uri
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.config.AppConstant
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.canToDate
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.isPhone
import be.weltedex.coreSDK.extensions.midnight
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.textFormatDisplay
import be.weltedex.coreSDK.extensions.textFormatRequest
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toMillisecond
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.utils.dateTime.RangeValidator
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.RegisterFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.confirm.confirmsuccess.ConfirmSuccessFragment
import be.weltedex.feature.homeSearch.HomeSearchFragment
import be.weltedex.feature.homeSearch.SearchFromType
import be.weltedex.template.utils.isAppGroup
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import java.time.Instant
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

/**
 * Moving between pages never happens directly on the pager: validation calls nextPage or
 * previousPage on the view model, and render then moves the pager to the page in the state.
 */
@AndroidEntryPoint
class RegisterFragment : BaseFragmentState<
        RegisterState, RegisterVM,
        RegisterFragmentBinding
        >(R.layout.register_fragment) {

    override val viewModel: RegisterVM by viewModels()
    override val binding: RegisterFragmentBinding by viewBinding(RegisterFragmentBinding::bind)

    // Mirrors the page last reported by onPageSelected; the back button reads this, while the next
    // button reads the pager's current item directly.
    private val currentRegisterPage get() = _currentRegisterPage
    private var _currentRegisterPage = 0

    // Lazy, so the same adapter, with the form values it holds, is reused each time the view is
    // recreated; its three callbacks open the terms document in an external viewer, open the
    // birthday picker and start the address search.
    internal val adapter by lazy {
        RegisterDataAdapter(
            onTextChecked = {
                val uri =
                    Uri.parse("https://terms.example/pdf/Algemene-voorwaarden-eindgebruiker%20FINAL.pdf")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                startActivity(intent)
            },
            showDatePicker = { view, text ->
                showDatePicker(view, text)
            },
            onItemTextAddressClick = {
                handleSearchAddress(it)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate rather than onViewCreated, so the listener belongs to the
        // fragment and still receives the result delivered when the search screen closes.
        setFragmentResultListener("search_location_key") { _, bundle ->
            val searchFromType = bundle.getSerializable("searchFrom") as? SearchFromType
            when (searchFromType) {
                // Only results tagged REGISTER are handled; any other source, or a missing or
                // wrongly typed value, falls into the empty branch and is ignored.
                SearchFromType.REGISTER -> {
                    val placeAutoComplete =
                        bundle.getParcelable<PlaceAutocomplete>("place_address")
                    placeAutoComplete?.let {
                        // The place is stored on the adapter first, because both page-one
                        // validation and the register call read adapter.place; the ?. on the text
                        // view skips the label when its reference has been cleared.
                        adapter.place = it
                        textViewAddress?.text = it.fullText
                        viewModel.getLocationDetail(placeId = it.placeId)
                    }
                }

                else -> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFakeStatusBar(binding.fakeStatusBar)
    }

    // Drops the held address label so a destroyed view is not kept; a result arriving later still
    // updates the adapter and fetches the place detail.
    override fun onDestroyView() {
        super.onDestroyView()
        textViewAddress = null
    }

    override fun initViews() {
        adapter.submitList(listOf(R.layout.item_one_register, R.layout.item_second_register))
        binding.viewPager.adapter = adapter
        // Swiping is off, so the only way to change page is the buttons, which go through
        // validation and state.
        binding.viewPager.isUserInputEnabled = false
        // With a limit of 2 and only two pages, both pages' views stay created while the user
        // switches between them.
        binding.viewPager.offscreenPageLimit = 2
        // Sets the two indicator images so that exactly one shows as selected, based on the page
        // index; any index other than 0 or 1 leaves both unselected.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                _currentRegisterPage = position
                binding.indicatorOne.setImageResource(
                    when (position) {
                        PAGE_ONE -> R.drawable.indicator_selected
                        PAGE_TWO -> R.drawable.indicator_un_selected
                        else -> R.drawable.indicator_un_selected
                    }
                )
                binding.indicatorTwo.setImageResource(
                    when (position) {
                        PAGE_ONE -> R.drawable.indicator_un_selected
                        PAGE_TWO -> R.drawable.indicator_selected
                        else -> R.drawable.indicator_un_selected
                    }
                )
            }
        })
        // On page two, back returns to page one; on any other page it leaves the screen.
        binding.btnBack.setOnClickListener {
            when (currentRegisterPage) {
                PAGE_TWO -> {
                    // go back page one, through the state that render shows.
                    viewModel.previousPage()
                }

                else -> {
                    popBackStack()
                }
            }
        }
        binding.btnNext.setOnClickListener {
            when (binding.viewPager.currentItem) {
                PAGE_ONE -> {
                    isCheckPageOneValidate()
                }

                PAGE_TWO -> {
                    // Fields are read only after the callback reports success, so the values sent
                    // match the values that were just validated.
                    isCheckPageTwoValidate { isValidate ->
                        if (isValidate) {
                            val firstName = adapter.firstName
                            val lastName = adapter.lastName
                            val email = adapter.email
                            val password = adapter.password
                            val passwordRepeat = adapter.passwordRepeat
                            // The date text written by the picker is parsed with dd/MM/yyyy and
                            // re-formatted for the request; if no date was picked the ?. chain
                            // yields null.
                            val birthday =
                                adapter.birthDayRequest?.toDate("dd/MM/yyyy")
                                    ?.textFormatRequest()
                            // Encodes the adapter's tri-state flag as a number: null gives 0, true
                            // gives 1 and false gives 2.
                            val gender = when {
                                adapter.isMan == null -> 0
                                adapter.isMan == true -> 1
                                else -> 2
                            }
                            // An empty address and 0.0 coordinates are the fallbacks when no place
                            // is set, although page one cannot be left without one.
                            val address = adapter.place?.fullText ?: ""
                            val latitude = adapter.place?.latitude ?: 0.0
                            val longitude = adapter.place?.longitude ?: 0.0
                            val phone = adapter.gsmPhone
                            viewModel.register(
                                firstName = firstName,
                                lastName = lastName,
                                email = email,
                                password = password,
                                passwordConfirm = passwordRepeat,
                                birthday = birthday,
                                gender = gender,
                                address = address,
                                lat = latitude,
                                lng = longitude,
                                phone = phone
                            )

                        }
                    }

                }
            }
        }
    }

    // Each non-null message from the view model is shown as a snackbar with the brown background.
    override fun observeVM() {
        viewModel.message.observe(viewLifecycleOwner) {
            it?.let { message ->
                showSnackBar(binding.root, null, message, R.drawable.bg_snackbar_brown_600)
            }
        }
    }

    override fun render(state: RegisterState) {
        // The page always follows state, so moving between pages goes through the view model's
        // nextPage and previousPage.
        binding.viewPager.currentItem = state.currentPage
        val progressBarState = state.isLoading
        // The progress bar follows isLoading, and the page-specific updates below run only once
        // loading has finished.
        binding.progressBar.setInvisibility(!progressBarState)
        if (!progressBarState) {
            val isEmailUsing = state.isEmailUsing
            when (binding.viewPager.currentItem) {
                PAGE_ONE -> {
                    state.placeDetail?.let {
                        adapter.updateSelectedPlace(it)
                    }
                }

                PAGE_TWO -> {
                    // A non-empty isEmailUsing marks the email field as in error even when its
                    // format passed validation.
                    adapter.emailError = !isEmailUsing.isNullOrEmpty()
                    adapter.notifyItemChanged(PAGE_TWO)
                }
            }

            // Navigation happens only when registration has both completed and succeeded; popping
            // up to and including this screen means back from the success screen does not return
            // to the form.
            if (state.isRegisterComplete) {
                if (state.isRegisterSuccess) {
                    navigate(
                        id = R.id.confirmSuccessFragment,
                        popUpTo = R.id.registerFragment,
                        args = ConfirmSuccessFragment.withArguments(
                            title = getString(R.string.text_register_success_title),
                            desc = getString(R.string.text_register_success_description)
                        ),
                        popUpToInclusive = true
                    )
                }
            }
        }
    }

    // Picks the group colour when isAppGroup() is true and the template colour otherwise; a null
    // colour tints nothing and returns null, while a non-null one tints the container and the fake
    // status bar and is returned.
    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        return (if (isAppGroup()) {
            groupColor
        } else {
            templateColor
        })?.run {
            binding.container.backgroundTint(this)
            binding.fakeStatusBar.backgroundTint(this)
            this
        }
    }

    // The keyboard is hidden first so it does not stay over the dialog; the selectable range runs
    // from 150 years before today's midnight to MIN_YEAR_TO_REGISTER years before it.
    internal fun showDatePicker(view: TextInputEditText, startDate: String) {
        KeyboardUtils.hideSoftInput(requireActivity())
        val startCalendar = Calendar.getInstance(Locale.getDefault()).midnight().apply {
            add(Calendar.YEAR, -150)
        }
        val endCalendar = Calendar.getInstance(Locale.getDefault()).midnight().apply {
            add(Calendar.YEAR, -AppConstant.User.MIN_YEAR_TO_REGISTER)
        }
        // Default opening date when the field has no parseable text: today's day and month at
        // midnight with the year set to 2000, so 15 March opens on 15 March 2000.
        val selectCalendar = Calendar.getInstance(Locale.getDefault()).midnight().apply {
            set(Calendar.YEAR, 2000)
        }

        val startDateTime = startCalendar.timeInMillis
        val endDateTime = endCalendar.timeInMillis
        val selectedDateTime =
            if (startDate.canToDate("dd/MM/yyyy")) startDate.toDate("dd/MM/yyyy")
                .toMillisecond()
            else selectCalendar.timeInMillis

        // The constraints limit which months the calendar shows, and the validator additionally
        // disables any day outside the same bounds.
        val rangeValidator = RangeValidator(
            minimumDate = startDateTime,
            maximumDate = endDateTime
        )
        val calendarConstraints = CalendarConstraints.Builder()
            .setStart(startDateTime)
            .setEnd(endDateTime)
            .setOpenAt(selectedDateTime)
            .setValidator(rangeValidator)
            .build()
        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(selectedDateTime)
                .setCalendarConstraints(calendarConstraints)
                .build()
        datePicker.apply {
            // The selection is read as a UTC instant so the chosen calendar day does not shift
            // with the device's zone offset; the same display text goes to the field and to
            // birthDayRequest.
            addOnPositiveButtonClickListener { select ->
                val textDate = Instant.ofEpochMilli(select)
                    .atZone(ZoneId.of("UTC"))
                    .toLocalDate()
                view.setText(textDate.textFormatDisplay())
                adapter.birthDayRequest = textDate.textFormatDisplay()
            }
        }
        datePicker.show(childFragmentManager, datePicker.tag)
    }

    private var textViewAddress: TextView? = null
    // Keeps the tapped label so the address chosen in search can be written into it when the
    // REGISTER result returns to the listener in onCreate.
    internal fun handleSearchAddress(textView: TextView) {
        textViewAddress = textView
        val searchFromType = SearchFromType.REGISTER
        val searchFragmentArguments =
            HomeSearchFragment.withArguments(
                openWith = searchFromType
            )
        navigate(R.id.homeSearchFragment, args = searchFragmentArguments)
    }

    // Page one needs non-blank first and last names and a selected place; typed address text alone
    // does not count, because the check is on adapter.place.
    internal fun isCheckPageOneValidate() {
        val firstName = adapter.firstName
        val lastName = adapter.lastName
        val address = adapter.place?.fullText
        val select = adapter.place

        adapter.isFirstNameError = firstName.isBlank()
        adapter.isLastNameError = lastName.isBlank()
        adapter.isAddressError = select == null
        // Page one is position 0; redrawing it shows the error flags just set.
        adapter.notifyItemChanged(0)

        val validateMessage =
            when {
                adapter.isAddressError && !(address.isNullOrBlank()) -> R.string.message_address_error
                adapter.isFirstNameError ||
                        adapter.isLastNameError ||
                        adapter.isAddressError -> R.string.message_input_all_field

                else -> null
            }
        // With no message, the view model advances the page and render applies it; otherwise the
        // page stays and a snackbar explains why.
        if (validateMessage == null) {
            viewModel.nextPage()
        } else {
            showSnackBar(binding.root, validateMessage)
        }
    }

    // The callback is invoked only when every check passes; on any failure the snackbar is shown
    // instead.
    internal fun isCheckPageTwoValidate(validate: (Boolean) -> Unit) {
        val phone = adapter.gsmPhone
        val email = adapter.email
        val password = adapter.password
        val repeatPassword = adapter.passwordRepeat

        // All flags are set before the message is chosen, so every faulty field is highlighted
        // even though only one message appears.
        adapter.gsmError = phone.isBlank() || !phone.isPhone()
        adapter.emailError = email.isBlank() || !email.isEmail()
        adapter.passwordError =
            password.isBlank() || password.length < 6 || password != repeatPassword
        adapter.passwordRepeatError =
            repeatPassword.isBlank() || repeatPassword.length < 6 || password != repeatPassword
        // Certify error is only set here; the adapter clears it when the box is tapped.
        if (!adapter.isCertifyChecked) adapter.isCertifyError = true
        adapter.notifyItemChanged(PAGE_TWO)

        // Checks are ordered and the first match wins: with valid phone and email, password
        // "secret1" and repeat "secret2" pass the blank, phone and length checks and give the
        // not-match message.
        val message =
            when {
                phone.isBlank() || email.isBlank() || password.isBlank() || repeatPassword.isBlank() -> R.string.message_input_all_field
                !phone.isPhone() -> R.string.message_phone_error
                password.length < 6 || repeatPassword.length < 6 -> R.string.message_password_min_length
                !email.isEmail() -> R.string.message_email_error
                password != repeatPassword -> R.string.message_password_not_match
                adapter.isCertifyError -> R.string.message_certify_error
                else -> null
            }

        if (message == null) {
            validate(true)
        } else {
            showSnackBar(binding.root, message)
        }
    }

    // Page indexes match the order of the two layouts submitted to the adapter in initViews.
    companion object {
        private const val PAGE_ONE = 0
        private const val PAGE_TWO = 1
    }

}
