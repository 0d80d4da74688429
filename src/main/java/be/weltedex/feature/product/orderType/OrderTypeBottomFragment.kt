/*
 * Shows a bottom sheet offering take-away, delivery and group order, with each option visible only
 * when the supplied opening hours or group flag allow it. Callers chain setOpenHours,
 * isGroupOpeningEnable and the listener setters before the sheet lays out, because layoutLoader
 * reads those fields when it builds the view. Picking an option marks it selected, reports the
 * matching PickUpOptionsType to the selection listener and dismisses the sheet, while cancelling
 * runs the cancel listener instead. Separately, a coroutine started in onCreate keeps isLogin in
 * step with the repository's user stream.
 */
package be.weltedex.feature.product.orderType

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import be.weltedex.R
import be.weltedex.base.BaseBottomSheetFragment
import be.weltedex.config.PickUpOptionsType
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.data.model.response.workspace.WorkSpaceOpeningHour
import be.weltedex.data.model.response.workspace.isDeliveryOpening
import be.weltedex.data.model.response.workspace.isTakeAwayOpening
import be.weltedex.data.source.repository.Repository
import be.weltedex.databinding.SheetOrderTypeBinding
import be.weltedex.feature.home.manager.IHomeNavigation
import be.weltedex.template.utils.mixColor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OrderTypeBottomFragment :
    BaseBottomSheetFragment<SheetOrderTypeBinding>(R.layout.sheet_order_type) {

    private var _onCancelListener: (() -> Unit)? = null
    private var _onSelectDeliveryListener: ((PickUpOptionsType) -> Unit)? = null
    private var _openingHours: List<WorkSpaceOpeningHour>? = null
    private var iNavigation: IHomeNavigation? = null
    private var isLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Track whether a user is currently logged in
        lifecycleScope.launch {
            // Collection lasts as long as the fragment's lifecycleScope, so every later user
            // emission updates isLogin. The repository is already available here because Hilt
            // injects fragments in onAttach.
            repository.getUser().collect {
                isLogin = it != null
            }
        }
    }

    override val binding: SheetOrderTypeBinding by viewBinding(
        SheetOrderTypeBinding::bind
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements IHomeNavigation is kept; otherwise iNavigation stays null.
        if (context is IHomeNavigation)
            iNavigation = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that the sheet holds no reference to the host after detaching.
        iNavigation = null
    }

    override fun layoutLoader() {

        // A null list is passed straight to the extension helpers. For example, if only
        // isTakeAwayOpening returns true, the pickup row is the only one shown.
        val isTakeAwayEnable = _openingHours.isTakeAwayOpening()
        val isDeliveryEnable = _openingHours.isDeliveryOpening()
        // The nullable flag counts as enabled only when it is exactly true, so null is treated as
        // false.
        val isGroupOpeningEnable = _isGroupOpeningEnable == true

        binding.containPickup.setVisibility(isTakeAwayEnable)
        binding.containPickup.setOnClickListener {
            binding.containPickup.isSelected = true
            binding.containDelivery.isSelected = false
            binding.containGroupOrder.isSelected = false
            _onSelectDeliveryListener?.invoke(PickUpOptionsType.TakeAway)
            // dismiss() does not go through onCancel, so choosing an option never fires the cancel
            // listener.
            dismiss()
        }

        binding.containDelivery.setVisibility(isDeliveryEnable)
        binding.containDelivery.setOnClickListener {
            binding.containPickup.isSelected = false
            binding.containDelivery.isSelected = true
            binding.containGroupOrder.isSelected = false
            _onSelectDeliveryListener?.invoke(PickUpOptionsType.Delivery)
            dismiss()
        }

        binding.containGroupOrder.setVisibility(isGroupOpeningEnable)
        binding.containGroupOrder.setOnClickListener {
            binding.containPickup.isSelected = false
            binding.containDelivery.isSelected = false
            binding.containGroupOrder.isSelected = true
            _onSelectDeliveryListener?.invoke(PickUpOptionsType.GroupOrder)
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        _onCancelListener?.invoke()
        super.onCancel(dialog)
    }

    fun setOnSelectDeliveryListener(listener: (PickUpOptionsType) -> Unit): OrderTypeBottomFragment =
        apply {
            _onSelectDeliveryListener = listener
        }

    fun setOnCancelListener(listener: () -> Unit): OrderTypeBottomFragment = apply {
        _onCancelListener = listener
    }

    fun setOpenHours(
        openingHours: List<WorkSpaceOpeningHour>?
    ): OrderTypeBottomFragment = apply {
        _openingHours = openingHours
    }

    /**
     * Defaults to false, so the group order row stays hidden unless isGroupOpeningEnable(true) is
     * called before layout.
     */
    private var _isGroupOpeningEnable: Boolean? = false

    fun isGroupOpeningEnable(
        enable: Boolean
    ): OrderTypeBottomFragment = apply {
        _isGroupOpeningEnable = enable
    }

    companion object {
        const val TAG = "OrderTypeBottomFragment"

        fun newInstance(
        ) = OrderTypeBottomFragment()
    }

    @Inject
    lateinit var repository: Repository

    override fun layoutColorChange(
        templateColor: Int?,
        groupColor: Int?
    ): Int? {
        return requireContext().mixColor(templateColor, groupColor)
    }
}
