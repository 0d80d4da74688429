/*
 * Holds the job application form state, checks each field as it is edited and sends the form to
 * the repository. Setting metaDetail feeds a state flow whose collector, started in init, copies
 * each new meta into the state. Each update function replaces one field's JobFieldState and clears
 * the loading flag. submitJob builds the request from the current contents, picks a restaurant id,
 * then turns the repository's resource stream into the loading flag, a posted message and, on
 * success, a blanked form.
 */
package be.weltedex.template.job

import android.content.Context
import androidx.lifecycle.viewModelScope
import be.weltedex.BuildConfig
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.coreSDK.extensions.isEmail
import be.weltedex.coreSDK.extensions.isPhone
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.request.job.JobsRequest
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.meta.Meta
import be.weltedex.data.source.repository.Repository
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class JobsVM(@ApplicationContext val context: Context, val repository: Repository) : BaseStateVM<JobsState>(JobsState()) {

    private var _restaurantDetail: Restaurant? = null

    private val _metaStateFlow = MutableStateFlow<Meta?>(null)
    var metaDetail: Meta?
        get() = _metaStateFlow.value
        set(value) {
            _metaStateFlow.value = value
        }

    init {
        processMetaData()
    }

    /**
     * This collection runs for the whole view-model scope; because a StateFlow skips equal values,
     * assigning the same meta twice does not rewrite the state.
     */
    private fun processMetaData() = viewModelScope.launch {
        _metaStateFlow.collect { meta ->
            _state.value = stateValue.copy(meta = meta)
        }
    }

    fun updateEmail(text: String) {
        _state.value = stateValue.copy(isLoading = false, email = JobFieldState(!text.isEmail(), text))
    }

    fun updateMessage(text: String) {
        // An empty message is flagged as an error, but submitJob reads only each field's content,
        // not its isError flag.
        _state.value = stateValue.copy(isLoading = false, message = JobFieldState(text.isEmpty(), text))
    }

    fun updateFullName(text: String) {
        _state.value = stateValue.copy(isLoading = false, fullName = JobFieldState(text.isEmpty(), text))
    }

    fun updatePhone(text: String) {
        _state.value = stateValue.copy(isLoading = false, gsm = JobFieldState(!text.isPhone(), text))
    }

    fun submitJob() {
        viewModelScope.launch {
            val fullName = stateValue.fullName
            val email = stateValue.email
            val gsm = stateValue.gsm
            val message = stateValue.message
            // A field that was never edited is still null, so its request value is null.
            val body = JobsRequest(name = fullName?.content, email = email?.content, phone = gsm?.content, content = message?.content)

            val restaurant = withContext(Dispatchers.IO) { repository.getTemplateRestaurant().first() }
            // If no template restaurant is stored, the build's workspace id is used instead.
            val restaurantId = restaurant?.id ?: BuildConfig.WORKSPACE_ID
            repository.submitJob(restaurantId, body).collect {
                if (it is Resource.Loading) {
                    _state.value = stateValue.copy(isLoading = true)
                } else if (it is Resource.Success) {
                    this@JobsVM.message.postValue(context.getString(R.string.template_jobs_success))
                    // On success every field is reset to an empty string with no error, which
                    // clears the form.
                    _state.value = stateValue.copy(isLoading = false, fullName = JobFieldState(false, ""), email = JobFieldState(false, ""), gsm = JobFieldState(false, ""), message = JobFieldState(false, ""))
                } else if (it is Resource.Error) {
                    this@JobsVM.message.postValue(it.message)
                    _state.value = stateValue.copy(isLoading = false)
                }
            }
        }
    }
}
