/*
 * Shows the coin recharge screen and runs WeChat payment for it. A product click goes to the view
 * model, which emits LaunchWechatPay events that are turned into a PayUtil call here. Results from
 * WechatPayEventDispatcher are passed back to the view model and then consumed. The view model's
 * payState drives the toasts, and a verified payment refreshes user info, copying
 * AppDataManager.userCoinNum into the balance state shown on screen.
 */
package com.ai.bussiness.profile.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import unnamed.R
import com.ai.bussiness.profile.settings.youth.isYouthModeEnabled
import com.ai.bussiness.profile.sync.UserInfoSyncer
import com.ai.vip.api.PayState
import com.privelor.utility.ToastUtils
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.pay.PayUtil
import com.privelor.utility.pay.WechatPayEventDispatcher
import com.privelor.utility.pay.WechatPayParams

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CoinRechargeFragment : Hilt_CoinRechargeFragment<CoinRechargeViewModel>() {
    companion object {
        private const val YOUTH_MODE_FORBIDDEN_TOAST = "青少年模式禁止使用该功能"
    }

    /**
     * Starts from the cached coin count, so a balance shows until a refresh callback overwrites
     * it.
     */
    private val coinBalance = mutableIntStateOf(AppDataManager.userCoinNum)

    override fun initView() {
        viewModel.loadProducts()
        // Updates the shown balance once the user info refresh reports back.
        UserInfoSyncer.updateUserInfo {
            coinBalance.intValue = AppDataManager.userCoinNum
        }
    }

    @Composable
    override fun ComposeContent() {
        val payState by viewModel.payState.collectAsStateWithLifecycle()
        // Keyed on Unit, so one collector lives as long as this composition and is cancelled when
        // it leaves.
        LaunchedEffect(Unit) {
            viewModel.events.collect { event ->
                when (event) {
                    is CoinRechargeEvent.LaunchWechatPay -> PayUtil.launchWechatPay(
                        WechatPayParams(
                            appId = event.wxPay.appId,
                            partnerId = event.wxPay.partnerId,
                            prepayId = event.wxPay.prepayId,
                            nonceStr = event.wxPay.nonceStr,
                            timeStamp = event.wxPay.timeStamp,
                            sign = event.wxPay.sign
                        ), event.tradeNo
                    )
                }
            }
        }
        LaunchedEffect(Unit) {
            WechatPayEventDispatcher.result.collect { result ->
                if (result != null) {
                    viewModel.onWechatPayResult(result)
                    // Consumed only after the view model has received the result.
                    WechatPayEventDispatcher.consume(result)
                }
            }
        }
        // Restarts only when payState changes, so a toast fires once per new state, not on each
        // recomposition.
        LaunchedEffect(payState) {
            when (payState) {
                is PayState.PayFailure -> ToastUtils.showToast((payState as PayState.PayFailure).error)
                is PayState.VerifySuccess -> {
                    ToastUtils.showToast(getString(R.string.coin_recharge_success))
                    // Refreshes user info after verification so the balance includes the credited
                    // coins.
                    UserInfoSyncer.updateUserInfo {
                        coinBalance.intValue = AppDataManager.userCoinNum
                    }
                }
                else -> Unit
            }
        }

        CoinRechargeScreen(
            model = viewModel,
            balance = coinBalance.intValue,
            onProductClick = { product ->
                if (isYouthModeEnabled()) {
                    ToastUtils.showToast(YOUTH_MODE_FORBIDDEN_TOAST)
                } else {
                    viewModel.startPaymentFlow(product)
                }
            },
        )
    }
}
