/*
 * A text input that suggests places as the user types. Each edit cancels any pending search. Once
 * the trimmed text has at least 3 characters and differs from the last query that ran, a new
 * search is posted to the main looper 350 ms later. That search runs a Places autocomplete request
 * in the lifecycle coroutine scope, and the predictions it returns fill the dropdown adapter.
 * Meanwhile the end icon gives way to a loading indicator. registerLifecycleOwner must be called
 * first, because the scope is null until then and no search can launch without it.
 */
package be.weltedex.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.coroutineScope

import be.weltedex.R
import be.weltedex.coreSDK.extensions.await
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.data.model.PlaceAutocomplete
import be.weltedex.databinding.WidgetAutocompleteInputBinding

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.color.MaterialColors

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class AutoCompletePlaceEditTextView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), LifecycleObserver {
    /**
     * Created once per view, at construction.
     */
    private val places: PlacesClient = Places.createClient(context)
    private lateinit var binding: WidgetAutocompleteInputBinding

    /**
     * Assigning null hides the icon but leaves the old drawable in the ImageView. The setter
     * touches binding, so it may only be assigned after init inflates it; the null initializer
     * does not run the setter.
     */
    private var startIcon: Drawable? = null
        set(value) {
            field = value
            binding.startIcon.setVisibility(value != null)
            if (value != null) {
                binding.startIcon.setImageDrawable(value)
            }
        }
    private var endIcon: Drawable? = null
        set(value) {
            field = value
            binding.endIcon.setVisibility(value != null)
            if (value != null) {
                binding.endIcon.setImageDrawable(value)
            }
        }

    /**
     * The getter reads the EditText directly, so the backing field is written but never read.
     * Setting text fires the TextWatcher, so it can schedule a search like typing does. The cursor
     * is then moved to the end.
     */
    var text: String = ""
        get() = binding.textSearch.text?.toString() ?: ""
        set(value) {
            field = value
            binding.textSearch.setText(value)
            binding.textSearch.setSelection(binding.textSearch.length())
        }

    /**
     * These delegates throw if read before init assigns them, and both the isError setter and the
     * focus listener read them.
     */
    private var colorError by Delegates.notNull<Int>()
    private var colorNormal by Delegates.notNull<Int>()
    private var colorHintNormal by Delegates.notNull<Int>()

    /**
     * Clearing the error tints the start icon by current focus, matching what the focus listener
     * would pick. Setting it uses the error color regardless of focus.
     */
    var isError: Boolean = false
        set(value) {
            field = value
            binding.viewBg.setVisibility(!value)
            binding.textSearch.setHintTextColor(if (value) colorError else colorHintNormal)
            binding.textSearch.setTextColor(if (value) colorError else colorNormal)
            DrawableCompat.setTint(
                binding.startIcon.drawable,
                if (value) colorError else if (binding.textSearch.hasFocus()) colorNormal else colorHintNormal
            )
        }
    /**
     * Only a flag: the search runnable sets it and edits or the clear icon reset it, but the views
     * are switched separately.
     */
    private var _isLoading = false
    var isLoading: Boolean
        get() = _isLoading
        set(value) {
            _isLoading = value
        }
    private var _listener: AutoCompletePlaceEditListener? = null
    /**
     * The last query that actually ran, not just the last one scheduled. afterTextChanged skips
     * scheduling when the trimmed text equals it.
     */
    private var _oldSearchValue = ""
    private val oldSearchValue: String
        get() = _oldSearchValue
    /**
     * The pending debounced search. It stays set after running and is cleared only by the next
     * edit.
     */
    private var _runnable: Runnable? = null
    private val _placeResult = mutableListOf<PlaceAutocomplete>()
    private val _placeAdapter by lazy { AutocompletePlaceAdapter(context, _placeResult).also { it.setNotifyOnChange(true) } }
    /**
     * Bound to the main looper, so posted searches run on the UI thread and may touch views.
     */
    private val _handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * While null, getSuggestionOfPlace silently does nothing.
     */
    private var scope: LifecycleCoroutineScope? = null

    init {
        // Inflating with this as parent attaches the layout's views to this ConstraintLayout.
        binding = WidgetAutocompleteInputBinding.inflate(LayoutInflater.from(context), this)
        colorError = MaterialColors.getColor(binding.root, R.attr.colorError)
        colorNormal = ContextCompat.getColor(context, R.color.brown_800)
        colorHintNormal = MaterialColors.getColor(binding.root, android.R.attr.textColorHint)
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.AppTextInput, 0, 0)
        try {
            if (a.hasValue(R.styleable.AppTextInput_startIcon)) {
                startIcon = a.getDrawable(R.styleable.AppTextInput_startIcon)
            }
            if (a.hasValue(R.styleable.AppTextInput_endIcon)) {
                endIcon = a.getDrawable(R.styleable.AppTextInput_endIcon)
            }
            if (a.hasValue(R.styleable.AppTextInput_hint)) {
                binding.textSearch.hint = a.getString(R.styleable.AppTextInput_hint)
            }
        } finally {
            // Recycled in finally so the styled attributes are released even if reading one
            // throws.
            a.recycle()
        }

        binding.textSearch.setAdapter(_placeAdapter)
        // Matches the 3-character minimum in afterTextChanged, so the built-in filter won't open
        // the list for shorter input.
        binding.textSearch.threshold = 3
        // Screen width minus padding on both sides, e.g. a 1080 px screen with 24 px padding gives
        // 1032 px.
        binding.textSearch.dropDownWidth = calculatorItemWidth()
        // Negative, so the list starts left of the text field by the start icon width plus a small
        // padding.
        binding.textSearch.dropDownHorizontalOffset = -calculatorDropdownOffset()
        binding.textSearch.setDropDownBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_autocomplete_dropdown))
        binding.textSearch.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                DrawableCompat.setTint(
                    binding.startIcon.drawable,
                    if (hasFocus) colorNormal else colorHintNormal
                )
            }
        }
        binding.textSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            // Runs before afterTextChanged, so the old pending search is removed and the icons
            // reset before a new one is considered. An open popup is closed so stale suggestions
            // don't stay over new text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                _runnable?.let {
                    _handler.removeCallbacks(it)
                    _isLoading = false
                    _runnable = null
                    binding.endIconLoading.invisible()
                    binding.endIcon.visible()
                }
                binding.textSearch.apply {
                    if (isPopupShowing) {
                        dismissDropDown()
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                binding.textSearch.apply {
                    // isPerformingCompletion is true while picking a dropdown item writes its
                    // text, which keeps that text from starting a search. Comparing trimmed text
                    // means adding only spaces also starts nothing.
                    if (!isPerformingCompletion && oldSearchValue != p0.toString().trim()) {
                        p0?.trim()?.let { sequence ->
                            binding.endIcon.setInvisibility(sequence.isEmpty())
                            // "ab" schedules nothing, while "abc" schedules a search that a
                            // keystroke within 350 ms cancels through onTextChanged.
                            if (sequence.length >= 3) {
                                val runnable = Runnable {
                                    // Recorded when the search runs, not when it is scheduled.
                                    _oldSearchValue = sequence.toString().trim()
                                    _isLoading = true
                                    binding.endIcon.invisible()
                                    binding.endIconLoading.visible()
                                    getSuggestionOfPlace(sequence.toString().trim())
                                }
                                // Search only once typing has paused
                                _handler.postDelayed(runnable, 350)
                                // Kept so the next onTextChanged can remove it if it has not run
                                // yet.
                                _runnable = runnable
                            }
                        }
                    }
                }
            }
        })

        // Resetting _oldSearchValue lets the same text be searched again. setText(null) fires the
        // watcher, which cancels any pending search; the empty text then equals "" and schedules
        // nothing.
        binding.endIcon.setOnClickListener {
            _isLoading = false
            _oldSearchValue = ""
            // The cast picks the CharSequence overload of setText.
            binding.textSearch.setText(null as CharSequence?)
            binding.endIcon.invisible()
            binding.endIconLoading.invisible()
        }
    }

    private fun calculatorItemWidth(): Int {
        return ScreenUtils.getScreenWidth() - context.resources.getDimension(R.dimen.register_padding_content).toInt() * 2
    }

    private fun calculatorDropdownOffset(): Int {
        return context.resources.getDimension(R.dimen.input_widget_start_icon_width).toInt() + context.resources.getDimension(R.dimen.padding_small_2x).toInt()
    }

    fun focus() {
        binding.textSearch.requestFocus()
    }

    /**
     * A null list changes nothing. Otherwise the adapter contents are replaced, and if the popup
     * is closed, filtering is reset to the full list before it is shown.
     */
    private fun setListSuggest(places: List<PlaceAutocomplete>?) {
        places?.let { it ->
            _placeAdapter.clear()
            _placeAdapter.addAll(it)
            _placeAdapter.notifyDataSetChanged()
            binding.textSearch.apply {
                if (!isPopupShowing) {
                    _placeAdapter.filter.filter(null)
                    showDropDown()
                }
            }
        }
    }

    /**
     * Each call replaces the previous listener. The item is looked up by position in the adapter,
     * and a null item is ignored.
     */
    fun setOnAutoCompletePlaceEditListener(listener: (PlaceAutocomplete) -> Unit) {
        binding.textSearch.setOnItemClickListener { parent, view, position, id ->
            _placeAdapter.getItem(position)?.let {
                listener.invoke(it)
            }
        }
    }

    /**
     * The lifecycle's coroutine scope is cancelled when the lifecycle is destroyed, which also
     * stops any search in flight.
     */
    fun registerLifecycleOwner(lifecycle: Lifecycle) {
        lifecycle.run {
            addObserver(this@AutoCompletePlaceEditTextView)
            scope = coroutineScope
        }
    }

    /**
     * Both the failure and the success branch restore the clear icon and hide the loading
     * indicator. On failure the shown suggestions are left unchanged.
     */
    private fun getSuggestionOfPlace(key: String?) {
        if (key == null) return
        scope?.launch {
            getSuggestionOfPlaceFlow(key)
                .catch {
                    binding.endIcon.visible()
                    binding.endIconLoading.invisible()
                }
                .collect {
                    setListSuggest(it)
                    binding.endIcon.visible()
                    binding.endIconLoading.invisible()
                }
        }
    }

    /**
     * A cold flow: each collection builds a new session token and request, and emits exactly one
     * list, which may be empty.
     */
    private fun getSuggestionOfPlaceFlow(key: String): Flow<List<PlaceAutocomplete>> {
        return flow<List<PlaceAutocomplete>> {
            val token = AutocompleteSessionToken.newInstance()
            val request = FindAutocompletePredictionsRequest.builder()
                .setSessionToken(token)
                .setQuery(key)
                .build()
            var response: FindAutocompletePredictionsResponse? = null
            try {
                // await suspends until the task finishes. The exception is logged and rethrown so
                // the catch operator in getSuggestionOfPlace handles it.
                response = places.findAutocompletePredictions(request).await()
            } catch (e: Exception) {
                e.printStackTrace()
                throw e
            }
            val listAutocomplete = mutableListOf<PlaceAutocomplete>()
            response?.run {
                for (autocompletePrediction in response.autocompletePredictions) {
                    // Each prediction is logged at error level.
                    LogUtils.e("placeId ${autocompletePrediction.placeId} - ${autocompletePrediction.getPrimaryText(STYLE_BOLD)}")
                    // toString drops the bold and normal spans, so PlaceAutocomplete receives
                    // plain text.
                    listAutocomplete.add(
                        PlaceAutocomplete(
                            autocompletePrediction.placeId,
                            autocompletePrediction.getPrimaryText(STYLE_BOLD).toString(),
                            autocompletePrediction.getFullText(STYLE_NORMAL).toString()
                        )
                    )
                }
            }
            emit(listAutocomplete)
        }
    }

    /**
     * Shared span instances passed as the style arguments for the prediction texts.
     */
    companion object {
        val STYLE_BOLD: CharacterStyle = StyleSpan(Typeface.BOLD)
        val STYLE_NORMAL: CharacterStyle = StyleSpan(Typeface.NORMAL)
    }
}
