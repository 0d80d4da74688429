/*
 * Shows a caller-supplied list of suggested products in a bottom sheet and passes the user's
 * choice to a listener. Callers configure it by chaining setOnNextListener, with, withProducts and
 * setOnCancelListener. The list has to be set before layoutLoader runs, because that is when it
 * goes into the adapter. Tapping a product asks the view model to check the product's time slot:
 * on success the dialog and product go to the listener, and on failure a snackbar appears. Loading
 * state and messages from the view model drive a loading view and snackbars.
 */
package be.weltedex.feature.home.tabCart.suggestion

import android.content.DialogInterface
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import be.weltedex.R
import be.weltedex.coreSDK.extensions.setInvisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.utils.liveData.SingleLiveEvent
import be.weltedex.data.model.response.product.Product
import be.weltedex.data.model.response.product.ProductCategory
import be.weltedex.databinding.SheetViewCartBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.product.ProductAdapter
import be.weltedex.template.utils.mixColor
import be.weltedex.widget.recyclerView.MaxCountLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProductsSuggestionBottomSheet :
    Hilt_ProductsSuggestionBottomSheet(R.layout.sheet_view_cart) {

    internal val viewModel: ProductsSuggestionVM by viewModels()
    override val binding by viewBinding(SheetViewCartBinding::bind)

    override fun getTheme() = R.style.AppBottomSheetDialogTheme

    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(
            // The suggestions follow the cart's Next, which asks for login first.
            isLogin = true,
            productDetail = ProductCategory(), // passing the empty product category
            onItemClickListener = { _, product, _ ->
                viewModel.checkProductTimeSlot(product) { isSuccess ->
                    if (isSuccess) {
                        // Only a successful time-slot check forwards the product, and the listener
                        // receives this sheet's dialog along with it.
                        productsSuggestionListener?.onSelectProduct(requireDialog(), product)
                    } else {
                        // The message includes the product's workspace name, which can be null
                        // when the product has no workspace.
                        showSnackBar(
                            binding.bottomSheetRoot,
                            messageText = getString(
                                R.string.message_open_product_detail,
                                product.workspace?.name
                            )
                        )
                    }
                }
            },
            onLikeProductListener = { product, _ ->
                viewModel.updateLikeProduct(product)
            }
        )
    }
    /**
     * Both product picks and the Next button use a safe call on this field, so nothing happens
     * until setOnNextListener has set it.
     */
    internal var productsSuggestionListener: ProductsSuggestionListener? = null
    private var onCancelListener: (() -> Unit)? = null

    /**
     * This list is read only in layoutLoader, so calling withProducts after the view is laid out
     * does not update the adapter.
     */
    private var productSuggestions: List<Product>? = null

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?) =
        requireContext().mixColor(templateColor, groupColor)

    override fun layoutLoader() {
        // setting up products into the adapter
        productAdapter.submitList(productSuggestions)

        with(binding.listData) {
            adapter = productAdapter
            // A MaxCountLayoutManager capped at 2 replaces the default, which limits how much of
            // the list the sheet shows.
            layoutManager = MaxCountLayoutManager(requireContext()).apply { setMaxCount(2) }
            setHasFixedSize(true)
        }

        binding.btnAction.setOnClickListener {
            productsSuggestionListener?.onNext(requireDialog())
        }
    }

    override fun bottomSheetState() = BottomSheetBehavior.STATE_EXPANDED

    /**
     * register view model observers
     */
    override fun observerVM() = with(viewModel) {
        registerStateObserver(state)
        registerMessageObserver(message)
    }

    /**
     * The caller's callback runs before the default cancel handling, and only when the dialog is
     * cancelled rather than dismissed.
     */
    override fun onCancel(dialog: DialogInterface) {
        onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    /**
     * register state observer
     */
    private fun registerStateObserver(state: LiveData<ProductsSuggestionState>) {
        // The flag is inverted before it is passed, so the loading view follows isLoading.
        state.observe(viewLifecycleOwner) { state ->
            binding.loadingView.setInvisibility(!state.isLoading)
        }
    }


    /**
     * Each builder returns this sheet so the calls can be chained before the sheet is shown.
     */
    fun setOnNextListener(listener: ProductsSuggestionListener) =
        this.also {
            this.productsSuggestionListener = listener
        }

    fun with(categoryId: Long) = this.also {
        this.categoryId = categoryId
    }

    fun withProducts(products: List<Product>) = this.also {
        productSuggestions = null
        productSuggestions = products
    }

    fun setOnCancelListener(listener: () -> Unit) = this.also {
        this.onCancelListener = listener
    }

    /**
     * register message observer
     */
    private fun registerMessageObserver(messageObserver: SingleLiveEvent<String>) {
        // Null messages are skipped, so only non-null text produces a snackbar.
        messageObserver.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                showSnackBar(binding.bottomSheetRoot, messageText = message)
            }
        }
    }

    private var categoryId: Long? = null

    companion object {
        const val TAG = "ViewCartSheetFragment"
    }
}
