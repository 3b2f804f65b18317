/*
 * Builds the voice library screen as a stateless Compose view: it reads everything from a
 * VoiceLibraryUiState and reports every user action through callback lambdas, so state changes
 * happen in the caller. A scrolling column stacks the voice mix section, the pitch and speed
 * effects with a preview button, the language tabs and the voice list. A confirm button sits over
 * the bottom of the outer box, outside the scroll. Language tabs round-trip through enum names:
 * each tab key is a VoiceLanguage name, and a selection maps the key back with valueOf.
 */
package com.ai.bussiness.voice.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ai.bussiness.voice.VoiceConfig
import com.ai.bussiness.voice.VoiceGenderFilter
import com.ai.bussiness.voice.VoiceLanguage
import com.ai.bussiness.voice.VoiceLibraryUiState
import com.ai.common.composable.TabItem
import com.ai.common.composable.VoiceLanguageTabs

import unnamed.AppColors
import unnamed.FontResources

/**
 * Shared heading for both section titles: white 16sp text in the title font the caller passes in.
 */
@Composable
private fun SectionTitle(
    title: String,
    rcFontFamily: FontFamily
) {
    BasicText(
        text = title,
        style = TextStyle(
            color = Color.White,
            fontSize = 16.sp,
            fontFamily = rcFontFamily
        )
    )
}

@Composable
fun VoiceLibraryScreen(
    state: VoiceLibraryUiState,
    onLanguageSelected: (VoiceLanguage) -> Unit,
    onGenderFilterSelected: (VoiceGenderFilter) -> Unit,
    onVoiceConfigSelected: (VoiceConfig) -> Unit,
    onVoiceIdSelected: (Long) -> Unit,
    onSelectedVoiceChanged: (Long, Int) -> Unit,
    onPitchChanged: (Int) -> Unit,
    onSpeedChanged: (Float) -> Unit,
    onRefresh: () -> Unit,
    onPreview: () -> Unit,
    onVoiceConfigApplied: (VoiceConfig) -> Unit,
    onConfirm: () -> Unit
) {
    // Fonts and the background color are resolved on each recomposition. The same background is
    // also painted behind the confirm button, so scrolled content passing under it stays hidden.
    val rcFontFamily = FontFamily(Font(FontResources.titleFont))
    val textFontFamily = FontFamily(Font(FontResources.bodyFont))
    val backgroundColor = colorResource(AppColors.screenBackground)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The 112dp bottom padding lets the end of the scrolled content move above the confirm
        // button, which overlaps the bottom of the box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(start = 22.dp, top = 24.dp, end = 22.dp, bottom = 112.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionTitle(
                title = "设置声线",
                rcFontFamily = rcFontFamily
            )

            Spacer(modifier = Modifier.height(34.dp))

            // The mix section gets only the selected voices, plus the two callbacks that pick a
            // voice id and change a selected entry.
            VoiceMixSection(
                state.selectedVoices,
                textFontFamily,
                rcFontFamily,
                onVoiceIdSelected,
                onSelectedVoiceChanged
            )

            Spacer(modifier = Modifier.height(30.dp))
            // Effects and preview are only shown once at least one voice is selected
            if (state.selectedVoices.isNotEmpty()) {
                VoiceEffectSection(
                    state.pitch,
                    state.speed,
                    textFontFamily,
                    rcFontFamily,
                    onPitchChanged,
                    onSpeedChanged
                )

                Spacer(modifier = Modifier.height(22.dp))
                PreviewButton(
                    textFontFamily,
                    onPreview
                )
                Spacer(modifier = Modifier.height(28.dp))
            }
            SectionTitle(
                title = "音色库",
                rcFontFamily = rcFontFamily
            )
            Spacer(modifier = Modifier.height(18.dp))

            // Tabs are rebuilt from every enum entry in declaration order. Each tab's key is the
            // constant's name and its text is the label.
            val languageTabList = VoiceLanguage.entries.map {
                TabItem(
                    it.name,
                    it.label
                )
            }

            // The current tab is matched by the selected language's name, the same form as the
            // keys above. The callback turns the key back into an enum with valueOf, so tab keys
            // must remain exact enum names or valueOf throws.
            VoiceLanguageTabs(
                languageTabList,
                state.selectedLanguage.name,
                rcFontFamily,
                textFontFamily,
                { tab ->
                    onLanguageSelected(VoiceLanguage.valueOf(tab.key))
                }
            )

            Spacer(modifier = Modifier.height(14.dp))

            // Unlike the mix and effect sections, this section receives the whole state, along
            // with the filter, selection, refresh and apply callbacks.
            VoiceListSection(
                state,
                textFontFamily,
                rcFontFamily,
                onGenderFilterSelected,
                onVoiceConfigSelected,
                onVoiceIdSelected,
                onRefresh,
                onVoiceConfigApplied
            )
        }

        // The button is declared after the Column, so it draws on top of it. It is aligned to
        // bottom center of the Box and stays in place while the column scrolls.
        ConfirmButton(
            rcFontFamily,
            onConfirm,
            Modifier
                .align(Alignment.BottomCenter)
                .background(backgroundColor)
                .padding(start = 22.dp, top = 12.dp, end = 22.dp, bottom = 16.dp)
        )
    }
}
