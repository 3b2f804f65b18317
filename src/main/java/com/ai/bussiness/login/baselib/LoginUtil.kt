/*
 * Keeps login state in AppDataManager and in the HTTP header. Logout and re-login clear the stored
 * region, ticket and user fields and reset the header. The debug and WeChat flows send their
 * request through loginRepository.register and pass the returned data to handleSuccess, which is
 * the only code here that stores a ticket and runs onLoggedIn. WeChat login takes two calls:
 * doWechatlogin sends the SDK auth request, and doWechatLoginSecond turns the returned code into
 * an access token and openid before registering. doLogin and tryLogin open LoginActivity when no
 * login is stored, and tryLogin also does so once ten minutes have passed since the last login.
 */
package com.ai.bussiness.login.baselib

import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.ai.bussiness.login.LoginActivity
import com.ai.common.ActivityStack
import com.ai.debug.api.DebugUtils
import com.privelor.network.HttpConstants
import com.privelor.network.HttpUtil
import com.privelor.network.oneGson
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.BuildConfigBase
import com.privelor.utility.app.WXApiProvider
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Shared by sendMessage, doDebugLogin and doWechatLoginSecond.
 */
private val loginRepository = LoginNetworkRepository()

fun onLogin() {
}

/**
 * Clears the same fields as clearAuthForReLogin and also calls ActivityStack.finishToHome.
 */
fun onLogout() {
    AppDataManager.regionName = ""
    AppDataManager.regionDomain = ""
    AppDataManager.ticket = ""
    AppDataManager.userId = ""
    AppDataManager.userPhone = ""
    AppDataManager.userName = ""
    AppDataManager.avatarUrl = ""
    ActivityStack.finishToHome()
    HttpUtil.updateHeader("")
}

fun isLogin(): Boolean {
    return AppDataManager.isLogin()
}

/**
 * Leaves the activity stack as it is, unlike onLogout.
 */
fun clearAuthForReLogin() {
    AppDataManager.regionName = ""
    AppDataManager.regionDomain = ""
    AppDataManager.ticket = ""
    AppDataManager.userId = ""
    AppDataManager.userPhone = ""
    AppDataManager.userName = ""
    AppDataManager.avatarUrl = ""
    HttpUtil.updateHeader("")
}


private fun handleError(e: Exception) {
    // 记录错误日志
    Log.e("login", "login failed", e)
}

/** 发送短信验证码 */
suspend fun sendMessage() {
    val phoneNumber = DebugUtils.debugPhone
    val smsRequest = SmsRequest("+86", phoneNumber)
    loginRepository.sendSms(smsRequest).msg == "ok"
}


/**
 * Debug登录：使用调试手机号和验证码进行登录
 * @return 登录是否成功
 */
suspend fun doDebugLogin(
    onLoggedIn: () -> Unit = {},
): Boolean {
    // Runs on IO, and any exception from sendMessage or register is logged and returns false.
    return withContext(Dispatchers.IO) {
        try {
            // Debug模式下固定使用调试手机号和验证码
            val debugPhone = DebugUtils.debugPhone
            val debugSmsCode = "1234"
            
            sendMessage()
            val registerResponse = loginRepository.register(
                RegisterRequest(
                    type = 1,
                    areaCode = "+86",
                    phone = debugPhone,
                    smsCode = debugSmsCode
                )
            )
            
            // handleSuccess returns "success" or an empty string. For example, needBindPhone set
            // to true gives "" and so false, with nothing stored.
            val ticket = handleSuccess(registerResponse.data,onLoggedIn)
            ticket.isNotEmpty()
        } catch (e: Exception) {
            handleError(e)
            false
        }
    }
}

/**
 * 执行登录：根据登录状态决定是否跳转登录页
 */
fun doLogin(
    context: android.content.Context
) {
    // Does nothing when a login is already stored.
    if (!isLogin()) {
        context.startActivity(Intent(context, LoginActivity::class.java))
    }
}

fun doWechatlogin(
    context: android.content.Context
) {
    // When WeChat is not installed, the only result is a toast.
    if (WXApiProvider.wxApi.isWXAppInstalled) {
        val req = SendAuth.Req().apply {
            scope = "snsapi_userinfo"
            state = "wechat_sdk_fth"
        }
        // doWechatLoginSecond takes the authorization code as its input for the next step.
        WXApiProvider.wxApi.sendReq(req)
    } else {
        Toast.makeText(context, "您还没有安装微信", Toast.LENGTH_SHORT).show()
    }
}



fun doWechatLoginSecond(
    code: String,
    onLoggedIn: () -> Unit = {},
    loginResult: (Boolean) -> Unit,
) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            // 微信登录请求逻辑
            val okHttpClient = OkHttpClient()
            val url = HttpConstants.serverUrl(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=${BuildConfigBase.WX_APP_ID}&secret=${BuildConfigBase.WX_APP_SECRET}&code=$code&grant_type=authorization_code")
            val request = Request.Builder().url(url).build()
            val call = okHttpClient.newCall(request)
            // Runs as a blocking call, which the IO dispatcher allows. An empty body becomes "",
            // and JSONObject("") throws, which goes to handleError.
            val response = call.execute()
            val responseBody = response.body?.string() ?: ""
            val accessTokenInfo = JSONObject(responseBody)
            // optString returns "" for a missing key, so absent fields reach register as empty
            // strings.
            val accessToken = accessTokenInfo.optString("access_token")
            val openId = accessTokenInfo.optString("openid")

            val wechatInfo = WechatRegisterParam(
                accessToken = accessToken,
                openid = openId,
                code = code
            )

            // 调用注册接口
            val loginParams = mutableMapOf("phone" to "15500000000", "smsCode" to "1234")
            if (loginParams.isNotEmpty()) {
                oneGson.toJson(loginParams)
            }


            // Type 4 sends the WeChat parameters, while the debug flow uses type 1 with a phone
            // number and code.
            val data = loginRepository.register(
                RegisterRequest(
                    type = 4,
                    wechatRegisterParam = wechatInfo
                )
            ).data

            // Logs an empty message when handleSuccess rejects the data.
            Log.d("login", handleSuccess(data,onLoggedIn))
        } catch (e: Exception) {
            handleError(e)
        } finally {
            // 确保回调在主线程
            withContext(Dispatchers.Main) {
                // Runs after both success and failure. It reports the stored isLogin() state
                // rather than the result of handleSuccess.
                loginResult.invoke(isLogin())
            }
        }
    }

}

/**
 * Checks run in this order: null data, needBindPhone, then an empty ticket. Each returns "" before
 * anything is stored or onLoggedIn runs.
 */
fun handleSuccess(data: HTTPUserLogin?, onLoggedIn: () -> Unit = {}): String {
    if(data==null) return ""
    if (data.needBindPhone) {
        return ""
    }
    if (data.ticket.isNullOrEmpty()) {
        return ""
    }
    AppDataManager.ticket = data.ticket ?: ""
    AppDataManager.userId = data.uid ?: ""
    HttpUtil.updateHeader(data.ticket)
    // tryLogin reads this value for its ten-minute expiry check.
    AppDataManager.lastLoginTime = System.currentTimeMillis()
    onLoggedIn()
    return "success"
}


/**
 * 尝试登录：如果未登录或登录过期，则跳转登录页
 */
fun tryLogin() {
    // 10 * 60 * 1000 = 600000 ms. A login at time t followed by a call at t + 700000 counts as
    // expired.
    val isExpired = System.currentTimeMillis() - AppDataManager.lastLoginTime > 10 * 60 * 1000;
    if (!isLogin() || isExpired) {
        val topActivity = ActivityStack.current()
        // When there is no current activity, nothing is opened.
        topActivity?.let {
            it.startActivity(Intent(it, LoginActivity::class.java))
        }
    }
}
