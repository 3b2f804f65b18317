/*
 * Presents the sign-in screen, offering WeChat, phone and, on test channels, debug login, with
 * WeChat login gated by an agreement checkbox whose state lives in LoginViewModel. Clicks call
 * into the view model, and two collectors react while the screen is at least STARTED: uiState
 * drives the loading indicator, failure toasts and a successful finish, and events launch the
 * WeChat client or show toasts. WeChat login is two-step: the LaunchWechatLogin event opens
 * WeChat, and onResume later passes the code stored in AppDataManager to doWechatLoginSecond.
 * Phone login runs in a separate hosted fragment, and its OK result closes this screen too.
 */
package com.ai.bussiness.login

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ai.bussiness.login.baselib.clearAuthForReLogin
import com.ai.bussiness.login.baselib.doWechatlogin
import com.ai.common.router.RouterUtils
import com.ai.common.ui.FragmentContainerActivity
import com.ai.debug.api.IDebugEntryPoint
import unnamed.R
import com.ai.login.databinding.ActivityLoginBinding
import com.privelor.commonui.StatusBarUtil
import com.privelor.commonui.ui.LoadingController
import com.privelor.commonui.ui.showLoading
import com.privelor.commonui.ui.updateLoading
import com.privelor.home.api.IAppConfigProvider
import com.privelor.network.HttpErrorInterceptor
import com.privelor.utility.app.AppDataManager
import com.privelor.utility.app.BuildConfigBase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Inject
    lateinit var debugEntryPoint: IDebugEntryPoint

    private lateinit var binding: ActivityLoginBinding
    internal lateinit var loginViewModel: LoginViewModel

    /**
     * Registering as a field initializer meets the rule that launchers exist before the activity
     * starts. Only RESULT_OK is forwarded, so a cancelled phone login leaves the user on this
     * screen.
     */
    private val phoneLoginLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the fields during super.onCreate, so appConfigProvider can be used by
        // initLogo and initUserAgreement below.
        super.onCreate(savedInstanceState)

        // When opened with the extra_from_unauthorized flag, clear the stored auth state first
        clearLoginStateIfNeeded()

        // The view model is scoped to this activity, so the checkbox state it holds survives
        // configuration changes.
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtil.setupImmersiveLayout(this, binding.root, false, true)
        initLogo()
        initUserAgreement()

        binding.phoneLogin.setOnClickListener { onPhoneLoginClick(it) }

        val loading = binding.loading
        val loginHineChecker = binding.loginHineChecker
        loginHineChecker.setOnClickListener { onAgreementCheckClick(loginHineChecker, it) }

        binding.wechatLogin.setOnClickListener { onWechatLoginClick(it) }

        if (BuildConfigBase.isTestChannel()) {
            binding.debugLogin.visibility = View.VISIBLE
        }
        // The listeners are set on every channel, but the button is only made visible on test
        // channels.
        binding.debugLogin.setOnClickListener { onDebugLoginClick(it) }
        binding.debugLogin.setOnLongClickListener { onDebugEntryLongClick(it) }

        lifecycleScope.launch {
            // Collection is suspended below STARTED, so no toast or finish happens while the
            // screen is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.uiState.collect { uiState ->
                    val loginResult = uiState.loginResult ?: return@collect

                    // A null loginResult means no attempt has completed, and the collector skips
                    // it before this point.
                    loading.visibility = View.GONE

                    if (loginResult.error != null) {
                        showLoginFailed(loginResult.error)
                    }
                    // A failed login keeps the user here to try again.
                    if (!loginResult.success) {
                        LoadingController.dismiss()
                        if (loginResult.error == null) {
                            Toast.makeText(this@LoginActivity, "登录失败", Toast.LENGTH_SHORT).show()
                        }
                        // consumeLoginResult is called on both the failure and success paths once
                        // the result has been handled.
                        loginViewModel.consumeLoginResult()
                        return@collect
                    }
                    // The loading text is updated rather than dismissed on success; onDestroy
                    // dismisses it once finish takes effect.
                    this@LoginActivity.updateLoading("登录成功")
                    // Reset redirect flag and finish with RESULT_OK
                    HttpErrorInterceptor.resetRedirecting()
                    setResult(RESULT_OK)
                    loginViewModel.consumeLoginResult()
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                loginViewModel.events.collect { event ->
                    when (event) {
                        LoginEvent.LaunchWechatLogin -> {
                            // The application context is passed rather than the activity, so the
                            // handoff does not hold this screen.
                            doWechatlogin(applicationContext)
                        }

                        is LoginEvent.Toast -> {
                            Toast.makeText(this@LoginActivity, event.message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        // This runs on every exit, including back or cancel, not only after a successful login.
        HttpErrorInterceptor.resetRedirecting()
        LoadingController.dismiss()
        super.onDestroy()
    }

    private fun onWechatLoginClick(it: View?) {
        // Only WeChat login checks the agreement flag here; the phone and debug paths do not.
        if (!loginViewModel.isCheck()) {
            Toast.makeText(this, "请先同意用户协议", Toast.LENGTH_SHORT).show()
            return
        }
        loginViewModel.doLogin()
        showLoading("正在登录中")
    }

    private fun onPhoneLoginClick(it: View?) {
        phoneLoginLauncher.launch(
            FragmentContainerActivity.createIntent(
                this,
                fragmentClass = PhoneLoginFragment::class.java,
                title = "",
                showToolbarDivider = false,
            ),
        )
    }

    private fun onAgreementCheckClick(loginHineChecker: ImageView, view: View?) {
        // The icon and the view-model flag are flipped together, so the image always matches what
        // isCheck reports.
        if (loginViewModel.isCheck()) {
            loginHineChecker.setImageResource(R.drawable.login_checkbox_unchecked)
            loginViewModel.setCheck(false)
        } else {
            loginHineChecker.setImageResource(R.drawable.login_checkbox_checked)
            loginViewModel.setCheck(true)
        }
    }

    fun initUserAgreement() {
        val privacyConfig = appConfigProvider.getPrivacyConfig()
        val hint = getString(R.string.login_user_agreement_text)
        val spanString = SpannableString(hint)
        // Both spans keep the default link drawing from super and only override the colour to the
        // same gray.
        val userAgreementSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterUtils.open(privacyConfig.userAgreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#BDBDBD")
            }
        }
        val privacyPolicySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                RouterUtils.open(privacyConfig.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#BDBDBD")
            }
        }
        // Each span starts where its phrase is found in the string resource and covers the four
        // characters of that phrase.
        val yonghuIndex = hint.indexOf("用户协议")
        spanString.setSpan(userAgreementSpan, yonghuIndex, yonghuIndex + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        val yinsiIndex = hint.indexOf("隐私政策")
        spanString.setSpan(privacyPolicySpan, yinsiIndex, yinsiIndex + 4, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.loginHint.text = spanString
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        binding.loginHint.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initLogo() {
        val privacyConfig = appConfigProvider.getPrivacyConfig()
        binding.loginLogo.setImageResource(privacyConfig.logo)
    }

    internal fun showLoginFailed(errorString: Int) {
        Toast.makeText(applicationContext, errorString, Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        val data = AppDataManager
        // An empty wxCode means no WeChat result is pending. Clearing it after use stops a later
        // onResume from sending the same code again.
        if (data.wxCode.isNotEmpty()) {
            loginViewModel.doWechatLoginSecond(data.wxCode)
            data.wxCode = ""
        }
    }

    // ---- Debug entrypoint interaction ----
    // A long press on the debug login button opens the debug page.
    private fun onDebugEntryLongClick(view: View): Boolean {
        debugEntryPoint.startDebugActivity(this)
        return true
    }

    private fun onDebugLoginClick(view: View) {
        // This guard stops a debug login from starting while the activity is already closing.
        if (isFinishing || isDestroyed) return
        loginViewModel.debugLogin()
        showLoading("正在登录中")
    }

    /**
     * If the screen is opened with the extra_from_unauthorized flag, clear the stored auth state
     * and remove the flag.
     */
    private fun clearLoginStateIfNeeded() {
        // Comparing with true treats both a null intent and a missing flag as false. Removing the
        // extra means later reads of this intent no longer trigger the clear.
        if (intent?.getBooleanExtra("extra_from_unauthorized", false) == true) {
            clearAuthForReLogin()
            intent?.removeExtra("extra_from_unauthorized")
        }
    }
}
