/*
 * Shows a job entry taken from a Meta argument and a form (full name, email, phone, message) whose
 * values go to JobsVM, which submits them. The Meta is read from the arguments in onAttach and
 * handed to the view model once the fragment resumes. On submit, each field's text is saved to the
 * view model before its state is read back and validated. render redraws the description and
 * fields from JobsState, and the back button collapses an expanded description before it leaves
 * the screen.
 */
package be.weltedex.template.job

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.isPhone
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.smoothInVisible
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.textColor
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.response.meta.Meta
import be.weltedex.databinding.TemplateJobsFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.template.utils.mixColor
import be.weltedex.widget.textView.ExpandableTextView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JobsFragment : BaseFragmentState<JobsState, JobsVM, TemplateJobsFragmentBinding>(R.layout.template_jobs_fragment) {

    override val viewModel: JobsVM by viewModels()
    override val binding by viewBinding(TemplateJobsFragmentBinding::bind)
    /**
     * Set from the arguments in onAttach; stays null when no Meta was passed.
     */
    private var meta: Meta? = null
    /**
     * True while the description is expanded, so back collapses it instead of leaving.
     */
    private var isShowMore = false
    /**
     * Phone text after the last watcher pass; comparing lengths tells typing from deleting.
     */
    private var textPrevious = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // The safe cast yields null when the key is missing or holds another Parcelable type.
            meta = it.getParcelable<Parcelable>(META_DETAIL) as? Meta
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pans the window so the focused field stays above the keyboard; onDestroyView resets
        // this.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN or SOFT_INPUT_ADJUST_PAN)
        // The view model gets the Meta only when the fragment first reaches the resumed state.
        lifecycleScope.launchWhenResumed {
            viewModel.metaDetail = meta
        }
    }

    override fun initViews() {
        val fakeStatusBar = binding.fakeStatusBar
        setupFakeStatusBar(fakeStatusBar)
        binding.templateGsm.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    var text = it.toString()
                    // Input over 20 characters is cut to 20. setText runs this watcher again, and
                    // that pass takes the else branch because the length is then 20.
                    if (it.length > 20) {
                        text = it.subSequence(0, 20).toString()
                        textPrevious = text
                        binding.templateGsm.setText(text)
                        binding.templateGsm.setSelection(binding.templateGsm.length())
                    } else {
                        // should be started with +
                        if (text.isNotEmpty() && !text.startsWith("+")) {
                            text = "+$text"
                            binding.templateGsm.setText(text)
                            binding.templateGsm.setSelection(binding.templateGsm.length())
                        } else
                            if (text.startsWith("+") && text.length == 6 && !text.contains("/") && textPrevious.length <= text.length) {
                                text = "$text/"
                                binding.templateGsm.setText(text)
                                binding.templateGsm.setSelection(binding.templateGsm.length())
                            }
                        textPrevious = text
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        with(binding) {
            btnBack.setOnClickListener {
                // An expanded description is collapsed first, so a second press is needed to pop
                // the back stack.
                if (isShowMore) {
                    isShowMore = false
                    jobsDescription.collapse()
                } else {
                    popBackStack()
                }
            }
            jobsDescriptionShowMore.setOnClickListener {
                if (!isShowMore) {
                    isShowMore = true
                    jobsDescription.expand()
                }
            }
            // Hides the show-more link while the text is expanded and shows it again on collapse.
            jobsDescription.addOnExpandListener(object : ExpandableTextView.OnExpandListener {
                override fun onExpand(view: ExpandableTextView) {
                    jobsDescriptionShowMore.smoothInVisible()
                }

                override fun onCollapse(view: ExpandableTextView) {
                    jobsDescriptionShowMore.smoothVisible()
                }
            })
            // The four saves come first because validateAndSubmit reads the values from the view
            // model state, not from the views.
            jobsSubmit.setOnClickListener {
                saveFullName(templateFullName.text)
                saveMessage(jobsTextMessage.text)
                saveEmail(templateEmail.text)
                saveGSM(templateGsm.text)
                validateAndSubmit()
            }
            templateGsm.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // Scrolls so the phone field sits at the top of the scroll view when it gains
                    // focus.
                    jobsScroll.scrollTo(0, view.y.toInt())
                }
            }
        }
    }

    private fun saveFullName(it: Editable?) {
        // Trims the text. An empty field still sends an empty string, and only a null Editable
        // skips the update.
        it?.toString()?.trim()?.let { viewModel.updateFullName(it) }
    }

    private fun saveMessage(it: Editable?) {
        it?.toString()?.trim()?.let { viewModel.updateMessage(it) }
    }

    private fun saveEmail(it: Editable?) {
        it?.toString()?.trim()?.let { viewModel.updateEmail(it) }
    }

    private fun saveGSM(it: Editable?) {
        it?.let {
            // Unlike the other fields, the phone text is not trimmed. It is capped at 20
            // characters to match the watcher.
            val text = if (it.length > 20) {
                it.subSequence(0, 20).toString()
            } else {
                it.toString()
            }
            viewModel.updatePhone(text)
        }
    }

    private fun validateAndSubmit() {
        val field = viewModel.stateValue
        val fullName = field.fullName?.content ?: ""
        val email = field.email?.content ?: ""
        val gsm = field.gsm?.content ?: ""
        val message = field.message?.content ?: ""
        // If any field is blank, the error is input_all_field. Otherwise email format is checked
        // before phone format, so only the first failing check is reported.
        val error = if (gsm.isNotBlank() && email.isNotBlank() && fullName.isNotBlank() && message.isNotBlank())
            when {
                fullName.isBlank() -> R.string.message_address_error
                !email.isEmail() -> R.string.message_email_error
                !gsm.isPhone() -> R.string.message_phone_error
                message.isBlank() -> R.string.message_address_error
                else -> null
            }
        else R.string.message_input_all_field
        // Clears focus from every field before submitting; failures show a snackbar and submit
        // nothing.
        if (error == null) {
            binding.templateFullName.clearFocus()
            binding.templateEmail.clearFocus()
            binding.templateGsm.clearFocus()
            binding.jobsTextMessage.clearFocus()
            viewModel.submitJob()
        } else
            showSnackBar(binding.root, error)
    }

    override fun observeVM() {
        viewModel.message.observe(viewLifecycleOwner) {
            showSnackBar(binding.root, messageText = it)
        }
    }

    override fun render(state: JobsState) {
        // While loading, the early return skips all other updates, so fields keep their last drawn
        // values.
        if (state.isLoading) {
            binding.loadingView.visible()
            return
        } else {
            binding.loadingView.invisible()
        }
        state.meta?.let { meta ->
            with(binding) {
                jobsName.text = meta.title ?: ""
                jobsDescription.text = meta.content ?: ""
                // lineCount is only known after layout, so the check is posted. A description of
                // six or more lines shows the show-more link.
                jobsDescription.post {
                    if (jobsDescription.lineCount >= 6) {
                        jobsDescriptionShowMore.visible()
                    } else {
                        jobsDescriptionShowMore.gone()
                    }
                }
            }
        }
        // setText only runs when content is non-null, while the background always follows isError.
        // Setting the phone text below also runs the phone watcher again.
        state.email?.let { field ->
            field.content?.let { binding.templateEmail.setText(it) }
            if (field.isError)
                binding.templateEmail.setBackgroundResource(R.drawable.bg_textfield_error_theme_2)
            else
                binding.templateEmail.setBackgroundResource(R.drawable.bg_text_input_2)

        }
        state.fullName?.let { field ->
            field.content?.let { binding.templateFullName.setText(it) }
            if (field.isError)
                binding.templateFullName.setBackgroundResource(R.drawable.bg_textfield_error_theme_2)
            else
                binding.templateFullName.setBackgroundResource(R.drawable.bg_text_input_2)
        }
        state.gsm?.let { field ->
            field.content?.let { binding.templateGsm.setText(it) }
            if (field.isError)
                binding.templateGsm.setBackgroundResource(R.drawable.bg_textfield_error_theme_2)
            else
                binding.templateGsm.setBackgroundResource(R.drawable.bg_text_input_2)
        }
        state.message?.let { field ->
            field.content?.let { binding.jobsTextMessage.setText(it) }
            if (field.isError)
                binding.jobsTextMessage.setBackgroundResource(R.drawable.bg_textfield_error_theme_2)
            else
                binding.jobsTextMessage.setBackgroundResource(R.drawable.bg_text_input_2)
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // When mixColor returns null, nothing is tinted and null is returned.
        return requireContext().mixColor(templateColor, groupColor)?.let {
            with(binding) {
                appbar.backgroundTint(it)
                fakeStatusBar.backgroundTint(it)
                jobsDescriptionShowMore.textColor(color = it)
            }
            it
        }
    }

    override fun onDestroyView() {
        // Restores ADJUST_NOTHING, undoing the pan mode set in onCreate.
        requireActivity().window.setSoftInputMode(SOFT_INPUT_STATE_ALWAYS_HIDDEN or SOFT_INPUT_ADJUST_NOTHING)
        super.onDestroyView()
    }

    companion object {
        /**
         * Same key for newInstance and withArgs, and the one onAttach reads.
         */
        private const val META_DETAIL = "jobs.meta"
        /**
         * Accepts a null Meta, in which case meta stays null after onAttach.
         */
        fun newInstance(meta: Meta?): JobsFragment {
            val fragment = JobsFragment()
            val args = Bundle()
            args.putParcelable(META_DETAIL, meta)
            fragment.arguments = args
            return fragment
        }

        /**
         * Builds the argument bundle for navigation that creates the fragment itself rather than
         * calling newInstance.
         */
        fun withArgs(meta: Meta): Bundle {
            return bundleOf(
                META_DETAIL to meta
            )
        }
    }
}
