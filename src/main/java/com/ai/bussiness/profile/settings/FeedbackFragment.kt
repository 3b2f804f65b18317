/*
 * Shows a full-screen feedback form and passes the trimmed text to the shared
 * ProfileSettingsViewModel. The fragment holds the two text values as saveable Compose state and
 * caps their length in the change callbacks. It passes them, along with the view model's
 * feedbackSubmitting flag, down to the stateless FeedbackScreen, which reports edits, back and
 * submit only through lambdas. Results come back as one-off FeedbackSubmitted events, not through
 * uiState. observeData collects those events, shows their message and, on success, closes the host
 * activity after a delay, so initView must run for results to be handled at all.
 */
package com.ai.bussiness.profile.settings

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ai.common.BaseComposeFragment
import com.ai.common.ui.FragmentContainerActivity
import kotlinx.coroutines.launch
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.FontResources
import unnamed.ImageResources

/**
 * viewModel and the ComposeContent and initView hooks come from the base class, which is typed by
 * ProfileSettingsViewModel.
 */
@AndroidEntryPoint
class FeedbackFragment : Hilt_FeedbackFragment<ProfileSettingsViewModel>() {

    companion object {
        /**
         * Takes no arguments, because the form always starts empty and all its state lives in the
         * composition and the view model.
         */
        fun newInstance() = FeedbackFragment()
    }

    @Composable
    override fun ComposeContent() {
        // Only feedbackSubmitting is read from this state, and it drives the submit button's busy
        // look and disabled click.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // rememberSaveable keeps typed text across configuration changes, so rotating the screen
        // mid-entry keeps both fields.
        var feedbackText by rememberSaveable { mutableStateOf("") }
        var contactInfo by rememberSaveable { mutableStateOf("") }

        // Edits that would exceed the limit are dropped whole rather than truncated. With 498
        // characters, pasting 5 more gives 503, which is over 500, so the text stays at 498. The
        // contact field is capped the same way at 50.
        FeedbackScreen(
            feedback = feedbackText,
            onFeedbackChange = { if (it.length <= 500) feedbackText = it },
            contact = contactInfo,
            onContactChange = { if (it.length <= 50) contactInfo = it },
            isSubmitting = uiState.feedbackSubmitting,
            onBack = { requireActivity().finish() },
            onSubmit = {
                if (feedbackText.isNotBlank()) {
                    // Whitespace-only input fails isNotBlank and gets the toast instead. Otherwise
                    // both fields are trimmed, so "  hi " is sent as "hi", and an untouched
                    // contact field is sent as an empty string.
                    viewModel.submitFeedback(feedbackText.trim(), contactInfo.trim())
                } else {
                    Toast.makeText(requireContext(), "请输入反馈内容", Toast.LENGTH_SHORT).show()
                }
            }
        )
    }

    /**
     * The toolbar call does nothing when the host is any other kind of activity, because the safe
     * cast yields null.
     */
    override fun initView() {
        // 隐藏工具栏
        (activity as? FragmentContainerActivity)?.hideToolbar()

        // 监听数据流
        observeData()
    }

    private fun observeData() {
        // Collection is scoped to the view lifecycle, so it ends with the view. repeatOnLifecycle
        // cancels it below STARTED and restarts it on return, so toasts are shown only while the
        // screen is visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    when (event) {
                        is UserEvent.FeedbackSubmitted -> {
                            when (val result = event.result) {
                                is FeedbackResult.Success -> {
                                    // The long toast stays up while the delayed finish runs. If
                                    // the view is already gone, view is null and no finish is
                                    // scheduled.
                                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                                    // 延迟返回
                                    view?.postDelayed({
                                        activity?.finish()
                                    }, 1000)
                                }
                                is FeedbackResult.Error -> {
                                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                        // The other event types are listed only to be ignored on this screen.
                        UserEvent.InviteCodeUsed, is UserEvent.Toast -> {}
                    }
                }
            }
        }
    }
}

private const val CONTACT_MAX_LENGTH = 50
private const val FEEDBACK_MAX_LENGTH = 500

/**
 * The page colour is also used behind the header, so the status bar area matches the rest of the
 * page.
 */
private val FeedbackPageBackground = Color(0xFF130122)
private val FeedbackInputBackground = Color(0xFF281D3D)
private val FeedbackHintColor = Color(0xFF938E9E)

@Composable
fun FeedbackScreen(
    feedback: String,
    onFeedbackChange: (String) -> Unit,
    contact: String,
    onContactChange: (String) -> Unit,
    isSubmitting: Boolean,
    onBack: () -> Unit,
    onSubmit: () -> Unit,
) {
    // The body face serves the header and inputs, and the submit button uses its own face.
    val family = FontFamily(Font(FontResources.body))
    val buttonFamily = FontFamily(Font(FontResources.button))

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(FeedbackPageBackground),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            FeedbackHeader(
                title = "帮助与反馈",
                family = family,
                onBack = onBack,
            )
            // Insets and padding come after verticalScroll, so they pad the scrolled content.
            // imePadding adds the keyboard height at the bottom, which lets the submit button be
            // scrolled above an open keyboard.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .imePadding()
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 28.dp),
            ) {
                // The two boxes differ only in hint and height. Neither enforces a length, which
                // is left to the callers' change lambdas.
                FeedbackInputBox(
                    value = feedback,
                    onValueChange = onFeedbackChange,
                    hint = "写下你想说的话，如需回复可留下联系方式",
                    minHeight = 160.dp,
                    family = family,
                )
                Spacer(modifier = Modifier.height(15.dp))
                FeedbackInputBox(
                    value = contact,
                    onValueChange = onContactChange,
                    hint = "联系方式（可选）",
                    minHeight = 52.dp,
                    family = family,
                )
                Spacer(modifier = Modifier.height(28.dp))
                // The button receives the raw onSubmit, because blank checking happens in the
                // fragment, not here.
                FeedbackSubmitButton(
                    isSubmitting = isSubmitting,
                    family = buttonFamily,
                    onClick = onSubmit,
                )
            }
        }
    }
}

@Composable
private fun FeedbackHeader(
    title: String,
    family: FontFamily,
    onBack: () -> Unit,
) {
    // statusBarsPadding comes after the background, so the header colour fills under the status
    // bar while the 56 dp row starts below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(FeedbackPageBackground)
            .statusBarsPadding(),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
        ) {
            // indication = null removes the ripple. The tap target is only the 28 dp icon plus its
            // start padding, not the whole row.
            Image(
                painter = painterResource(id = ImageResources.back),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .size(28.dp)
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = onBack,
                    ),
                colorFilter = ColorFilter.tint(Color.White),
            )
            // The title is centred in the full-width row, independently of where the back icon
            // sits.
            BasicText(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    fontFamily = family,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color(0xFFFBF7FF),
                    lineHeight = 24.sp,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0x338F7EC9))
        )
    }
}

@Composable
private fun FeedbackSectionTitle(
    title: String,
    family: FontFamily,
) {
    BasicText(
        text = title,
        modifier = Modifier.padding(start = 7.dp),
        style = TextStyle(
            fontFamily = family,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            color = Color.White,
            lineHeight = 18.sp,
            textAlign = TextAlign.Start,
        ),
    )
}

@Composable
private fun FeedbackInputBox(
    value: String,
    onValueChange: (String) -> Unit,
    hint: String,
    minHeight: Dp,
    family: FontFamily,
) {
    // The height is fixed at minHeight rather than used as a minimum. The text field fills
    // whatever space remains inside the 16 by 14 dp padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(minHeight)
            .background(
                color = FeedbackInputBackground,
                shape = RoundedCornerShape(16.dp),
            )
            .padding(horizontal = 16.dp, vertical = 14.dp),
    ) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxSize(),
            textStyle = TextStyle(
                fontFamily = family,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp,
                textAlign = TextAlign.Start,
                color = Color.White,
            ),
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField ->
                if (value.isEmpty()) {
                    // The hint is drawn only while value is empty, so even a single typed space
                    // hides it.
                    BasicText(
                        text = hint,
                        style = TextStyle(
                            fontFamily = family,
                            fontSize = 14.sp,
                            lineHeight = 20.sp,
                            textAlign = TextAlign.Start,
                            color = FeedbackHintColor,
                        ),
                    )
                }
                innerTextField()
            },
        )
    }
}

@Composable
private fun FeedbackSubmitButton(
    isSubmitting: Boolean,
    family: FontFamily,
    onClick: () -> Unit,
) {
    // While submitting, the label changes, the fill darkens and clickable is disabled. Taps
    // therefore do nothing until the view model clears feedbackSubmitting.
    val textValue = if (isSubmitting) "提交中..." else "提交"
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Color(if (isSubmitting) 0xFF6B2BA8 else 0xFF8B38F4),
                shape = RoundedCornerShape(29.dp),
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = !isSubmitting,
                onClick = onClick,
            )
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = textValue,
            style = TextStyle(
                fontFamily = family,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center,
                color = Color.White,
            ),
        )
    }
}
