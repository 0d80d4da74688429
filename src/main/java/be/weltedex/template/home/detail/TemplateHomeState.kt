/*
 * Immutable snapshot of the home template screen's state; the defaults give an idle screen with no
 * data, and new states can be derived with copy.
 */
package be.weltedex.template.home.detail

import be.weltedex.data.model.response.Restaurant
import be.weltedex.data.model.response.meta.Meta
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour

data class TemplateHomeState(
    val isPullToRefresh: Boolean = false,
    val isLoading: Boolean = false,
    val isLogin: Boolean = false,
    val isShowToolTip: Boolean = false,
    val metas: List<Meta>? = null,
    val restaurantDetail: Restaurant? = null,
    val openingHourSetting: List<WorkSpaceOpeningHour>? = null,
    val holidayMessage: String? = null
)
