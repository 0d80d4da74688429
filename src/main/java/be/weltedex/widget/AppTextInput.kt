/*
 * Wraps an inflated text field in a reusable input with optional start and end icons, an error
 * state, and phone and password handling. The init block applies styled attributes through the
 * same setters used at runtime, then installs the listeners: focus recolors the start icon, the
 * end icon toggles masking, and one text watcher formats phone numbers, clears the error and shows
 * the eye icon. setError and the focus listener both tint the start icon, so whichever ran last
 * decides its color.
 */
package be.weltedex.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.doAfterTextChanged
import be.weltedex.R
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.databinding.WidgetTextInputBinding
import com.google.android.material.color.MaterialColors
import com.google.android.material.textfield.TextInputEditText
import kotlin.properties.Delegates

open class AppTextInput constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    /**
     * Inflated first in init; every setter below writes to its views, so none may run before it.
     */
    private lateinit var binding: WidgetTextInputBinding
    var inputType: Int = InputType.TYPE_CLASS_TEXT
        set(value) {
            field = value
            binding.textInput.inputType = field
            // A date-time field is made non-focusable so the keyboard cannot edit it; any other
            // type only turns touch-mode focus on.
            if (value == InputType.TYPE_CLASS_DATETIME) binding.textInput.isFocusable = false
            else binding.textInput.isFocusableInTouchMode = true
        }
    private var startIcon: Drawable? = null
    private var endIcon: Drawable? = null
    private var isError: Boolean = false

    /**
     * notNull throws if read before assignment; init assigns all three before any listener can
     * fire.
     */
    private var colorError by Delegates.notNull<Int>()
    private var colorNormal by Delegates.notNull<Int>()
    private var colorHintNormal by Delegates.notNull<Int>()

    /**
     * The getter ignores the backing field and reads the live text trimmed, so "  abc " reads as
     * "abc" and a null Editable as an empty string.
     */
    var text: String = ""
        get() = binding.textInput.text?.toString()?.trim() ?: ""
        set(value) {
            field = value
            binding.textInput.setText(value)
            // Puts the caret after the new text instead of at the start.
            binding.textInput.setSelection(binding.textInput.length())
        }

    private var isTextShow: Boolean = false

    init {
        binding = WidgetTextInputBinding.inflate(LayoutInflater.from(context), this)

        // Error and hint colors come from the theme; colorNormal may be replaced by tint_normal
        // below.
        colorError = MaterialColors.getColor(binding.root, R.attr.colorError)
        colorNormal= ContextCompat.getColor(context, R.color.brown_800)
        colorHintNormal = MaterialColors.getColor(binding.root, android.R.attr.textColorHint)

        attrs.let {
            val typedArray = context.theme.obtainStyledAttributes(
                    it, R.styleable.AppTextInput, 0, 0)
            // The typed array is recycled in finally even if reading an attribute throws.
            try {
                if (typedArray.hasValue(R.styleable.AppTextInput_start_icon))
                    setStartIcon(typedArray.getDrawable(R.styleable.AppTextInput_start_icon))

                if (typedArray.hasValue(R.styleable.AppTextInput_end_icon))
                    setEndIcon(typedArray.getDrawable(R.styleable.AppTextInput_end_icon))

                if (typedArray.hasValue(R.styleable.AppTextInput_input_hint))
                    binding.textInput.hint = typedArray.getString(R.styleable.AppTextInput_input_hint)

                // Assigned through the setter so the date-time focus rule also applies to
                // XML-declared types.
                if (typedArray.hasValue(R.styleable.AppTextInput_inputType))
                    inputType = typedArray.getInt(R.styleable.AppTextInput_inputType, InputType.TYPE_CLASS_TEXT)

                if (typedArray.hasValue(R.styleable.AppTextInput_actionType))
                    binding.textInput.imeOptions = typedArray.getInt(R.styleable.AppTextInput_actionType, EditorInfo.IME_ACTION_NEXT)

                if (typedArray.hasValue(R.styleable.AppTextInput_background_color))
                    DrawableCompat.setTint(
                            binding.viewBg.drawable,
                            typedArray.getColor(
                                R.styleable.AppTextInput_background_color,
                                ContextCompat.getColor(context, R.color.white))
                        )
                // Read after the icons are set, so it only affects later tints from focus or
                // setError, not the initial icon.
                if (typedArray.hasValue(R.styleable.AppTextInput_tint_normal))
                    colorNormal = typedArray.getColor(R.styleable.AppTextInput_tint_normal, colorNormal)
            }finally {
                typedArray.recycle()
            }
        }

        // Focus tints the start icon with the normal color and blur restores the hint color; the
        // start icon view must hold a drawable.
        binding.textInput.setOnFocusChangeListener { _, focus ->
            DrawableCompat.setTint(
                binding.startIcon.drawable,
                if (focus) colorNormal
                else colorHintNormal
            )
        }
        // Each tap flips isTextShow: true shows plain text with the hide icon, false masks again
        // with the eye icon.
        binding.endIcon.setOnClickListener {
            isTextShow = !isTextShow

            val transformationMethod: TransformationMethod = if (isTextShow) {
                binding.endIcon.setImageResource(R.drawable.ic_eye_hide)
                HideReturnsTransformationMethod.getInstance()
            } else {
                binding.endIcon.setImageResource(R.drawable.ic_eye)
                PasswordTransformationMethod.getInstance()
            }
            binding.textInput.transformationMethod = transformationMethod
            // Keeps the caret at the end after the transformation changes.
            binding.textInput.setSelection(binding.textInput.length())
        }

        // Previous text length, kept across watcher calls so the slash rule can tell typing from
        // deleting.
        var textPrevious = ""

        binding.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any edit, including programmatic setText, clears the error state.
                setError(false)
                var text = s?.toString()

                // Phone formatting only; each setText below re-enters this watcher synchronously
                // before the current call goes on.
                if (inputType == InputType.TYPE_CLASS_PHONE && text?.isNotBlank() == true) {
                    // Caps input at 20 characters, so a pasted 23-character number keeps its first
                    // 20.
                    if (text.length > 20) {
                        text = text.substring(0, 20)
                        binding.textInput.setText(text)
                        binding.textInput.setSelection(binding.textInput.length())
                    } else if (text.isNotBlank() && !text.startsWith("+")) {
                        // "32" becomes "+32"; the nested call sees the plus and records
                        // textPrevious itself.
                        val newText = "+$text"
                        binding.textInput.setText(newText)
                        binding.textInput.setSelection(binding.textInput.length())
                        // The re-entrant call above has already recorded the final text.
                        return
                    } else if (
                        text.startsWith("+") &&
                        text.length == 6 &&
                        !text.contains("/") &&
                        textPrevious.length <= text.length
                    ) {
                        // At six characters with a plus, "+32470" becomes "+32470/", only while
                        // growing; deleting the slash leaves a previous length 7 above 6, so it is
                        // not re-added.
                        text = "$text/"
                        binding.textInput.setText(text)
                        binding.textInput.setSelection(binding.textInput.length())
                    }
                }
                // Recorded after any rewrite so the next call compares against the final text.
                textPrevious = text ?: ""

                // The eye icon shows only for the exact password type with non-blank text and
                // hides when emptied; isTextShow is not reset.
                if (inputType == inputTypePassword && !s?.toString().isNullOrBlank()) binding.endIcon.visible()
                else binding.endIcon.gone()
            }
        })
    }

    fun isError(): Boolean = isError

    /**
     * An error hides the background view and paints hint, text and start icon with colorError;
     * clearing it restores normal colors, tinting the start icon normal even when unfocused.
     */
    fun setError(value: Boolean) {
        isError = value
        binding.viewBg.setVisibility(!value)
        binding.textInput.setHintTextColor(if (value) colorError else colorHintNormal)
        binding.textInput.setTextColor(if (value) colorError else colorNormal)
        DrawableCompat.setTint(
            binding.startIcon.drawable,
            if (value) colorError
            else colorNormal
        )
    }

    fun getStartIcon(): Drawable? = startIcon

    /**
     * The 4dp start margin is applied even when the icon is removed.
     */
    fun setStartIcon(value: Drawable?) {
        startIcon = value
        binding.startIcon.setVisibility(value != null)
        if (value != null) binding.startIcon.setImageDrawable(value)
        val params = binding.textInput.layoutParams as ConstraintLayout.LayoutParams
        params.marginStart = 4.toPx()
        binding.textInput.layoutParams = params
    }

    fun getEndIcon(): Drawable? = endIcon

    fun setEndIcon(value: Drawable?) {
        endIcon = value
        binding.endIcon.setVisibility(value != null)
        if (value != null) binding.endIcon.setImageDrawable(value)
    }

    fun focus() {
        binding.textInput.requestFocus()
    }

    /**
     * Returns false so the action is not consumed and the default editor handling still runs.
     */
    fun onEditorActionListener(listener: (Int) -> Unit) {
        binding.textInput.setOnEditorActionListener { _, action, _ ->
            listener(action)
            return@setOnEditorActionListener false
        }
    }

    fun onTapClickListener(onClickListener: () -> Unit) =
        binding.textInput.setOnClickListener { onClickListener() }

    /**
     * Passes the raw untrimmed text, unlike the text property.
     */
    fun doAfterTextChanged(action: (String) -> Unit) {
        binding.textInput.doAfterTextChanged { action(it?.toString() ?: "") }
    }

    companion object {
        /**
         * The declared input type must equal this combination exactly; extra flags keep the eye
         * icon hidden.
         */
        private const val inputTypePassword = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
