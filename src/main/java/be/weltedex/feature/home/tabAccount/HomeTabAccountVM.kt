/*
 * Builds the rows of the account tab and publishes them through LiveData. When the view model is
 * created, init collects createFields and stores each list in _fieldsLiveData. createFields
 * watches repository.getUser(). A null user gives a login-or-register row followed by the four
 * rows from createDefaultFields. A signed-in user gives a photo row, a change-profile row, the
 * same defaults and a logout row. _fieldsAsDefault carries the last list between user emissions,
 * so a later emission can patch the photo title in place of a full rebuild.
 */
package be.weltedex.feature.home.tabAccount

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.data.model.ProfileItem
import be.weltedex.data.source.repository.Repository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class HomeTabAccountVM @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Repository
) : ViewModel() {

    /**
     * Last emitted list, kept so a later user emission can update the photo row in a copy of it.
     */
    private var _fieldsAsDefault = mutableListOf<ProfileItem>()
    /**
     * Nullable because createFields emits null just before it rebuilds the list for a signed-in
     * user.
     */
    private val _fieldsLiveData = MutableLiveData<List<ProfileItem>?>()

    init {
        // Collection is tied to viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch {
            createFields().collect {
                // flowOn moves only the upstream work to IO, so this assignment runs in the
                // collector's context.
                _fieldsLiveData.value = it
            }
        }

    }

    fun getFieldsLiveData(): LiveData<List<ProfileItem>?> = _fieldsLiveData

    internal suspend fun createFields(): Flow<List<ProfileItem>?> =
        flow {
            // The default rows are built once per collection and then copied into every list built
            // for each later user emission.
            createDefaultFields().also { defaultList ->

                repository.getUser().collect { user ->
                    if (user == null) {
                        // Replacing the list here drops any photo row, so the next non-null user
                        // fails the type 0 lookup and gets a full rebuild.
                        _fieldsAsDefault = mutableListOf(
                            ProfileItem(
                                title = context.getString(R.string.profile_login_or_register),
                                type = 8
                            ),
                        )
                        _fieldsAsDefault.addAll(defaultList)
                        emit(_fieldsAsDefault)

                    } else {
                        // An existing photo entry only gets its title refreshed; otherwise the list is rebuilt
                        _fieldsAsDefault.indexOfFirst { it.type == 0 }
                            .takeIf { it >= 0 }
                            ?.also { index ->
                                _fieldsAsDefault = _fieldsAsDefault.toMutableList().apply {
                                    // Working on a copy means the list already handed to LiveData
                                    // is never mutated. A null photo becomes an empty title.
                                    this[index] = this[index].copy(title = user.photo ?: "")
                                }
                                emit(_fieldsAsDefault)
                            }
                            ?: run {
                                // On this path observers see null first and then the rebuilt list.
                                emit(null)
                                // Resulting order: photo 0, change profile 1, defaults 2 to 4 and
                                // 6, logout 7.
                                _fieldsAsDefault = mutableListOf(
                                    ProfileItem(
                                        title = user.photo ?: "",
                                        type = 0
                                    ),
                                    ProfileItem(
                                        title = context.getString(R.string.text_change_profile),
                                        type = 1
                                    )
                                )

                                _fieldsAsDefault.addAll(defaultList)
                                _fieldsAsDefault.addAll(
                                    listOf(
                                        ProfileItem(
                                            title = context.getString(R.string.text_logout),
                                            type = 7
                                        ),
                                    )
                                )

                                emit(_fieldsAsDefault)
                            }
                    }
                }
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Returns a new list on every call, with types 2, 3, 4 and 6 in that order.
     */
    internal fun createDefaultFields(): MutableList<ProfileItem> {
        return mutableListOf(
            ProfileItem(
                title = context.getString(R.string.text_more_information),
                type = 2
            ),
            ProfileItem(
                title = context.getString(R.string.text_title_term_and_conditions),
                type = 3
            ),
            ProfileItem(
                title = context.getString(R.string.text_privacy_policy),
                type = 4
            ),
            ProfileItem(
                title = context.getString(R.string.profile_language),
                type = 6
            )
        )
    }
}
