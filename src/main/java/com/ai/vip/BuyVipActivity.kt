/*
 * Runs the membership purchase screen, which has two tabs, each with its own banner and product
 * list, and hands payment to a view model. onCreate reads the launch extras, requests products and
 * banners, and wires the click listeners. initView starts four lifecycle-bound collectors: UI
 * state, payment state, one-off events and WeChat Pay callbacks. All rendering reads the shared
 * selectedTab field, and selectTab refreshes the button, tab colors, indicator, banner and product
 * list from it. Activate starts the payment flow, and LaunchWechatPay opens the SDK. The SDK
 * result goes back to the view model, whose payState then closes loading and shows a toast.
 */
package com.ai.vip

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.common.router.RouterUtils
import com.ai.profile.api.IUserSessionService
import com.ai.vip.api.PayState
import com.ai.vip.api.ProductData
import com.ai.vip.api.VipBannerData
import com.ai.vip.api.VipTab
import com.ai.vip.databinding.ActivityBuyVipBinding
import com.privelor.about.IAboutApi
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.ui.hideLoading
import com.privelor.commonui.ui.showLoading
import com.privelor.commonui.ui.updateLoading
import com.privelor.home.api.IAppConfigProvider
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.pay.PayUtil
import com.privelor.utility.pay.WechatPayEventDispatcher
import com.privelor.utility.pay.WechatPayParams
import com.privelor.utility.storage.MMKVUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.R

/**
 * 会员购买页。
 */
@AndroidEntryPoint
class BuyVipActivity :Hilt_BuyVipActivity<ActivityBuyVipBinding, VipViewModel>(){
    /** 0=VIP，1=AI VIP */
    private var selectedTab = TAB_VIP
    /**
     * Last product data applied, compared by equality with each uiState emission so that tab
     * selection and list rendering rerun only when the data changes.
     */
    private var productData: ProductData? = null
    /**
     * Last banner data seen; while it is null, loadBanner falls back to MMKV-cached URLs or the
     * default banner.
     */
    private var vipBannerData: VipBannerData? = null
    /**
     * Entry toast text from the launching intent, shown on the first window focus and then
     * cleared.
     */
    private var pendingEntryToast: String? = null
    /**
     * Captured on each activate tap from the chosen tab's membership flag, so the success toast
     * says renewal rather than activation; payment results never change it.
     */
    private var pendingRenewal = false
    @Inject
    lateinit var aboutApi: IAboutApi
    @Inject
    lateinit var appConfigProvider: IAppConfigProvider
    @Inject
    lateinit var userSessionService: IUserSessionService
    /** 仅控制首次进入时选中的 Tab，后续保持用户当前切换结果。*/
    private var requestedInitialTab: Int? = null

    companion object {

        private const val DEFAULT_VIP_BANNER =
            "https://images.example/pic/vipbanner_3x.png"
        private const val EXTRA_INITIAL_TAB = "extra_initial_tab"
        private const val EXTRA_TOAST_MESSAGE = "extra_toast_message"
        private const val TAB_VIP = 0
        private const val TAB_AI_VIP = 1
        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"

        /**
         * A null tab leaves the extra out, so readInitialTab returns null and the product data's
         * chooseTab decides; a null or blank toastMessage is also left out.
         */
        fun startActivity(context: Context, tab: VipTab? = null, toastMessage: String? = null) {
            val intent =
                Intent(context, BuyVipActivity::class.java).apply {
                    tab?.let { putExtra(EXTRA_INITIAL_TAB, it.toTabValue()) }
                    if (!toastMessage.isNullOrBlank()) {
                        putExtra(EXTRA_TOAST_MESSAGE, toastMessage)
                    }
                }
            context.startActivity(intent)
        }

        private fun VipTab.toTabValue(): Int =
            when (this) {
                VipTab.VIP -> TAB_VIP
                VipTab.AI_VIP -> TAB_AI_VIP
            }
    }

    override fun inflateBinding(): ActivityBuyVipBinding {
        return ActivityBuyVipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // 让 TabLayout 区域自动添加 StatusBar 高度
        StatusBarUtil.setStatusBarPadding(binding.tabContainer, this)
        // 等布局尺寸确定后，把底部焦点条放到当前 Tab。
        binding.tabContainer.post { updateTabIndicator(animate = false) }

        //状态栏高度给返回按钮
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(this)
        val layoutParams = binding.ivBack.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = statusBarHeight
        binding.ivBack.layoutParams = layoutParams

        // Sets the text at once from the cached membership flags, then again when the user info
        // refresh calls back.
        updateActivateButtonText()
        userSessionService.updateUserInfo {
            updateActivateButtonText()
        }

        // 1. 收产品列表 & banner
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { state ->

                    state.productData?.let {
                        if (it != productData) {
                            productData = it
                            // chooseTab 1 or 2 opens the AI VIP tab; any other value opens VIP.
                            val defaultTab = if (it.chooseTab == 1 || it.chooseTab == 2) TAB_AI_VIP else TAB_VIP
                            // The intent's tab wins only on the first product data; after it is
                            // cleared, any later change to the data reselects the tab from
                            // chooseTab.
                            selectTab(requestedInitialTab ?: defaultTab, animate = false, userInitiated = false)
                            requestedInitialTab = null
                        }
                    }

                    // Checked apart from products, so a banner-only change still reloads the
                    // image, including a change back to null.
                    if (state.vipBannerData != vipBannerData) {
                        vipBannerData = state.vipBannerData
                        loadBanner()
                    }
                }
            }
        }

// 支付状态：VerifySuccess / PayFailure → 关 loading 并提示
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.payState.collect { state ->
                    when (state) {
                        is PayState.OrderCreated -> updateLoading("创建订单中")
                        is PayState.PaySuccess -> hideLoading()
                        is PayState.VerifySuccess -> { // 验签通过 → 会员已开通，关 loading + 提示
                            hideLoading()
                            ToastUtils.showToast(
                                getString(if (pendingRenewal) R.string.vip_renewal_success else R.string.vip_activate_success)
                            )
                            // Refreshed immediately from cached flags and again after the user
                            // info reload, so the button can switch to the renewal text.
                            updateActivateButtonText()
                            userSessionService.updateUserInfo {
                                updateActivateButtonText()
                            }
                        }
                        is PayState.PayFailure ->  { // 支付失败 → 关 loading + 提示
                            hideLoading()
                            ToastUtils.showToast(state.error)
                        }
                        is PayState.Idle, is PayState.Verifying -> {}
                    }
                }
            }
        }

// 拉起微信支付：收到 VipEvent.LaunchWechatPay → 拉 SDK
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is VipEvent.LaunchWechatPay -> PayUtil.launchWechatPay(
                            WechatPayParams(
                                event.wxPay.appId, event.wxPay.partnerId, event.wxPay.prepayId,
                                event.wxPay.nonceStr, event.wxPay.timeStamp, event.wxPay.sign
                            ), event.tradeNo
                        )
                    }
                }
            }
        }

// 微信回调：WechatPayEventDispatcher 分发的结果 → 交给 ViewModel 并消费
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                WechatPayEventDispatcher.result.collect { result ->
                    result ?: return@collect
                    viewModel.onWechatPayResult(result)
                    WechatPayEventDispatcher.consume(result)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setImmersiveStatusBar(this, false)
        // Read before selectedTab is set, so the first banner and button text already follow the
        // requested tab.
        requestedInitialTab = readInitialTab()
        selectedTab = requestedInitialTab ?: TAB_VIP
        pendingEntryToast = intent.getStringExtra(EXTRA_TOAST_MESSAGE)
        viewModel.getProduct()
        viewModel.getVipBanner()

        binding.ivBack.setOnClickListener { onBackClick(it) }

        // Shows the cached or default banner before any banner data arrives.
        loadBanner()

        binding.tvVipTab.setOnClickListener{ onVipTabClick(it) }
        binding.tvAiVipTab.setOnClickListener{ onAiVipTabClick(it) }
        binding.btnActivate.setOnClickListener{ onActivateClick(it) }
        binding.tvPrivacyPolicy.setOnClickListener{ openPrivacyPolicy(it) }
        binding.tvUserAgreement.setOnClickListener{ openUserAgreement(it) }
        binding.tvContactUs.setOnClickListener{ openContactUs(it) }


        // 商品选中：通报给 ViewModel 记录当前选中商品
        binding.radioGroup.setOnItemSelectedListener { index ->
            viewModel.selectProduct(viewModel.uiState.value.products.getOrNull(index))
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // 入口提示只在页面首次获得焦点时显示一次
            pendingEntryToast?.let {
                // Cleared before showing, so later focus changes do not repeat the toast.
                pendingEntryToast = null
                ToastUtils.showToast(it)
            }
        }
    }

    private fun onVipTabClick(v: View) {
        selectTab(TAB_VIP, animate = true, userInitiated = true)
    }

    private fun onAiVipTabClick(v: View) {
        selectTab(TAB_AI_VIP, animate = true, userInitiated = true)
    }

    /**
     * A user tap clears requestedInitialTab, so the first product data falls back to chooseTab
     * instead of the intent's tab.
     */
    private fun selectTab(tab: Int, animate: Boolean, userInitiated: Boolean) {
        if (userInitiated) {
            requestedInitialTab = null
        }
        selectedTab = tab
        updateActivateButtonText()
        updateTabStyle()
        updateTabIndicator(animate)
        loadBanner()
        // Runs last and rebuilds the list from scratch, so the selection returns to the first
        // product whenever the tab changes.
        renderProducts()
    }

    private fun onBackClick(v: View) {
        finish()
    }

    private fun onActivateClick(v: View) {
        // Youth mode blocks the purchase before any loading is shown or any order is created.
        if (userSessionService.isYouthModeEnabled) {
            ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
            return
        }
        val tab = currentVipTab()
        // Example: on the AI VIP tab, if isAiEnhanceVip is true, a later VerifySuccess shows the
        // renewal string.
        pendingRenewal = isVipForTab(tab)
        showLoading("创建订单中")
        viewModel.startPaymentFlow(tab)
    }

    /** 隐私政策地址来自应用配置；主题配置为空时不跳转。 */
    private fun openPrivacyPolicy(v: View) {
        // Returns early when the theme config is null, even if a privacy config exists.
        appConfigProvider.getThemeConfig() ?: return
        appConfigProvider.getPrivacyConfig()?.privacyUrl?.let(RouterUtils::open)
    }

    private fun openUserAgreement(view: View) {
        appConfigProvider.getPrivacyConfig()?.userAgreementUrl?.let { RouterUtils.open(it) }
    }

    private fun openContactUs(view: View) {
        aboutApi.startAboutActivity(this)
    }

    private fun currentVipTab(): VipTab =
        if (selectedTab == TAB_AI_VIP) VipTab.AI_VIP else VipTab.VIP

    private fun renderProducts() {
        // The AI VIP tab lists gameProduct and VIP lists productList; missing data gives an empty
        // list, which leaves the radio group cleared.
        val source = if (selectedTab == TAB_AI_VIP) {
            productData?.gameProduct ?: emptyList()
        } else {
            productData?.productList ?: emptyList()
        }

        binding.radioGroup.clearItems()
        // 先告知 VM 当前可见的商品列表
        viewModel.setVisibleProducts(source)

        // The first item starts selected. formatPrice turns "¥30" into "30元" and leaves "30元"
        // unchanged.
        source.forEachIndexed { index, product ->
            binding.radioGroup.addItem(
                text = "${product.title}：${formatPrice(product.priceDesc)}",
                desc = product.desc,
                isSelected = index == 0
            )
        }
    }

    private fun isVipForTab(tab: VipTab): Boolean =
        when (tab) {
            VipTab.VIP -> AppDataManager.isVIP()
            VipTab.AI_VIP -> AppDataManager.isAiEnhanceVip()
        }

    private fun updateActivateButtonText() {
        binding.btnActivate.text = if (isVipForTab(currentVipTab())) {
            "续费"
        } else {
            "立即开通"
        }
    }

    /**
     * 当前只有两个 Tab，等分底部指示条宽度，移动距离始终是半个容器。
     */
    private fun updateTabIndicator(animate: Boolean) {
        // Example: a 600 px title row and a 60 px indicator give distance 300. The AI VIP tab then
        // lands at 300 + 120 = 420, and the VIP tab at 120. Before layout the width is 0, so the
        // call returns early, which is why initView also posts it.
        val distance = binding.tabTitles.width / 2f
        if (distance <= 0f) {
            return
        }
        val targetX = selectedTab * distance + (distance - binding.tabIndicator.width) / 2f
        binding.tabIndicator.animate()
            .translationX(targetX)
            .setDuration(if (animate) 180L else 0L)
            .start()
    }

    private fun updateTabStyle() {
        val activeColor = Color.parseColor("#F6EDDA")
        val inactiveColor = Color.parseColor("#99F6EDDA")
        binding.tvVipTab.setTextColor(if (selectedTab == TAB_VIP) activeColor else inactiveColor)
        binding.tvAiVipTab.setTextColor(if (selectedTab == TAB_AI_VIP) activeColor else inactiveColor)
    }

    private fun loadBanner() {
        // Fallback order: a non-blank server URL, then the MMKV-cached value, then the default
        // banner when the result is blank.
        val imageUrl = if (selectedTab == TAB_AI_VIP) {
            vipBannerData?.aiVipBanner?.ifBlank { null }
                ?: MMKVUtils.getMMKV(null).getString("aivipbanner", "") as String
        } else {
            vipBannerData?.vipBanner?.ifBlank { null }
                ?: MMKVUtils.getMMKV(null).getString("vipbanner", DEFAULT_VIP_BANNER) as String
        }

        Glide.with(this)
            .load(imageUrl.ifBlank { DEFAULT_VIP_BANNER })
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.vipBanner)
    }

    private fun readInitialTab(): Int? {
        if (!intent.hasExtra(EXTRA_INITIAL_TAB)) {
            return null
        }
        // Any value other than the two tab constants yields null, the same as an absent extra.
        return when (intent.getIntExtra(EXTRA_INITIAL_TAB, 0)) {
            TAB_VIP -> TAB_VIP
            TAB_AI_VIP -> TAB_AI_VIP
            else -> null
        }
    }

    /** 去掉“¥”前缀，并保证末尾带“元”。*/
    private fun formatPrice(priceDesc: String): String =
        priceDesc.removePrefix("¥").let { cleanPrice ->
            if (cleanPrice.endsWith("元")) cleanPrice else "${cleanPrice}元"
        }
}
