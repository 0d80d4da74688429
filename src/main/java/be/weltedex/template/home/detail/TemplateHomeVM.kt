/*
 * Runs a restaurant home screen. On creation it reads the saved template restaurant, loads its
 * detail, settings and opening hours, and builds a holiday banner first from the restaurant's own
 * holidays and then from the holiday exceptions. It watches login status from the stored user flow
 * for as long as the screen lives. Every result is written into one immutable state, and each
 * update copies it. Switching restaurant clears the cart, stores the colour and theme preferences,
 * saves the new restaurant and runs the first load again.
 */
package be.weltedex.template.home.detail

import androidx.lifecycle.viewModelScope

import be.weltedex.base.BaseStateVM
import be.weltedex.cart.CartManager
import be.weltedex.coreSDK.base.SharedPrefersManager
import be.weltedex.coreSDK.extensions.toDate
import be.weltedex.coreSDK.extensions.toMillisecond
import be.weltedex.coreSDK.request.model.Resource
import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.User
import be.weltedex.data.model.response.cart.HolidayTime
import be.weltedex.data.model.response.workspace.WorkSpaceTemplateSetting
import be.weltedex.data.source.repository.Repository

import com.blankj.utilcode.util.SPUtils

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first

class TemplateHomeVM(
    private val repository: Repository,
    private val sharedPrefersManager: SharedPrefersManager,
    private val cartManager: CartManager
) : BaseStateVM<TemplateHomeState>(TemplateHomeState()) {

    /**
     * Set by loadData and resetRestaurant. When no workspaceId is passed, its id is the fallback,
     * so it stays null until the saved restaurant has been read.
     */
    var currentRestaurant: Restaurant? = null
        private set

    /**
     * Both calls launch separate coroutines, so the detail load and the login watch run at the
     * same time and may finish in either order.
     */
    init {
        loadData()
        checkUserLogin()
    }

    /**
     * Returns null until loadRestaurantDetail has produced a Success result.
     */
    fun getRestaurantDetail() = stateValue.restaurantDetail

    private fun loadData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                currentRestaurant = getTemplateRestaurant()
                if (currentRestaurant != null) {
                    loadRestaurantDetail(currentRestaurant?.id)
                    processDisplayHoliday(currentRestaurant?.holidays)
                } else {
                    // With no saved restaurant the fallback id is also null, so the request is
                    // made with a null id.
                    loadRestaurantDetail()
                }

                // Runs after the synchronous processDisplayHoliday call above, so a later
                // non-empty exception list replaces the banner built from the restaurant's own
                // holidays.
                getHoliday()
            }
        }
    }

    private suspend fun getUser(): User? {
        return withContext(Dispatchers.IO) {
            // first() takes only the current value, unlike checkUserLogin, which keeps collecting.
            repository.getUser().first()
        }
    }

    private suspend fun getTemplateRestaurant(): Restaurant? {
        return withContext(Dispatchers.IO) {
            repository.getTemplateRestaurant().first()
        }
    }

    private fun checkUserLogin() {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, so isLogin follows every later
            // login or logout.
            repository.getUser().collect { user ->
                _state.value = stateValue.copy(isLogin = user != null)
            }
        }
    }

    private fun getHoliday(workspaceId: Long? = null) {
        viewModelScope.launch {
            // Loading and Error results are ignored, which leaves the current holiday message in
            // place.
            repository.getHolidayExceptions(workspaceId ?: currentRestaurant?.id).collect { state ->
                if (state is Resource.Success) {
                    processDisplayHoliday(state.data)
                }
            }
        }
    }

    /**
     * Called once with the restaurant's own holidays and again with the holiday exceptions. Only a
     * non-empty result overwrites holidayMessage, so an empty list or no match keeps whatever text is
     * already shown.
     */
    private fun processDisplayHoliday(data: List<HolidayTime>?) {
        val displayDate = LocalDate.now()

        // Keep only holidays whose range covers today
        val displayDataHoliday = data?.filter { holidayTime ->
            val startTimeInDate = holidayTime.startTime?.toDate()
            val endTimeInDate = holidayTime.endTime?.toDate()

            // Entries missing either a start or an end never match and are dropped.
            val hasValidRange = startTimeInDate != null && endTimeInDate != null

            if (!hasValidRange) {
                false
            } else {
                val millisInRange = displayDate
                    .toMillisecond()
                val millisFromDate = startTimeInDate!!
                    .toMillisecond()
                val millisToDate = endTimeInDate!!
                    .toMillisecond()

                // Both bounds are inclusive, so a holiday whose start or end converts to the same
                // millisecond as today still counts.
                millisFromDate <= millisInRange && millisToDate >= millisInRange
            }
        }

        val holidayData = displayDataHoliday?.map { it.description }

        if (!holidayData.isNullOrEmpty()) {
            _state.value = stateValue.copy(
                holidayMessage = holidayData.joinToString("\n")
            )
        }
    }

    fun loadRestaurantDetail(
        workspaceId: Long? = null,
        pullToRefresh: Boolean = false
    ) {
        viewModelScope.launch {
            repository.getTemplateRestaurantAndSetting(workspaceId ?: currentRestaurant?.id)
                .collect { state ->
                    when (state) {
                        is Resource.Loading -> {
                            // A pull-to-refresh shows the refresh indicator instead of the full
                            // loader, never both.
                            _state.value = stateValue.copy(
                                isPullToRefresh = pullToRefresh,
                                isLoading = !pullToRefresh
                            )
                        }

                        is Resource.Success -> {
                            _state.value = stateValue.copy(
                                isPullToRefresh = false,
                                isLoading = false,
                                metas = state.data?.second?.meta?.filter { it.active != false },
                                restaurantDetail = state.data?.first,
                                openingHourSetting = state.data?.third
                            )
                        }

                        is Resource.Error -> {
                            message.postValue(state.message)
                            _state.value = stateValue.copy(isPullToRefresh = false, isLoading = false)
                        }
                    }
                }
        }
    }

    fun checkItemInCart(reload: (Boolean) -> Unit) {
        viewModelScope.launch {
            // A null cart and a null or empty item list all give false. Any item at all gives
            // true.
            reload(cartManager.cart?.cartItems.isNullOrEmpty().not())
        }
    }

    fun resetRestaurant(
        selectedRestaurant: Restaurant?,
        selectedRestaurantSetting: WorkSpaceTemplateSetting?,
        reload: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            withContext(Dispatchers.IO){
                // The cart is cleared before the null check, so a null selection still empties the
                // cart but changes nothing else.
                cartManager.destroyCart()
                cartManager.resetCartManager()
            }

            if(selectedRestaurant == null) return@launch

            val primaryColor = selectedRestaurant.settingGenerals?.primaryColor
            sharedPrefersManager.appColorPrimary = primaryColor
            SPUtils.getInstance().put("template.color.primary", primaryColor)

            SPUtils.getInstance().put("template.type", "template")

            // Falls back to 2 when either the setting or its theme is missing.
            val selectedTheme = selectedRestaurantSetting?.theme ?: 2
            SPUtils.getInstance().put("template.theme.mode", selectedTheme)

            repository.saveTemplateRestaurant(selectedRestaurant)

            // Replaces the whole state, so metas, the holiday message and login status go back to
            // TemplateHomeState defaults until the reload fills them again.
            _state.value = TemplateHomeState(
                isLoading = false,
                restaurantDetail = selectedRestaurant
            )

            currentRestaurant = selectedRestaurant

            loadData()
            // Called without waiting for the coroutines that loadData launches.
            reload.invoke(true)
        }
    }
}
