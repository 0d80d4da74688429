package be.weltedex.coreSDK.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils

/**
 * A list adapter whose rows are one layout, or, when no layout is given, the layout id that
 * getItemViewType returns. onItemClickListener gets each tapped row's item and position.
 */
abstract class BaseListAdapter<T>(
    diffUtil: DiffUtil.ItemCallback<T>,
    @LayoutRes private val layout: Int = 0,
    private val onItemClickListener: ((T, Int) -> Unit)? = null,
) : ListAdapter<T, BaseListAdapter.ViewHolder>(diffUtil) {

    /** The list's context once the adapter is attached to it; the app's before (an adapter may read it when made). */
    var context: Context = Utils.getApp()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    abstract fun bindData(view: View, data: T, position: Int)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun getItemViewType(position: Int): Int = layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        bindData(holder.itemView, item, position)
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener {
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) listener(getItem(index), index)
            }
        }
    }
}
