/*
 * Sends a contact request for a restaurant through the repository and turns the resulting resource
 * stream into observable UI state. Callers set restaurantId first; createContactOrder then builds
 * the request body, collects the repository flow in viewModelScope, and posts loading, success or
 * error-message values as each emission arrives.
 */
package be.weltedex.feature.product.contactOrder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.request.ContactRQ
import be.weltedex.data.source.repository.Repository
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ContactOrderVM(
    private val repository: Repository
) : ViewModel() {

    /**
     * Must be set before createContactOrder is called; while it is null, that call does nothing.
     */
    var restaurantId: Long? = null
    val loading = SingleLiveEvent<Boolean>()

    val createContactSuccess = SingleLiveEvent<Boolean>()

    val message = MutableLiveData<String>()

    fun createContactOrder(firstName: String, lastName: String, email: String, phoneNumber: String, companyName: String?, city: String?, note: String?){
        if (restaurantId != null){
            viewModelScope.launch {
                // The form's city fills the address field and the note fills content.
                val body = ContactRQ(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    companyName = companyName,
                    phone = phoneNumber,
                    address = city,
                    content = note
                )
                repository.createContact(restaurantId,body).collect { response ->
                    when(response){
                        is Resource.Loading -> {
                            loading.postValue(true)
                        }

                        is Resource.Success -> {
                            loading.postValue(false)
                            createContactSuccess.postValue(true)
                        }

                        is Resource.Error -> {
                            // An error without a message only clears loading and leaves the last
                            // posted message as it was.
                            response.message?.let {
                                message.postValue(it)
                            }
                            loading.postValue(false)
                        }
                    }
                }
            }
        }

    }
}
