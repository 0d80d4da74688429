/*
 * Shows one loyalty card: the header image, a vertical score bar filled in proportion to the
 * points earned, a marker for each reward placed along that bar, and the texts and redeem button
 * of the selected reward. Arguments are read in onAttach, and the detail is requested again on
 * every resume. render then picks one of three cases: loading, loyalty switched off, or the full
 * card. Step markers are drawn only after the header image is handled, and on the first render the
 * score bar and details wait 200 ms so their containers have a height. Taps on a marker, the
 * redeem button or the info icon go through the view model, and its observers show a snackbar, an
 * expiry sheet or the redeem bottom sheet.
 */
package be.weltedex.feature.home.tabLoyalty.loyaltyDetail

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import be.weltedex.R
import be.weltedex.base.BaseFragmentState
import be.weltedex.coreSDK.extensions.backgroundTint
import be.weltedex.coreSDK.extensions.gone
import be.weltedex.coreSDK.extensions.invisible
import be.weltedex.coreSDK.extensions.navigate
import be.weltedex.coreSDK.extensions.popBackStack
import be.weltedex.coreSDK.extensions.setVisibility
import be.weltedex.coreSDK.extensions.smoothVisible
import be.weltedex.coreSDK.extensions.textFormatDisplay
import be.weltedex.coreSDK.extensions.toPx
import be.weltedex.coreSDK.extensions.viewBinding
import be.weltedex.coreSDK.extensions.visible
import be.weltedex.coreSDK.extensions.setOnClickListener
import be.weltedex.coreSDK.utils.SimpleAnimationListener
import be.weltedex.data.model.response.loyalty.Loyalty
import be.weltedex.data.model.response.loyalty.Reward
import be.weltedex.data.model.response.loyalty.backgroundOfReward
import be.weltedex.data.model.response.loyalty.canShowIconReward
import be.weltedex.data.model.response.workspace.firstGalleryPath
import be.weltedex.databinding.ItemStepLoyaltyBinding
import be.weltedex.databinding.LoyaltyDetailFragmentBinding
import be.weltedex.extensions.showSnackBar
import be.weltedex.feature.home.tabCart.dialog.NotifyConfirmSheet
import be.weltedex.feature.home.tabLoyalty.bottomSheetDiaog.LoyaltyBottomSheet
import be.weltedex.template.utils.getColorStateEnableList
import be.weltedex.template.utils.isAppGeneral
import be.weltedex.template.utils.isDarkModelEnable
import be.weltedex.template.utils.mixColor
import be.weltedex.widget.textView.CenteredImageSpan
import be.weltedex.widget.utils.ResizeAnimation

import coil.load
import coil.request.CachePolicy
import coil.size.Scale

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay

@AndroidEntryPoint
class LoyaltyDetail :
    BaseFragmentState<LoyaltyDetailState, LoyaltyDetailVM, LoyaltyDetailFragmentBinding>(R.layout.loyalty_detail_fragment) {

    companion object {
        const val LOYALTY_ID                 = "loyalty.id"
        const val IS_TEMPLATE                = "loyalty.is_template"
        const val WORKSPACE_ID               = "loyalty.workspace_id"

        /**
         * Writes only LOYALTY_ID, so onAttach reads the defaults for the other keys: _isTemplate
         * is false and _workspaceId is null.
         */
        fun newInstance(id: Long) = LoyaltyDetail().apply {
            arguments = Bundle().apply {
                putLong(LOYALTY_ID, id)
            }
        }

        /**
         * Writes only IS_TEMPLATE, so the loyalty id reads as 0 and the workspace id as null.
         */
        fun newInstance(isTemplate: Boolean = false) = LoyaltyDetail().apply {
            arguments = Bundle().apply {
                putBoolean(IS_TEMPLATE, isTemplate)
            }
        }
    }

    // region PROPERTY
    private val imageHeight by lazy { resources.getDimension(R.dimen.product_image_height).toInt() }
    /**
     * Screen width in pixels, used as both the start and end width of the header resize animation.
     */
    private val screenWidth by lazy { ScreenUtils.getScreenWidth().toFloat() }
    /**
     * Side length of the square bounds given to the info icon after the reward title.
     */
    private val _infoIconSize by lazy { 22.toPx() }
    private var _isTemplate: Boolean = false
    /**
     * Last header photo that was loaded with the fade-in, so a re-render showing the same photo
     * skips the animation.
     */
    private var _oldPhoto: String? = null
    private var _primaryColor: Int = 0
    /**
     * Refreshed on every resume, and read by drawReward and by the step marker tints.
     */
    var isDarkMode = false
    /**
     * Last height given to scoreView, so animateScoreView changes its layout params only when the
     * height really changes.
     */
    private var oldScoreHeight: Int = 0
    // endregion

    // region ViewBinding
    override val binding by viewBinding(LoyaltyDetailFragmentBinding::bind)
    // endregion

    // region ViewModel
    override val viewModel by viewModels<LoyaltyDetailVM>()
    // endregion

    // region LifeCycleFun
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If there are no arguments, every field keeps its default.
        arguments?.let {
            _loyaltyId = it.getLong(LOYALTY_ID)
            _isTemplate = it.getBoolean(IS_TEMPLATE)
            // getLong returns 0 when the key is missing, and takeIf turns that 0, or any negative
            // id, into null, which the view model gets as no restaurant.
            _workspaceId = it.getLong(WORKSPACE_ID).takeIf { id -> id > 0 }
        }
    }

    private var _loyaltyId = -1L
    /** The restaurant of the card tapped in the loyalty list; null shows the template restaurant's. */
    private var _workspaceId: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFakeStatusBar(binding.fakeStatusBar)
    }

    private var _firstLoad = true
    override fun onResume() {
        super.onResume()
        // Read before the request so that renders caused by this load use the current theme.
        isDarkMode = resources.isDarkModelEnable()
        // The flag is true only on the first resume; each later resume loads the detail again with
        // false.
        viewModel.getLoyaltyDetail(_firstLoad, _workspaceId)
        _firstLoad = false
    }
    // endregion

    // region InitView
    override fun initViews() {
        // The back button shows only when isAppGeneral() is true.
        binding.btnBack.setVisibility(isAppGeneral())
        binding.btnBack.setOnClickListener { popBackStack() }
        binding.btnLoyaltyGetCoupon.setOnClickListener {
            viewModel.useRewardRedeem()
        }
    }
    // endregion

    // region ApiUtils
    private fun showRedeemDialog(reward: Reward) {
        // Opens the redeem bottom sheet with the reward's formatted expiry date (null if it has
        // none) and the user's email held by the view model.
        navigate(
            R.id.tabLoyaltyBottomSheetTemplate,
            args = LoyaltyBottomSheet.withArguments(
                reward.expireDate?.textFormatDisplay(),
                viewModel.email
            )
        )
    }
    // endregion

    // region Observe
    override fun observeVM() {
        // A null message shows nothing.
        viewModel.message.observe(viewLifecycleOwner) { msg ->
            if (null != msg)
                showSnackBar(binding.root, messageText = msg)
        }

        // The confirm sheet only dismisses itself on submit; it starts no other action.
        viewModel.messageExpire.observe(viewLifecycleOwner) { msg ->
            if (null != msg) {
                NotifyConfirmSheet().setContentDisplay(msg)
                    .setOnSubmitListener { it.dismiss() }
                    .show(childFragmentManager, "NotifyConfirmSheet")
            }
        }

        // The pair holds a reward and a flag; the sheet opens only when the flag is true and the
        // reward is not null.
        viewModel.showPopupPhysical.observe(viewLifecycleOwner) { pair ->
            if (pair.second)
                pair.first?.let { showRedeemDialog(it) }
        }
    }
    // endregion

    // region UniqueFun
    @SuppressLint("SetTextI18n")
    override fun render(state: LoyaltyDetailState) {
        with(state) {
            // Returns early, so while loading every other view keeps what it showed before.
            if (isLoading) {
                binding.loadingProgress.visible()
                return
            }
            binding.loadingProgress.invisible()

            // Only an explicit false shows the off block; null falls through to the card.
            if (isEnableLoyalty == false) {
                binding.blockLoyaltyOff.visible()
                binding.blockLoyaltyDetail.invisible()
                // The restaurant name goes into an HTML string, and a missing name becomes an
                // empty string.
                binding.loyaltyMessage.text = HtmlCompat.fromHtml(getString(R.string.template_loyalty_off, restaurantDetail?.name ?: ""), HtmlCompat.FROM_HTML_MODE_LEGACY)
                BarUtils.addMarginTopEqualStatusBarHeight(binding.blockLoyaltyOff)
                return
            }
            // With loyalty on but no card data, nothing more is drawn.
            val loyalty = loyalty ?: return
            // The step markers are drawn from inside this call, after the header image case is
            // settled.
            showAppbarImage(loyalty, rewardsData, rewardSelected)

            binding.blockLoyaltyOff.invisible()
            binding.blockLoyaltyDetail.visible()
            binding.txtTitle.text = loyalty.workspace?.name
            // Both values are cut to whole numbers, so 45.7 points out of 120.0 shows as "45/120".
            binding.txtProcess.text = "${loyalty.point.toLong()}/${loyalty.highestPoint.toLong()}"

            // On the first render, the score bar starts 200 ms after the fade-in begins, so
            // scoreViewBg has a measured height when animateScoreView reads it. The wait runs on the
            // view's lifecycle: a card left before then draws nothing into a view that is gone.
            if (loadScoreView == false) {
                binding.scoreViewBg.run {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        delay(200)
                        animateScoreView(loyalty.point, loyalty.highestPoint)
                    }
                    smoothVisible(350)
                    viewModel.loadScoreWithAnimation()
                }
            } else {
                // Later renders animate at once, as scoreViewBg already has its height by then.
                animateScoreView(loyalty.point, loyalty.highestPoint)
            }
            // The detail block follows the same pattern: on the first render drawReward waits 200
            // ms behind a 400 ms fade-in, and after that it runs at once.
            if (loadDetailView == false) {
                binding.detailContainer.run {
                    viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                        delay(200)
                        drawReward(rewardSelected, loyalty)
                    }
                    smoothVisible(400)
                    viewModel.loadDetailViewAnimation()
                }
            } else drawReward(rewardSelected, loyalty)
        }
    }

    override fun layoutColorChange(templateColor: Int?, groupColor: Int?): Int? {
        // If mixColor gives null, no view is tinted and null is returned.
        return requireContext().mixColor(templateColor, groupColor)?.also { newColor ->
            binding.scoreView.backgroundTint(newColor)
            binding.fakeStatusBar.backgroundTint(newColor)
            binding.customToolBar.backgroundTint(newColor)
            binding.txtLoyaltyCredits.setTextColor(newColor)
        }
    }

    private fun showAppbarImage(
        loyalty: Loyalty,
        rewards: List<Reward>?,
        rewardSelected: Reward?,
    ) {
        // With neither a reward photo nor a gallery image, the header is hidden and the steps are
        // drawn at once.
        if (rewardSelected?.photo == null && loyalty.workspace?.firstGalleryPath() == null) {
            binding.imgAppbar.gone()
            drawStepLoyalty(loyalty, rewards, rewardSelected)
            return
        }
        // The selected reward's photo wins over the restaurant's first gallery image.
        val newPhoto =
            rewardSelected?.photo
                ?: loyalty.workspace?.firstGalleryPath()

        // Same photo as last time: the image is loaded again without the fade and the steps are
        // drawn right away.
        if (newPhoto == _oldPhoto) {
            binding.imgAppbar.visible()
            binding.imgAppbar.load(_oldPhoto) {
                lifecycle(viewLifecycleOwner)
                scale(Scale.FILL)
                crossfade(true)
                fallback(R.drawable.ic_no_img)
                placeholder(R.drawable.ic_no_img)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            drawStepLoyalty(loyalty, rewards, rewardSelected)
            return
        }
        if (newPhoto != null) {
            binding.imgAppbar.invisible()
            //create animation
            val animation = AlphaAnimation(0.0f, 1.0f)
            animation.duration = 400
            animation.fillAfter = true
            animation.isFillEnabled = true
            animation.interpolator = DecelerateInterpolator()

            // The fade sits in a set with its own interpolator, and the set's listener is what
            // starts drawing the steps.
            val animationSet = AnimationSet(true)
            animationSet.isFillEnabled = true
            animationSet.interpolator = AnticipateOvershootInterpolator()
            // The listener touches only the view it animates, as the animation may start after the
            // fragment's view is gone (the user left the card), with no binding left.
            val imgAppbar = binding.imgAppbar
            animationSet.setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationStart(p0: Animation?) {
                    imgAppbar.visible()
                    // Posted to the image view's queue, so the markers are drawn after this start
                    // callback returns rather than inside it.
                    imgAppbar.post { drawStepLoyalty(loyalty, rewards, rewardSelected) }
                }
            })
            animationSet.addAnimation(animation)
            binding.imgAppbar.startAnimation(animationSet)
            binding.imgAppbar.load(newPhoto) {
                lifecycle(viewLifecycleOwner)
                scale(Scale.FILL)
                crossfade(true)
                fallback(R.drawable.ic_no_img)
                placeholder(R.drawable.ic_no_img)
                diskCachePolicy(CachePolicy.ENABLED)
            }
            // Recorded so that the next render with this photo takes the path without animation.
            _oldPhoto = newPhoto
        } else {
            binding.imgAppbar.gone()
            binding.imgAppbar.post { drawStepLoyalty(loyalty, rewards, rewardSelected) }
        }
    }

    private fun createScaleAnimation(newHeaderHeight: Float): Animation {
        val resizeAnimation =
            ResizeAnimation(binding.imgAppbar, newHeaderHeight, 0f, screenWidth, screenWidth, 200)
        resizeAnimation.setAnimationListener(object : SimpleAnimationListener() {

            override fun onAnimationEnd(p0: Animation?) {
                // When the resize ends, the header gets fixed pixel params of screen width by the
                // new height and then fades in.
                binding.imgAppbar.layoutParams = ConstraintLayout.LayoutParams(
                    screenWidth.toInt(),
                    newHeaderHeight.toInt()
                )
                binding.imgAppbar.requestLayout()
                binding.imgAppbar.smoothVisible()
            }
        })
        return resizeAnimation
    }

    @SuppressLint("SetTextI18n")
    fun drawReward(reward: Reward?, loyalty: Loyalty) {
        // The info icon is added only when canShowIconReward() allows it for this reward; a null
        // reward gives an empty title.
        binding.txtLoyaltyTitle.showInfoIconAndText(reward?.title.orEmpty(), reward.canShowIconReward())

        // A score of 0 uses its own string; any other score uses the plural form, so 1 and 5 can
        // read differently. A null reward gives empty text.
        binding.txtLoyaltyCredits.text = reward?.run {
            if (score == 0) getString(R.string.format_score_credits_zero) else resources.getQuantityString(
                R.plurals.format_score_credits, score, score
            )
        }.orEmpty()

        // The description line shows only for type 1 rewards.
        binding.txtLoyaltyName.run {
            if (reward?.type == 1) visible() else gone()
        }
        binding.txtLoyaltyName.text = reward?.description.orEmpty()

        // A null reward clears both texts but leaves the button's enabled state as it was.
        when {
            reward == null -> {
                binding.txtLoyaltyDes.text = ""
                binding.btnLoyaltyGetCoupon.text = ""
            }
            reward.type == 1 -> {
                // For type 1 the reward value is formatted as a discount; a null value gives empty
                // text.
                binding.txtLoyaltyDes.text = reward.reward.takeIf { null != it }
                    ?.let { getString(R.string.format_value_discount_loyalty, it) }.orEmpty()
            }
            else -> {
                binding.txtLoyaltyDes.text = reward.description.orEmpty()
            }
        }
        // Button state, checked in this order: not enough points, then already redeemed and not
        // repeatable, else redeemable.
        reward?.also { r ->
            when {
                r.score > loyalty.point   -> {
                    // With repeat at 1 or more the button shows the points still needed, cut to a
                    // whole number: a 100 score with 60.5 points shows 39.
                    if (r.repeat >= 1)
                        binding.btnLoyaltyGetCoupon.text =
                            getString(
                                R.string.text_need_score_to_use_loyalty,
                                (r.score - loyalty.point).toInt()
                            )
                    else binding.btnLoyaltyGetCoupon.setText(R.string.text_already_redeemed)
                    binding.btnLoyaltyGetCoupon.isEnabled = false
                }
                // Reached only when the points are enough; a reward that is redeemed and not
                // repeatable stays disabled.
                r.isRedeem == true && r.repeat < 1 -> {
                    binding.btnLoyaltyGetCoupon.setText(R.string.text_already_redeemed)
                    binding.btnLoyaltyGetCoupon.isEnabled = false
                }
                else                      -> {
                    binding.btnLoyaltyGetCoupon.setText(R.string.text_redeem)
                    binding.btnLoyaltyGetCoupon.isEnabled = true
                    // In dark mode the enabled button is given a color state list from
                    // primaryColor and a grey.
                    if (isDarkMode) binding.btnLoyaltyGetCoupon.backgroundTintList =
                        getColorStateEnableList(primaryColor, ContextCompat.getColor(requireContext(), R.color.grey_500_LOYALTY))
                }
            }
        }
    }

    fun animateScoreView(value: Double = 0.0, highestPoint: Double) {
        val body = binding.scoreViewBg
        val height = body.height
        val view = binding.scoreView
        val layoutParams = view.layoutParams
        // The fill ratio is points over the top score, capped at 1, and a top score of 0 divides
        // by 1 instead, so it cannot be NaN or infinite.
        var h = (value / (if (highestPoint == 0.0) 1.0 else highestPoint)).let { if (it >= 1) 1.0 else it }
        // Example: a 400 px background with 30 of 120 points gives 0.25, so the bar is 100 px
        // high. A background not yet laid out has height 0, which gives 0 px.
        val scoreHeight = (height * h).toInt()
        if (scoreHeight != oldScoreHeight) {
            oldScoreHeight = scoreHeight
            layoutParams.height = scoreHeight
            view.layoutParams = layoutParams
        }
        // Scales Y from 0 to 1 about the view's own bottom edge, so the bar grows upward from the
        // base.
        val translate = ScaleAnimation(
            1f, 1f, 0f, 1f, Animation.ABSOLUTE, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        translate.duration = 350
        translate.fillAfter = true
        translate.isFillEnabled = true
        translate.interpolator = AccelerateDecelerateInterpolator()
        // The bar is made visible when the animation starts, so it does not flash at full height
        // first.
        translate.setAnimationListener(object : SimpleAnimationListener() {
            override fun onAnimationStart(p0: Animation?) {
                view.visibility = View.VISIBLE
            }
        })
        // The animation is set on the view and started directly; after it ends, fillAfter keeps
        // the final scale.
        view.animation = translate
        view.animation.start()
    }

    fun drawStepLoyalty(
        loyalty: Loyalty,
        rewards: List<Reward>?,
        rewardSelected: Reward?,
    ) {
        // Runs on the fragment's lifecycle scope and waits while the fragment is not resumed; the
        // container is cleared first, so each call rebuilds every marker.
        lifecycleScope.launchWhenResumed {
            binding.containerStep.removeAllViews()
            val highestPoint = loyalty.highestPoint
            // The bar's measured height sets how far each marker sits from the top, so this needs
            // scoreViewBg to be laid out.
            val length = binding.scoreViewBg.measuredHeight
            val rewardLength = rewards?.size ?: 0
            var pos = -1
            // A reward scoring above highestPoint is skipped, as return@forEachIndexed only moves
            // on to the next reward.
            rewards?.forEachIndexed { index, reward ->
                if (highestPoint >= reward.score) {
                    pos = reward.score
                } else return@forEachIndexed
                LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_step_loyalty, binding.containerStep, false)
                    .apply {
                        val item = ItemStepLoyaltyBinding.bind(this)
                        item.root.id = ViewCompat.generateViewId()
                        val mLp: FrameLayout.LayoutParams =
                            item.root.layoutParams as FrameLayout.LayoutParams
                        val itemScore = reward.score
                        // Margin equals length times (highest minus score) over highest, so a
                        // reward at the top score sits at 0. With length 400 and highest 120, a
                        // score of 30 gets 300 px. The division runs only when score is below
                        // highest, so a highest of 0 never reaches it for scores of 0 or more.
                        mLp.topMargin =
                            if (itemScore < highestPoint) {
                                (length * (highestPoint - itemScore) / highestPoint).toInt()
                            } else 0
                        item.root.layoutParams = mLp
                        // Numbers count down through the list: the first of 4 rewards is labeled
                        // 4.
                        item.step.text = (rewardLength - index).toString()
                        // mutate() keeps this tint off the other markers that share the same
                        // background drawable.
                        item.step.background.mutate().apply {
                            setTint(reward.backgroundOfReward(requireContext(), isDarkMode, rewardSelected, loyalty.point))
                        }

                        // A tap hands this reward to saveRewardSelected, passing a 500 ms time to
                        // the click extension.
                        setOnClickListener(time = 500L) { viewModel.saveRewardSelected(reward) }
                        binding.containerStep.addView(this)
                    }
            }
        }
    }

    private fun TextView.showInfoIconAndText(
        newText: String,
        showIcon: Boolean
    ) {
        // The text is set plain first, so without an icon any old span is gone.
        text = SpannableString(newText)
        if (!showIcon) return
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens the sheet for the reward selected in the view model state at tap time, not
                // one captured when the span was made.
                viewModel.stateValue.rewardSelected?.let {
                    showRedeemDialog(it)
                }
            }
        }
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_loyalty_done)
        drawable?.let {
            // Without a primary color the drawable keeps its own color; the bounds are set either
            // way.
            val color = primaryColor
            if (null != color)
                DrawableCompat.setTint(DrawableCompat.wrap(it), color)
            it.setBounds(0, 0, _infoIconSize, _infoIconSize)
        }
        // If the drawable could not be loaded, the span is built from the resource id instead.
        val imageSpan =
            if (null == drawable) CenteredImageSpan(
                requireContext(),
                R.drawable.ic_loyalty_done
            ) else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
            else CenteredImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)

        val cs = SpannableStringBuilder(text)
        // The image and click spans both cover the final space, so a tap on the icon fires the
        // click.
        cs.append("\t ")
        cs.setSpan(imageSpan, cs.length - 1, cs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        cs.setSpan(clickableSpan, cs.length - 1, cs.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        text = cs
        // ClickableSpan gets taps only with a movement method such as LinkMovementMethod.
        movementMethod = LinkMovementMethod.getInstance()
    }

    // endregion
}
