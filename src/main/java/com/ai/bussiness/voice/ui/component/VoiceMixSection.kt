/*
 * Renders a dark rounded card listing the voices picked for mixing, each with a remove control and
 * a weight slider running from 0 to 100. The section chooses its title and body by whether
 * mixVoices is empty, then lays out one VoiceMixRow per entry. Rows keep no state of their own:
 * removals and slider moves go up through onRemove and onWeightChange, keyed by the voice's
 * voiceId. The slider position and the percentage text change only once the caller passes back a
 * list with the updated weight.
 */
package com.ai.bussiness.voice.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.ai.bussiness.voice.SelectedVoice

import kotlin.math.roundToInt

/**
 * “调整声音 / 混合调整”区：多个 VoiceMixRow 共享 weight 配比。
 */
@Composable
fun VoiceMixSection(
    mixVoices: List<SelectedVoice>,
    christmasFont: FontFamily,
    poppinsFont: FontFamily,
    onRemove: (voiceId: Long) -> Unit,
    onWeightChange: (voiceId: Long, newWeight: Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1531), RoundedCornerShape(12.dp))
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title follows the same emptiness check as the body below, so an empty list shows the
        // adjust-voice heading with the placeholder, and a non-empty list shows the mix heading
        // with the rows.
        BasicText(

            text =if(mixVoices.isEmpty()) "调整声音" else "混合调整",
            modifier = Modifier.padding(start = 20.dp, end = 38.dp),
            style = TextStyle(
                fontFamily = poppinsFont,
                fontSize = 16.sp,
                color = Color.White,
            ),
        )

        Spacer(modifier = Modifier.height(14.dp))
        // A 1dp full-width divider at 20% white, drawn edge to edge because the Column adds only
        // top padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color.White.copy(alpha = 0.20f)),
        )


        // With no voices there are no sliders to show, so a centred hint to add voices from the
        // voice library takes their place.
        if (mixVoices.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                BasicText(
                    text = "从音色库添加混音吧",
                    style = TextStyle(
                        color = Color(0xFFB5B3C6),
                        fontSize = 14.sp,
                        fontFamily = christmasFont,
                    ),
                )
            }
        } else {
            Spacer(modifier = Modifier.height(18.dp))

            // Rows appear in list order, and each one receives the same callbacks, so the voiceId
            // carried by the row tells the caller which entry to change.
            mixVoices.forEachIndexed { index, sv ->
                VoiceMixRow(
                    voice = sv,
                    christmasFont = christmasFont,
                    poppinsFont = poppinsFont,
                    onRemove = onRemove,
                    onWeightChange = onWeightChange,
                )
                // Spacing goes only between rows, not after the last one; the 18dp spacers above
                // and below frame the whole group, so three rows get two 14dp gaps.
                if (index != mixVoices.lastIndex) Spacer(modifier = Modifier.height(14.dp))
            }
            Spacer(modifier = Modifier.height(18.dp))
        }
    }
}

/**
 * 单个混音行：名称 + 移除按钮，下方为占比滑杆和百分比。
 */
@Composable
private fun VoiceMixRow(
    voice: SelectedVoice,
    christmasFont: FontFamily,
    poppinsFont: FontFamily,
    onRemove: (voiceId: Long) -> Unit,
    onWeightChange: (voiceId: Long, newWeight: Int) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = 38.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            PlayDot()
            Spacer(modifier = Modifier.width(10.dp))
            BasicText(
                text = voice.voice.name,
                modifier = Modifier.weight(1f),
                style = TextStyle(
                    fontFamily = poppinsFont,
                    fontSize = 14.sp,
                    color = Color.White,
                ),
            )
            // Removal sends only the voiceId; the row stays on screen until the caller drops that
            // voice from mixVoices.
            RemoveIcon(28.dp, 28.sp) { onRemove(voice.voice.voiceId) }
        }

        Spacer(modifier = Modifier.height(10.dp))

        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Int weight widens to a Float for the 0f..100f range, and each reported value is
            // rounded back with roundToInt, so a drag landing on 42.6 sends 43 and 42.4 sends 42.
            SharedVoiceSlider(
                voice.weight.toFloat(),
                0f..100f,
                Modifier.weight(1f),
                7.dp,
                24.dp,
            ) { newWeight ->
                onWeightChange(voice.voice.voiceId, newWeight.roundToInt())
            }
            Spacer(modifier = Modifier.width(12.dp))
            // Shows voice.weight from the input, not the slider's raw value, so the label matches
            // whatever weight the caller actually stored.
            BasicText(
                text = "${voice.weight}%",
                style = TextStyle(
                    fontFamily = christmasFont,
                    fontSize = 18.sp,
                    color = Color.White,
                ),
            )
        }
    }
}
