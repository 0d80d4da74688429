/*
 * Row model for the language list, with a diff callback that matches rows by their title resource.
 */
package be.weltedex.data.model

import androidx.recyclerview.widget.DiffUtil

data class LanguageItem(
    val title: Int,
    val code: String,
    var isCheck: Boolean = false
) {
    companion object {
        val diff = object : DiffUtil.ItemCallback<LanguageItem>() {
            override fun areItemsTheSame(
                oldItem: LanguageItem,
                newItem: LanguageItem
            ): Boolean {
                // The code field is not compared, so identity depends only on the title.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem): Boolean {
                // A change in isCheck alone makes contents differ, so the row is rebound.
                return oldItem == newItem
            }
        }
    }
}
