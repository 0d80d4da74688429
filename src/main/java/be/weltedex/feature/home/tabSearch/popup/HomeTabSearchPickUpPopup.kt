/*
 * Builds and shows a dropdown popup that lists selectable Options. The nested builder collects a
 * label, the options, a selection predicate and a click callback. build() then inflates the
 * layout, fills a HomeTabSearchPickUpAdapter, measures the views to size the PopupWindow, and
 * wraps the window in HomeTabSearchPickUpPopup. Call setOptions before setSelectedItem, because
 * the predicate only marks options that are already set, and call both before build(), which
 * copies the options into the adapter once. A row click checks that position, passes the item to
 * the callback and dismisses the popup.
 */
package be.weltedex.feature.home.tabSearch.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.weltedex.R
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.data.model.options.Options
import be.weltedex.template.utils.getTemplatePrimaryColor

class HomeTabSearchPickUpPopup<T : Options>(private val popupWindow: PopupWindow) {

    /**
     * With no x, the popup drops 10 px below the anchor and lines up with its left edge. With x,
     * it shifts x px sideways and moves down by the popup height minus 10.toPx().
     */
    fun showAsDropView(anchorView: View, x: Int? = null) {
        popupWindow.showAsDropDown(
            anchorView, x ?: 0, if (x == null) 10 else {
                popupWindow.height - 10.toPx()
            }
        )
    }

    fun showAsDropViewCenter(anchorView: View) {
        // This offset centres the popup under the anchor. For example, an anchor 300 px wide and a
        // popup 200 px wide give (300 - 200) / 2 = 50. A popup wider than the anchor gives a
        // negative offset.
        popupWindow.showAsDropDown(anchorView, (anchorView.width - popupWindow.width) / 2, 10, Gravity.START)
    }

    @Suppress("unused")
    class SelectUserPopupWindowBuilder<T : Options>(private val context: Context) {
        private val primaryColor = context.getTemplatePrimaryColor()
        private val popupWindow = PopupWindow(context)
        private var callBack: ((T) -> Unit)? = null
        private var label: String? = null
        private val options = mutableListOf<T>()
        /**
         * Filled only by setSelectedItem and returned unchanged by selectedItem.
         */
        private val selectedOptions = mutableListOf<T>()

        fun setPopupLabel(label: String): SelectUserPopupWindowBuilder<T> {
            this.label = label
            return this
        }

        fun setOptions(options: List<T>): SelectUserPopupWindowBuilder<T> {
            this.options.clear()
            this.options.addAll(options)

            return this
        }

        /**
         * Sets isSelected on every current option from the predicate and appends the matches to
         * selectedOptions. For example, with options A, B and C and a predicate that matches B,
         * only B is marked and added.
         */
        fun setSelectedItem(compare: (T) -> Boolean): SelectUserPopupWindowBuilder<T> {
            options.forEach {
                if (compare(it)) {
                    selectedOptions.add(it)
                    it.isSelected = true
                } else {
                    it.isSelected = false
                }
            }
            return this
        }

        /**
         * Returns the backing list itself, so selections made later show up through this property.
         */
        val selectedItem: List<T>
            get() = selectedOptions

        /**
         * this function is used to return data to the activity or the fragment
         * and it invoked every time the user click if the widget
         * @param callBack lmabda to invoked the clicked item
         */
        fun setOnSelectedItemListener(callBack: ((T) -> Unit)? = null): SelectUserPopupWindowBuilder<T> {
            this.callBack = callBack
            return this
        }

        fun build(): HomeTabSearchPickUpPopup<T> {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
                val contentView = inflate(R.layout.home_tab_search_pickup_popup, null)
                val options = contentView.findViewById<RecyclerView>(R.id.options)
                val optionsLabel = contentView.findViewById<TextView>(R.id.optionsLabel)
                // Without a label, the header shows the app_name string.
                optionsLabel.text = if (label == null) this@SelectUserPopupWindowBuilder.context.getString(
                    R.string.app_name
                ) else label

                val adapter = HomeTabSearchPickUpAdapter<T>(primaryColor)
                // Only the options set before build() reach the adapter.
                adapter.addData(this@SelectUserPopupWindowBuilder.options).also {
                    adapter.setOnItemClickListener { _, _, position ->
                        adapter.setItemChecked(position)
                        // The clicked item is cast back to T for the callback. The popup then
                        // closes, so each opening yields at most one pick.
                        callBack?.invoke(adapter.getItem(position) as T)
                        popupWindow.dismiss()
                    }
                }
                options.adapter = adapter

                // A measure spec of 0 is UNSPECIFIED, so the list and the content report their
                // natural size. The width and height set below come from that size.
                options.measure(0, 0)
                contentView.measure(0, 0)

                //set default values for popup
                // set background and onBackPressed behavior
                popupWindow.apply {
                    this.contentView = contentView
                    // Focusable and outside-touchable together let the back key and taps outside
                    // the popup dismiss it.
                    isFocusable = true
                    isOutsideTouchable = true
                    width = options.measuredWidth
                    height = contentView.measuredHeight
                    elevation = this@SelectUserPopupWindowBuilder.context.resources.getDimension(R.dimen.size_min_corner_widget)
                    setBackgroundDrawable(ContextCompat.getDrawable(this@SelectUserPopupWindowBuilder.context, R.drawable.border_popup_window))
                }

                return HomeTabSearchPickUpPopup(popupWindow)
            }
        }
    }
}
