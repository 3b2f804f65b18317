/*
 * Drives a VIP purchase screen by loading products and banner data into uiState, then running a
 * WeChat payment whose progress is published through payState. The order is startPaymentFlow,
 * which creates an order and emits LaunchWechatPay on events; then onWechatPayResult, called with
 * the client's result; then queryOrder, which confirms the order with the server. pendingVipTab
 * carries the chosen tab across these calls so verification knows which AppDataManager flag to
 * set.
 */
package com.ai.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ai.vip.api.OrderBody
import com.ai.vip.api.PayState
import com.ai.vip.api.Product
import com.ai.vip.api.QueryOrderBody
import com.ai.vip.api.VipRepository
import com.ai.vip.api.VipTab
import com.privelor.network.io
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.DeviceUtil
import com.privelor.utility.pay.PayUtil
import com.privelor.utility.pay.WechatPayResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class VipViewModel @Inject constructor(
    private val repository: VipRepository
): ViewModel() {

    private val _uiState = MutableStateFlow(VipUiState())
    val uiState: StateFlow<VipUiState> = _uiState.asStateFlow()

    private val _payState = MutableStateFlow<PayState>(PayState.Idle)
    val payState: StateFlow<PayState> = _payState.asStateFlow()

    private val _events = MutableSharedFlow<VipEvent>()
    val events: SharedFlow<VipEvent> = _events.asSharedFlow()

    /**
     * Set by startPaymentFlow and read only after server verification; a second payment started
     * before then overwrites it.
     */
    private var pendingVipTab: VipTab = VipTab.VIP

    fun getProduct() {
        viewModelScope.launch {
            // Both a thrown error and null data end the coroutine quietly, leaving uiState
            // unchanged.
            val resp = runCatching { io { repository.getProducts() } }.getOrNull() ?: return@launch
            val products = resp.data ?: return@launch

            // Selection resets to the first product, or null when the list is empty.
            _uiState.update {
                it.copy(
                    products = products.productList,
                    selectedProduct = products.productList.firstOrNull(),
                    productData = products
                )
            }
        }
    }
    fun selectProduct(product: Product?) {
        _uiState.update { it.copy(selectedProduct = product) }
    }
    fun getVipBanner() {
        viewModelScope.launch {
            val resp = runCatching { io { repository.getMixClient() } }.getOrNull() ?: return@launch
            val mixClient = resp.data ?: return@launch
            _uiState.update { it.copy(vipBannerData = mixClient) }
        }
    }
    fun startPaymentFlow(tab: VipTab) {
        pendingVipTab = tab
        viewModelScope.launch {
            // Clears any earlier failure or success before a new attempt begins.
            _payState.value = PayState.Idle
            try {
                createOrder()
            } catch (e: Throwable) {
                _payState.value = PayState.PayFailure(
                    e.message ?: "Unknown error"
                )
            }
        }
    }

    fun onWechatPayResult(result: WechatPayResult) {
        when (result) {
            is WechatPayResult.Failure -> _payState.value = PayState.PayFailure(result.message ?: "支付失败")
            WechatPayResult.Cancel -> _payState.value = PayState.PayFailure("用户取消支付")
            WechatPayResult.Success -> {
                // The client-side success is provisional; queryOrder then sets Verifying and the
                // server status decides the final state.
                _payState.value = PayState.PaySuccess(true)
                queryOrder()
            }
        }
    }

    private fun queryOrder() {
        viewModelScope.launch {
            _payState.value = PayState.Verifying
            val result = runCatching {
                val resp = io { repository.queryOrder(body = QueryOrderBody(PayUtil.tradeNo)) }
                // A missing body or status is turned into a failure, so it reaches onFailure
                // below.
                resp.data?.status ?: error("订单查询失败")
            }

            result.onSuccess {
                // Only status 3 grants access; any other value, such as 1, ends in PayFailure
                // without changing AppDataManager.
                if (it == 3) {
                    when (pendingVipTab) {
                        VipTab.VIP -> {
                            AppDataManager.setUserVIP(1)
                        }
                        VipTab.AI_VIP -> {
                            AppDataManager.setAiEnhanceStatus(1)
                        }
                    }
                    _payState.value = PayState.VerifySuccess(it.toString())
                } else {
                    _payState.value = PayState.PayFailure("支付未完成")
                }
            }
            result.onFailure {
                _payState.value = PayState.PayFailure(it.message ?: "订单查询失败")
            }
        }
    }

    private suspend fun createOrder() {
        // A missing product and a missing productId fail with the same message, which
        // startPaymentFlow reports.
        val product = _uiState.value.selectedProduct
            ?: error("未选择商品")
        val productId = product.productId
            ?: error("未选择商品")

        val resp = io {
            repository.createOrder(
                body = OrderBody(
                    payType = "wxpay",
                    did = DeviceUtil.did,
                    productId = productId
                )
            )
        }
        val wxPay = resp.data?.wxPay
            ?: error("创建订单失败")

        // With no tradeNo in the response, the state still advances, carrying an empty string.
        _payState.value = PayState.OrderCreated(resp.data?.tradeNo ?: "")
        // A SharedFlow without replay reaches only collectors active now, so a screen not yet
        // collecting misses this launch event.
        _events.emit(VipEvent.LaunchWechatPay(wxPay = wxPay, resp.data?.tradeNo?: ""))
    }

    /**
     * Replaces the list and the selection together, dropping any earlier choice; productData is
     * left as loaded.
     */
    fun setVisibleProducts(products: List<Product>) {
        _uiState.update {
            it.copy(
                products = products,
                selectedProduct = products.firstOrNull()
            )
        }
    }
}
