/*
 * Binds restaurant rows in a list and highlights the row whose id matches the current selection
 * with a tinted background. When attached, it reads the template primary colour (orange_300 as
 * fallback) and builds that highlight drawable. changeColor rebuilds the drawable with a new
 * colour, selected records the chosen restaurant, and both rebind every row.
 */
package be.weltedex.group.groupSelecting

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import be.weltedex.R
import be.weltedex.data.model.response.Restaurant
import be.weltedex.databinding.ItemGroupSelectingRestaurantBinding
import be.weltedex.template.utils.getTemplatePrimaryColor

import coil.load
import coil.request.CachePolicy
import coil.size.Scale
import coil.transform.CircleCropTransformation

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSelectingAdapter :
        BaseQuickAdapter<Restaurant, BaseViewHolder>(R.layout.item_group_selecting_restaurant) {

    /**
     * Rows match by id only; null means no row is highlighted.
     */
    private var restaurantSelected:Restaurant? = null
    private var itemBackground: Drawable?=null
    private var templateColor: Int?=null



    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
            templateColor = context.getTemplatePrimaryColor(R.color.orange_300)
         // Until this runs itemBackground is null, and convert then uses the untinted
         // group_selected resource.
         itemBackground = getBackgroundColor(templateColor)
    }



    override fun convert(holder: BaseViewHolder, item: Restaurant) {
        with(ItemGroupSelectingRestaurantBinding.bind(holder.itemView)) {

            if(restaurantSelected!=null && restaurantSelected!!.id == item.id){

                itemBackground?.let {
                    container.background = itemBackground
                } ?: container.setBackgroundResource(R.drawable.group_selected)

            }else{
                container.setBackgroundResource(R.drawable.group_un_selecting)
            }

            groupAvatar.load(item.photo) {
                scale(Scale.FILL)
                crossfade(false)
                error(R.drawable.ic_no_img)
                fallback(R.drawable.ic_no_img)
                placeholder(R.drawable.ic_no_img)
                diskCachePolicy(CachePolicy.ENABLED)
                transformations(CircleCropTransformation())
            }
            // Missing name or address fields show as empty text rather than the word null.
            templateName.text = item.name ?: ""
            templateAddressLine1.text = item.addressLine1 ?: ""
            templateAddressLine2.text = item.addressLine2 ?: ""
            templateDistance.text = context.getString(R.string.format_distance, item.convertDistanceToKm())
        }
    }

    fun selected(restaurant: Restaurant?){
        restaurantSelected = restaurant
        notifyDataSetChanged()
    }

    /**
     * A null colour is ignored, so the current tint stays and no rebind happens.
     */
    fun changeColor(groupColor:Int?){
        if(groupColor!=null){
            templateColor = groupColor
            itemBackground = getBackgroundColor(groupColor)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns a tinted copy of group_selected. Calling mutate keeps the tint from leaking into
     * other drawables loaded from the same resource. Layer index 1 gets the colour. If no colour
     * is given or the copy is null, the plain resource is returned.
     */
    private fun getBackgroundColor(templateColor:Int? = null):Drawable?{
        var drawable:Drawable?
       if(templateColor!=null){
           drawable = ContextCompat.getDrawable(context,R.drawable.group_selected )?.mutate()?.apply {
               ((this as LayerDrawable).getDrawable(1)).setTint(templateColor)
           }
           if(drawable!=null){
               return drawable
           }
       }
        drawable = ContextCompat.getDrawable(context,R.drawable.group_selected )

        return drawable
    }
}
