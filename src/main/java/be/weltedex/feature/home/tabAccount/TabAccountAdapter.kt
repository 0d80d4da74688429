/*
 * Shows account profile items as a list with two row kinds, chosen by the item's type field.
 * getItemViewType returns a layout resource id as the view type, and bindData repeats the same
 * type split to choose which binding wraps the view it receives. Type 0 rows load an image into
 * the avatar view through Coil. Every other row shows the title as text, sets its colour and
 * forwards clicks to the constructor callback with the item and its position.
 */
package be.weltedex.feature.home.tabAccount

import android.view.View
import android.widget.ImageView
import be.weltedex.R
import be.weltedex.coreSDK.base.BaseListAdapter
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.data.model.ProfileItem
import be.weltedex.databinding.ItemAccountAvatarBinding
import be.weltedex.databinding.ItemAccountBinding
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.google.android.material.color.MaterialColors

class TabAccountAdapter(private val onItemClickListener: (ProfileItem, Int) -> Unit) : BaseListAdapter<ProfileItem>(diffUtil = ProfileItem.diffUtil) {

    override fun bindData(view: View, data: ProfileItem, position: Int) {
        when (data.type) {

            // type 0 is the avatar row
            0 -> {
                val binding = ItemAccountAvatarBinding.bind(view)
                val imageView: ImageView = binding.iconAvatar
                // For the avatar row the title field is the image source, not display text;
                // placeholder, fallback and error all use one drawable, so a loading, null or
                // failing source shows the same placeholder image.
                val request = ImageRequest.Builder(imageView.context)
                    .data(data.title)
                    .target(imageView)
                    .crossfade(false)
                    .fallback(R.drawable.ic_avatar_placeholder)
                    .placeholder(R.drawable.ic_avatar_placeholder)
                    .error(R.drawable.ic_avatar_placeholder)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .build()
                Coil.imageLoader(imageView.context).enqueue(request)
            }

            else -> {
                val binding = ItemAccountBinding.bind(view)
                binding.text.setText(data.title)
                // type 7 is shown in the error colour
                val colorAtt = if (data.type == 7) R.attr.colorError else android.R.attr.textColor
                val color = MaterialColors.getColor(binding.root, colorAtt)
                // The spacer's visibility depends on whether this row is the last; with 5 items
                // only position 4 passes true.
                binding.viewSpace.setVisibility(position == itemCount - 1)

                binding.text.setTextColor(color)
                binding.text.setOnClickListener { onItemClickListener.invoke(data, position) }
            }
        }
    }

    /**
     * This split must stay in step with bindData: if a type mapped to one layout here but to the
     * other binding there, bind would run against the wrong view.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            0 -> R.layout.item_account_avatar
            else -> R.layout.item_account
        }
    }
}
