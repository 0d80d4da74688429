/*
 * Keeps the fixed language list in step with the stored language code. On creation it marks the
 * item that matches the saved code and publishes the list through language. saveUserLanguage later
 * writes a newly chosen code to preferences.
 */
package be.weltedex.feature.language

import android.content.Context
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.data.model.LanguageItem
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch

class LanguageVM @ViewModelInject constructor(
    @ApplicationContext private val context: Context,
    private val sharedPrefersManager: SharedPrefersManager
) : BaseStateVM<LanguageState>(LanguageState()) {

    //LANGUAGE LIST
    private val _languages = listOf(
        LanguageItem(R.string.language_dutch, "nl", false), LanguageItem(R.string.language_englist, "en", false),
        LanguageItem(R.string.language_french, "fr", false)
    )

    private val _languageLiveData = MutableLiveData<List<LanguageItem>>()
    val language: LiveData<List<LanguageItem>> get() = _languageLiveData

    init {
        loadLanguage()
    }

    private fun loadLanguage() = viewModelScope.launch {
        // With nothing stored the code is "nl". For example, a stored "fr" checks only the fr
        // entry, and a code not in the list leaves every entry unchecked.
        val appLanguageCode = sharedPrefersManager.appLanguageCode ?: "nl"
        _languages.forEach { item ->
            item.isCheck = appLanguageCode == item.code
        }

        _languageLiveData.value = _languages
    }

    /**
     *   SAVE LANGUAGE
     *   ------------------------------------------------------------------------------------------------------*/
    fun saveUserLanguage(code: String?) {
        // For example, with "nl" stored, code "nl" returns without writing and "en" overwrites it;
        // null only posts the error text.
        when (code) {
            null -> {
                message.postValue(context.getString(R.string.message_an_error))
            }
            sharedPrefersManager.appLanguageCode -> {
                return
            }
            else -> {
                sharedPrefersManager.appLanguageCode = code
            }
        }
    }
}
