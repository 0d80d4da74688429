/*
 * Shows each gallery entry by loading its fullPath into the row's image view through Coil's
 * app-wide image loader, which places the image on the view as the target.
 */
package be.weltedex.template.home.adapter

import be.weltedex.R
import be.weltedex.data.model.response.GalleryResponse
import be.weltedex.databinding.TemplateHomeGalleryViewBinding
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeTemplateGalleryAdapter : BaseQuickAdapter<GalleryResponse, BaseViewHolder>(R.layout.template_home_gallery_view) {
    override fun convert(holder: BaseViewHolder, item: GalleryResponse) {
        TemplateHomeGalleryViewBinding.bind(holder.itemView).homeTemplateGalleryView.apply {
            val loader = Coil.imageLoader(context)
            // enqueue runs asynchronously, so the image appears after convert returns.
            loader.enqueue(ImageRequest.Builder(context).data(item.fullPath).target(this).build())
        }
    }
}
