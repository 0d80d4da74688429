package be.weltedex.feature.walkthrough

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares list items that are plain Ints (resource ids, day numbers) by value.
 */
val intDiffUtil = object : DiffUtil.ItemCallback<Int>() {
    override fun areItemsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem

    override fun areContentsTheSame(oldItem: Int, newItem: Int) = oldItem == newItem
}
