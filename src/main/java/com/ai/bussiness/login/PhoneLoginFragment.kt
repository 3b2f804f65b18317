/*
 * Renders a login screen where the user enters a phone number and a verification code, and
 * connects it to PhoneLoginViewModel. The fragment collects the view model's uiState into
 * PhoneLoginScreen and passes each user action back as a method reference, so field values, the
 * countdown and the loading flags flow one way from PhoneLoginUiState into the composables.
 * One-shot events travel separately through viewModel.events and are collected only while the view
 * is at least STARTED. Each event either closes the hosting activity with RESULT_OK or shows a
 * toast. The logo, product name and agreement links come from IAppConfigProvider, and the
 * area-code dropdown keeps its open flag locally rather than in the UI state.
 */
package com.ai.bussiness.login

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privelor.home.api.IAppConfigProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.ai.common.router.RouterUtils
import com.privelor.home.api.PrivacyConfig
import unnamed.ThemeColors
import unnamed.LoginIcons
import unnamed.LoginResources

/**
 * ComposeContent and onViewCreated work on the same viewModel: the first renders its state and the
 * second reacts to its one-shot events.
 */
@AndroidEntryPoint
class PhoneLoginFragment : Hilt_PhoneLoginFragment<PhoneLoginViewModel>() {

    /**
     * Filled in by Hilt injection; reading this lateinit field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appConfigProvider: IAppConfigProvider

    @Composable
    override fun ComposeContent() {
        // Collects uiState only while the lifecycle is at least STARTED, and every new state
        // triggers a recomposition.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The config is read again on every recomposition rather than cached, and it feeds the
        // logo, the product name and both agreement links.
        val privacyConfig = appConfigProvider.getPrivacyConfig()

        PhoneLoginScreen(
            state = uiState,
            config = privacyConfig,
            onPhoneChange = viewModel::onPhoneChanged,
            onCodeChange = viewModel::onCodeChanged,
            onSendCode = viewModel::sendCode,
            onAgreementChange = viewModel::onAgreementChanged,
            onLogin = viewModel::login
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The scope belongs to the view's lifecycle, so collection stops when the view is
        // destroyed even if the fragment instance survives.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and starts again when the
            // view is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        PhoneLoginEvent.LoginSuccess -> {
                            // The result is set before finish so that the calling activity
                            // receives RESULT_OK.
                            requireActivity().setResult(android.app.Activity.RESULT_OK)
                            requireActivity().finish()
                        }
                        is PhoneLoginEvent.Message -> {
                            // requireContext needs an attached fragment, and that holds while
                            // collection runs inside the STARTED block.
                            Toast.makeText(
                                requireContext(),
                                event.message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Only the checkbox image changes the agreement flag. The two link texts just open the configured
 * URLs through RouterUtils.
 */
@Composable
private fun AgreementRow(
    checked: Boolean,
    textColor: Color,
    config: PrivacyConfig,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A tap reports the inverted value, and the icon changes only once the parent passes the
        // new checked state back in. Because clickable comes before padding, the whole 20dp square
        // can be tapped while the icon is inset 3dp on each side.
        Image(
            painter = painterResource(if (checked) LoginIcons.checkboxChecked else LoginIcons.checkboxUnchecked),
            contentDescription = "同意用户协议和隐私政策",
            modifier = Modifier
                .width(20.dp)
                .height(20.dp)
                .clickable { onCheckedChange(!checked) }
                .padding(3.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = "已阅读并同意",
            color = textColor,
            fontSize = 10.sp,
        )
        Text(
            text = "用户协议",
            color = textColor,
            fontSize = 10.sp,
            modifier = Modifier.clickable { RouterUtils.open(config.userAgreementUrl) },
        )
        Text(
            text = "与",
            color = textColor,
            fontSize = 10.sp,
        )
        Text(
            text = "隐私政策",
            color = textColor,
            fontSize = 10.sp,
            modifier = Modifier.clickable { RouterUtils.open(config.privacyUrl) },
        )
    }
}

/**
 * The caller owns the open state of this area-code trigger. The menu's single entry only closes
 * the menu and changes no value.
 */
@Composable
private fun PhoneAreaCodeSelector(
    expanded: Boolean,
    onExpandedChange: (Boolean) -> Unit,
) {
    // The Box anchors the DropdownMenu to the trigger row, so the menu opens at the trigger's
    // position.
    Box(contentAlignment = Alignment.TopStart) {
        Row(
            modifier = Modifier.clickable { onExpandedChange(!expanded) },
            verticalAlignment = Alignment.Bottom,
        ) {
            Text(
                text = "+86",
                color = Color.White,
                fontSize = 14.sp,
            )
            Spacer(Modifier.width(4.dp))
            Image(
                painter = painterResource(LoginResources.areaCodeArrow),
                contentDescription = "选择区号",
                modifier = Modifier
                    .size(6.dp)
                    .align(Alignment.Bottom),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.White),
            )
        }
        // Dismissing by tapping outside also reports false, which keeps the caller's flag in sync
        // with the menu.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { onExpandedChange(false) },
        ) {
            DropdownMenuItem(
                text = { Text("+86") },
                onClick = { onExpandedChange(false) },
            )
        }
    }
}

/**
 * A single-line field whose visible background and parts are all drawn in decorationBox, while the
 * caller holds the text value.
 */
@Composable
private fun PhoneLoginInputField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    iconRes: Int,
    keyboardOptions: KeyboardOptions,
    modifier: Modifier = Modifier.fillMaxWidth(),
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.height(50.dp),
        textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
        keyboardOptions = keyboardOptions,
        singleLine = true,
        cursorBrush = SolidColor(Color.White),
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        color = Color(0x80282840),
                        shape = RoundedCornerShape(8.dp),
                    )
                    .padding(start = 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    contentScale = ContentScale.Fit,
                    colorFilter = ColorFilter.tint(Color(0x80CFD1D9)),
                )
                // Without leading content, a fixed 30dp gap separates the icon from the text.
                if (leadingContent != null) {
                    leadingContent()
                } else {
                    Spacer(Modifier.width(30.dp))
                }
                // weight(1f) gives the text all the remaining width, which keeps any trailing
                // content pinned to the end of the row.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                ) {
                    // The placeholder shows only while value is empty. It is drawn before
                    // innerTextField in the same start-aligned box, so the cursor and text sit on
                    // top of it.
                    if (value.isEmpty()) {
                        Text(
                            text = placeholder,
                            color = Color(0x80CFD1D9),
                            fontSize = 14.sp,
                        )
                    }
                    innerTextField()
                }
                trailingContent?.invoke()
            }
        },
    )
}

/**
 * A stateless screen: every value shown comes from state and every change goes out through the
 * callbacks. The only exception is the area-code dropdown flag, which is held in remember.
 */
@Composable
internal fun PhoneLoginScreen(
    state: PhoneLoginUiState,
    config: PrivacyConfig,
    onPhoneChange: (String) -> Unit,
    onCodeChange: (String) -> Unit,
    onSendCode: () -> Unit,
    onAgreementChange: (Boolean) -> Unit,
    onLogin: () -> Unit,
) {
    val primary = colorResource(ThemeColors.primary)
    val white = Color.White
    val textColor = Color(0xFFBDBDBD)
    val painter = painterResource(config.logo)
    // Survives recomposition but not configuration change, and is kept outside PhoneLoginUiState.
    var areaCodeExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(156.dp))
        // The logo width is fixed, and the height follows from the painter's own size: for
        // example, a 200x100 logo gives a ratio of 2, so the 67dp-wide image ends up 33.5dp tall.
        Image(
            painter = painter,
            contentDescription = config.productName,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .width(67.dp)
                // Keeps the logo's intrinsic aspect ratio.
                .aspectRatio(painter.intrinsicSize.width / painter.intrinsicSize.height),
            contentScale = ContentScale.Fit,
        )
        Spacer(Modifier.height(64.dp))
        // In the phone field, the leading slot replaces the default 30dp gap with the area-code
        // selector, framed by 8dp and 16dp spacers.
        PhoneLoginInputField(
            value = state.phone,
            onValueChange = onPhoneChange,
            placeholder = "请输入手机号",
            iconRes = LoginResources.phoneIcon,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
            leadingContent = {
                Spacer(Modifier.width(8.dp))
                PhoneAreaCodeSelector(
                    expanded = areaCodeExpanded,
                    onExpandedChange = { areaCodeExpanded = it },
                )
                Spacer(Modifier.width(16.dp))
            },
        )
        Spacer(Modifier.height(12.dp))
        // The send-code control can be tapped only when sendingCode is false and countdownSeconds
        // is 0. For example, with countdownSeconds = 42 it shows "42s" and ignores taps, and at 0
        // it shows the request label again.
        PhoneLoginInputField(
            value = state.code,
            onValueChange = onCodeChange,
            placeholder = "请输入验证码",
            iconRes = LoginResources.codeIcon,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            trailingContent = {
                Box(
                    modifier = Modifier
                        .zIndex(1f)
                        .clickable(
                            enabled = !state.sendingCode && state.countdownSeconds == 0,
                            onClick = onSendCode,
                        )
                        .padding(horizontal = 4.dp, vertical = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = if (state.countdownSeconds > 0) "${state.countdownSeconds}s" else "获取验证码",
                        color = Color.White,
                        fontSize = 14.sp,
                    )
                }
            },
        )
        // The error text and its spacer exist only while state.error is non-null, so everything
        // below moves down when an error appears.
        if (state.error != null) {
            Spacer(Modifier.height(12.dp))
            Text(
                text = state.error,
                color = Color(0xFFFF8A80),
                fontSize = 13.sp,
            )
        }
        Spacer(Modifier.height(24.dp))
        // The disabled colors match the enabled ones, so while loggingIn is true the button looks
        // the same. Only the changed label and the ignored taps show that a login is in progress.
        Button(
            onClick = onLogin,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
                .height(50.dp),
            enabled = !state.loggingIn,
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = primary,
                contentColor = white,
                disabledContainerColor = primary,
                disabledContentColor = white,
            ),
        ) {
            Text(
                text = if (state.loggingIn) "登录中…" else "登录",
                fontSize = 20.sp,
            )
        }
        // The weighted spacer takes up the leftover height, which pushes the agreement row to the
        // bottom, just above the 45dp margin.
        Spacer(Modifier.weight(1f))
        AgreementRow(
            checked = state.agreementChecked,
            textColor = textColor,
            config = config,
            onCheckedChange = onAgreementChange,
        )
        Spacer(Modifier.height(45.dp))
    }
}
