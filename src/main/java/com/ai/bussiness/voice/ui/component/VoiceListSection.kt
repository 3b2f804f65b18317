/*
 * Renders a voice-library panel with a row of gender filter chips, a list of voices (each with a
 * preview button, name, description and add/remove toggle) and an optional expand arrow. All
 * content is read from VoiceLibraryUiState, and every tap is passed back through the callbacks, so
 * the caller must update that state for the screen to change. The only state held here is the
 * remembered interaction sources. A voice counts as selected when its voiceId appears in
 * state.selectedVoices, and that decides whether its toggle removes or adds it.
 */
package com.ai.bussiness.voice.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ai.bussiness.voice.VoiceConfig
import com.ai.bussiness.voice.VoiceGenderFilter
import com.ai.bussiness.voice.VoiceLibraryUiState

import unnamed.Drawables

/**
 * Holds no selection or expansion state itself; filter, selection and expanded flag all come from
 * state, and each callback is expected to produce a new state that recomposes this panel.
 */
@Composable
fun VoiceListSection(
    state: VoiceLibraryUiState,
    regularFont: FontFamily,
    boldFont: FontFamily,
    onGenderFilterChange: (VoiceGenderFilter) -> Unit,
    onVoiceAdd: (VoiceConfig) -> Unit,
    onVoiceRemove: (Long) -> Unit,
    onToggleExpanded: () -> Unit,
    onVoicePreview: (VoiceConfig) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1531), RoundedCornerShape(24.dp))
            .padding(horizontal = 35.dp, vertical = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            // One chip is emitted per VoiceGenderFilter entry in declaration order, and exactly
            // the entry equal to state.genderFilter is drawn as selected.
            VoiceGenderFilter.entries.forEach { filter ->
                FilterChip(
                    selected = filter == state.genderFilter,
                    text = filter.label,
                    font = regularFont,
                    onClick = { onGenderFilterChange(filter) }
                )
            }
        }
        Spacer(modifier = Modifier.height(26.dp))

        // The minimum height keeps the list area at least 260dp tall even when a filter matches
        // few or no voices, so the panel does not collapse.
        Column(
            modifier = Modifier.heightIn(min = 260.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Selection is tested by voiceId, not by object equality, so a VoiceConfig with the
            // same id but other fields still shows as selected.
            state.visibleVoices.forEach { voice ->
                val isSelected = state.selectedVoices.any { it.voice.voiceId == voice.voiceId }
                // The onToggle lambda captures isSelected from this composition, so the branch it
                // takes reflects the state at the time it was last drawn.
                VoiceLibraryRow(
                    voice = voice,
                    selected = isSelected,
                    regularFont = regularFont,
                    boldFont = boldFont,
                    onPlay = { onVoicePreview(voice) },
                    onToggle = {
                        if (isSelected) {
                            // Removal needs only the id, while adding passes the whole config so
                            // the caller can store it in selectedVoices.
                            onVoiceRemove(voice.voiceId)
                        } else {
                            onVoiceAdd(voice)
                        }
                    }
                )
                // The spacer follows every row, including the last, so the list always ends with
                // 24dp of space.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }

        // The threshold is checked on filteredVoices, not visibleVoices, so with 7 matching voices
        // the arrow appears whether or not the list is currently expanded, and with 6 or fewer it
        // is never shown.
        if (state.filteredVoices.size > 6) {
            // With indication set to null the tap target shows no ripple; its remembered
            // interaction source survives recomposition.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onToggleExpanded
                    ),
                contentAlignment = Alignment.Center
            ) {
                // Arrow is flipped while the list is expanded
                Image(
                    painter = painterResource(Drawables.expandArrow),
                    contentDescription = null,
                    modifier = Modifier
                        .size(20.dp, 10.dp)
                        .rotate(if (state.expanded) 180f else 0f)
                )
            }
        }
    }
}

@Composable
private fun FilterChip(
    text: String,
    selected: Boolean,
    font: FontFamily,
    onClick: () -> Unit
) {
    // A selected chip is filled white with black text; an unselected one is transparent with white
    // text, and both keep the same white border so the size does not shift.
    Box(
        modifier = Modifier
            .width(50.dp)
            .height(22.dp)
            .background(
                color = if (selected) Color.White else Color.Transparent,
                shape = RoundedCornerShape(6.dp)
            )
            .border(
                width = 1.dp,
                color = Color.White,
                shape = RoundedCornerShape(6.dp)
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The text fills the fixed 50dp width and is centred, so longer labels are not given extra
        // room.
        BasicText(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .height(19.dp),
            style = TextStyle(
                color = if (selected) Color.Black else Color.White,
                fontSize = 14.sp,
                fontFamily = font,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun VoiceLibraryRow(
    voice: VoiceConfig,
    selected: Boolean,
    regularFont: FontFamily,
    boldFont: FontFamily,
    onPlay: () -> Unit,
    onToggle: () -> Unit
) {
    // The row is laid out as preview button, text column taking the remaining width, then toggle
    // button.
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The whole 32dp box is clickable, giving a larger tap target than the content drawn
        // inside it.
        Box(
            modifier = Modifier
                .size(32.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onPlay
                ),
            contentAlignment = Alignment.Center
        ) {
            PlayDot()
        }
        Spacer(modifier = Modifier.width(18.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A blank or whitespace-only name falls back to a fixed placeholder label.
            BasicText(
                text = voice.name.ifBlank { "未命名音色" },
                style = TextStyle(
                    color = Color.White,
                    fontSize = 14.sp,
                    fontFamily = boldFont
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // The description is split on double spaces, blank pieces are dropped, and the rest
            // are joined with three spaces; for example "Warm  Calm  " becomes "Warm   Calm". A
            // run of three spaces splits into "a" and " b", keeping the extra leading space.
            BasicText(
                text = voice.description
                    .split("  ")
                    .filter { it.isNotBlank() }
                    .joinToString("   "),
                style = TextStyle(
                    color = Color(0xFFB5B3C6),
                    fontSize = 15.sp,
                    fontFamily = regularFont
                )
            )
        }
        Box(
            modifier = Modifier
                .size(38.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onToggle
                ),
            contentAlignment = Alignment.Center
        ) {
            // The toggle shows "×" for a selected voice and "+" otherwise, matching whether
            // tapping it removes or adds the voice.
            BasicText(
                text = if (selected) "×" else "+",
                style = TextStyle(
                    color = Color.White,
                    fontSize = 34.sp,
                    textAlign = TextAlign.Center,
                    fontFamily = regularFont
                )
            )
        }
    }
}
