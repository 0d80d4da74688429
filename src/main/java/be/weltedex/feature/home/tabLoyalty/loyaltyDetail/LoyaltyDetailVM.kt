/*
 * Backs the loyalty detail screen: it loads a restaurant's loyalty data into the state, lets the
 * user pick a reward and redeems it. getLoyaltyDetail must succeed before redeeming, since
 * useRewardRedeem only acts when the state already holds a loyalty and a selected reward. The
 * selection comes from the load or from saveRewardSelected. Results reach the view through the
 * state, the inherited _message, the messageExpire channel and the showPopupPhysical pair.
 * _message and the popup are reset shortly after being set, so each acts as a one-time signal.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail

import android.content.Context
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import be.weltedex.R
import be.weltedex.base.BaseStateVM
import be.weltedex.config.AppConstant.ServerErrorCode
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.loyalty.Reward
import be.weltedex.data.model.response.loyalty.filterRewardToShow
import be.weltedex.data.source.repository.Repository
import be.weltedex.template.utils.isAppGeneral
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class LoyaltyDetailVM(
    private val repository: Repository,
    @ApplicationContext private val context: Context
) : BaseStateVM<LoyaltyDetailState>(LoyaltyDetailState()) {
    /**
     * Kept current by the user collection in init; stays null until the first user arrives, and
     * becomes null again if the user is null.
     */
    var email: String? = null
        private set
    /**
     * A default Channel has no buffer, so each message goes to one receiver only once, and send
     * suspends until the LiveData collector takes it.
     */
    private val _messageExpire = Channel<String?>()
    val messageExpire = _messageExpire.receiveAsFlow().asLiveData()
    /**
     * The first value is the redeemed reward and the second says whether to show the popup; it
     * returns to null to false after a success.
     */
    private val _showPopupPhysical = MutableStateFlow<Pair<Reward?, Boolean>>(null to false)
    val showPopupPhysical = _showPopupPhysical.asLiveData()


    /**
     * The collection runs for the life of viewModelScope, so email follows every later change to
     * the user.
     */
    init {
        viewModelScope.launch {
            repository.getUser().collect {user ->
                email = user?.email
            }
        }
    }

    /**
     * isDelay waits 350 ms before the restaurant is read. A null workspaceId falls back to the
     * template restaurant.
     */
    fun getLoyaltyDetail(isDelay: Boolean = false, workspaceId: Long? = null) {
        viewModelScope.launch {
            _state.value = stateValue.copy(isLoading = true)
            if (isDelay) delay(350)
            // The restaurant given (its card tapped in the list), else the template restaurant. Every
            // emission of the restaurant re-runs the check and starts a new loyalty request.
            val restaurants = workspaceId?.let { id -> repository.getRestaurantDetail(id).mapNotNull { (it as? Resource.Success)?.data } }
            (restaurants ?: repository.getTemplateRestaurant()).collect {restaurant ->
                // Loyalty is only loaded when the restaurant has the loyalty extra (type 2) active
                if (restaurant?.extras?.firstOrNull { it.type == 2 }?.active == true) {
                    // isTemplate is true whenever the app is not the general app.
                    repository.getLoyaltyDetail(id = restaurant?.id, isTemplate = !isAppGeneral()).collect {resource ->
                        _state.value = when (resource) {
                            is Resource.Loading -> stateValue.copy(isLoading = true)
                            is Resource.Error -> {
                                _message.value = resource.message?.replace("<br><br>", System.lineSeparator())
                                stateValue.copy(isLoading = false)
                            }
                            is Resource.Success -> {
                                // The first predicate keeps rewards not yet redeemed; the second
                                // matches the loyalty's current reward by id. asReversed gives a
                                // reversed view, so rewards [a, b, c] are shown as [c, b, a].
                                val rewardData: (Reward) -> Boolean = { reward -> reward.isRedeem != true }
                                val list = resource.data?.rewards?.let {
                                    it.filterRewardToShow(rewardData) { reward ->
                                        reward.id == resource.data?.reward?.id
                                    }
                                }?.asReversed()
                                stateValue.copy(
                                    isLoading = false,
                                    loyalty = resource.data, loadScoreView = true,
                                    rewardsData = list,
                                    // keep the selection only if it is among the shown rewards
                                    rewardSelected = (resource.data?.reward ?: resource.data?.rewards?.firstOrNull())?.takeIf {
                                        list?.map { reward -> reward.id }?.contains(it.id) == true
                                    }
                                )
                            }
                        }
                    }
                } else {
                    // The restaurant is kept in the state so the screen can still show it when
                    // loyalty is off.
                    _state.value = stateValue.copy(isLoading = false, loadScoreView = false, isEnableLoyalty = false, restaurantDetail = restaurant)
                }
            }
        }
    }

    /**
     * Does nothing unless both a loyalty and a selected reward are in the state.
     */
    fun useRewardRedeem() {
        stateValue.loyalty?.also {
            stateValue.rewardSelected?.also { rewardSelect ->
                viewModelScope.launch {
                    repository.loyaltyRedeem(
                        workspaceId = it.workspaceID,
                        loyaltyId = rewardSelect.id
                    ).collect {resData ->
                        if (resData == Resource.Loading) {
                            _state.value = stateValue.copy(isLoading = true)
                        } else if (resData is Resource.Success) {
                            // A missing point in the response resets the score to 0.0 rather than
                            // keeping the old value.
                            val loyalty = stateValue.loyalty?.copy(
                                point = resData.data?.point ?: 0.0,
                                rewardLevelID = resData.data?.rewardLevelID,
                                reward = resData.data?.reward
                            )
                            // Stays null when the state had no reward list, which clears
                            // rewardsData in the new state.
                            var rewards: List<Reward>? = null
                            val rewardsSuccess = resData.data?.reward?.also { rw ->
                                rw.isRedeem = true
                            }
                            // The Reward objects in the current list are changed in place, so the
                            // redeemed item is marked even before the new state is emitted.
                            stateValue.rewardsData?.also { data ->
                                data.forEach { item ->
                                    if (item.id == rewardsSuccess?.id) {
                                        item.isRedeem = true
                                    }
                                }
                                rewards = data
                            }
                            // Type 1 shows a text confirmation and type 2 opens the physical
                            // reward popup; other types get neither.
                            if (rewardSelect.type == 1) {
                                _message.value = context.getString(R.string.message_use_loyalty)
                            } else if (rewardSelect.type == 2) {
                                _showPopupPhysical.value = rewardSelect to true
                            }
                            _state.value = stateValue.copy(
                                isLoading = false,
                                loyalty = loyalty,
                                rewardSelected = rewardsSuccess,
                                rewardsData = rewards
                            )
                            // The 100 ms pause gives observers time to receive the popup and
                            // message before both are cleared.
                            delay(100)
                            _showPopupPhysical.value = null to false
                            _message.value = null
                        } else if (resData is Resource.Error) {
                            val errorMessage = resData.message?.replace("<br><br>", System.lineSeparator())
                            // An expired reward is reported through messageExpire instead of the common message
                            if (resData.code == ServerErrorCode.ERROR_REWARD_REWARD_EXPIRED) {
                                // send suspends this collection until the value is received from
                                // messageExpire.
                                _messageExpire.send(element = errorMessage)
                            } else {
                                _message.value = errorMessage
                            }
                            _state.value = stateValue.copy(isLoading = false)
                            delay(100)
                            _message.value = null
                        }
                    }
                }
            }
        }
    }

    fun saveRewardSelected(reward: Reward?) {
        _state.value = stateValue.copy(rewardSelected = reward)
    }

    fun loadScoreWithAnimation() {
        // Sets the flag on the current state object without assigning _state, so no new state is
        // emitted and observers are not notified.
        stateValue.loadScoreView = true
    }

    fun loadDetailViewAnimation() {
        // Like loadScoreWithAnimation, it changes the current state in place without emitting.
        stateValue.loadDetailView = true
    }
}
