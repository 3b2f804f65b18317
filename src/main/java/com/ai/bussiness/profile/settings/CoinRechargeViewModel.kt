/*
 * Drives a coin recharge screen: it loads purchasable gold products into a UI state flow and runs
 * a WeChat payment through order creation, app launch and server verification. Network calls run
 * in viewModelScope wrapped in io, and runCatching turns each failure into a state instead of
 * letting it propagate. payState moves from Idle to OrderCreated, then, once the UI reports the
 * SDK result through onWechatPayResult, to PaySuccess, Verifying and finally VerifySuccess or
 * PayFailure. The UI must collect events to open the payment app, because that step only emits
 * LaunchWechatPay.
 */
package com.ai.bussiness.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ai.vip.api.OrderBody
import com.ai.vip.api.PayState
import com.ai.vip.api.Product
import com.ai.vip.api.QueryOrderBody
import com.ai.vip.api.VipRepository
import com.privelor.network.io
import com.privelor.utility.app.DeviceUtil
import com.privelor.utility.pay.PayUtil
import com.privelor.utility.pay.WechatPayResult

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import javax.inject.Inject

class CoinRechargeViewModel @Inject constructor(
    private val repository: VipRepository,
) : ViewModel() {
    /**
     * Starts in a loading state so the screen shows progress before loadProducts is first called.
     */
    private val _uiState = MutableStateFlow(CoinRechargeUiState(isLoading = true))
    val uiState: StateFlow<CoinRechargeUiState> = _uiState.asStateFlow()

    private val _payState = MutableStateFlow<PayState>(PayState.Idle)
    val payState: StateFlow<PayState> = _payState.asStateFlow()

    /**
     * With no replay or buffer, an event emitted while nobody collects is dropped, and emit waits
     * until every active collector has received it.
     */
    private val _events = MutableSharedFlow<CoinRechargeEvent>()
    val events: SharedFlow<CoinRechargeEvent> = _events.asSharedFlow()

    fun loadProducts() {
        viewModelScope.launch {
            // Clears any previous error so a retry does not show a stale message while loading.
            _uiState.update { it.copy(isLoading = true, error = null) }
            val result = runCatching {
                io { repository.getGoldProducts() }
            }

            result.onSuccess { response ->
                val products = response.data?.productList.orEmpty()
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        products = products,
                        error = if (products.isEmpty()) "\u6682\u65e0\u53ef\u8d2d\u4e70\u5546\u54c1" else null,
                    )
                }
            }.onFailure { error ->
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = error.message ?: "\u5546\u54c1\u52a0\u8f7d\u5931\u8d25",
                    )
                }
            }
        }
    }

    fun onWechatPayResult(result: WechatPayResult) {
        when (result) {
            WechatPayResult.Success -> {
                _payState.value = PayState.PaySuccess(true)
                // Verification uses the trade number held by PayUtil, not the one sent in the
                // launch event.
                queryOrder(PayUtil.tradeNo)
            }
            WechatPayResult.Cancel -> _payState.value = PayState.PayFailure("\u7528\u6237\u53d6\u6d88\u652f\u4ed8")
            is WechatPayResult.Failure -> _payState.value = PayState.PayFailure(result.message ?: "\u652f\u4ed8\u5931\u8d25")
        }
    }

    /**
     * Starts the payment flow for the given product.
     */
    fun startPaymentFlow(product: Product) {
        viewModelScope.launch {
            // Resets any earlier result so each new attempt starts from Idle.
            _payState.value = PayState.Idle
            runCatching {
                createOrder(product)
            }.onFailure { error ->
                _payState.value = PayState.PayFailure(error.message ?: "\u652f\u4ed8\u5931\u8d25")
            }
        }
    }

    private suspend fun createOrder(product: Product) {
        val response = io {
            repository.createOrder(
                OrderBody(
                    "wxpay",
                    DeviceUtil.getDid(),
                    product.productId,
                ),
            )
        }
        // A missing data or wxPay payload throws through error(), and startPaymentFlow's
        // runCatching turns that into PayFailure with this message.
        val data = response.data ?: error("\u521b\u5efa\u8ba2\u5355\u5931\u8d25")
        val wxPay = data.wxPay ?: error("\u521b\u5efa\u8ba2\u5355\u5931\u8d25")
        val tradeNo = data.tradeNo
        // Published before the launch event so observers see the order's trade number even if no
        // collector takes the event.
        _payState.value = PayState.OrderCreated(tradeNo = tradeNo)
        _events.emit(CoinRechargeEvent.LaunchWechatPay(wxPay = wxPay, tradeNo = tradeNo))
    }

    private fun queryOrder(tradeNo: String) {
        viewModelScope.launch {
            _payState.value = PayState.Verifying
            runCatching {
                val response = io { repository.queryOrder(QueryOrderBody(tradeNo = tradeNo)) }
                val data = response.data ?: throw IllegalStateException("\u8ba2\u5355\u67e5\u8be2\u5931\u8d25")
                // Any status other than 3, including an SDK success whose order is not yet marked
                // paid on the server, ends in PayFailure.
                data.status
            }.onSuccess { status ->
                // Status 3 is treated as a completed payment
                _payState.value = if (status == 3) PayState.VerifySuccess(status.toString()) else PayState.PayFailure("\u652f\u4ed8\u672a\u5b8c\u6210")
            }.onFailure { error ->
                _payState.value = PayState.PayFailure(error.message ?: "\u8ba2\u5355\u67e5\u8be2\u5931\u8d25")
            }
        }
    }
}
