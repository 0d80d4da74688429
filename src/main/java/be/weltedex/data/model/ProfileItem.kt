/*
 * Holds one profile list row and a DiffUtil callback that pairs rows by type and compares their
 * full content.
 */
package be.weltedex.data.model

import androidx.recyclerview.widget.DiffUtil

data class ProfileItem(
    var title : String? = null,
    @ProfileType val type : Int,
    var isError: Boolean = false
) {
    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<ProfileItem>() {
            override fun areItemsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                // Rows with equal type are paired even when their titles differ;
                // areContentsTheSame then decides whether to rebind.
                return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(oldItem: ProfileItem, newItem: ProfileItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
