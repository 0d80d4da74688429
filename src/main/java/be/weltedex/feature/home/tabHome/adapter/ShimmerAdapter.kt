/*
 * Supplies a fixed set of placeholder rows. Each row is inflated from the same demo grid layout
 * and is never bound to any data.
 */
package be.weltedex.feature.home.tabHome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import be.weltedex.R

class ShimmerAdapter : RecyclerView.Adapter<ShimmerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.layout_demo_grid, parent, false)
        )

    /**
     * The count is constant, so six placeholder cells appear whether or not real data exists.
     */
    override fun getItemCount(): Int = 6

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {}

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
