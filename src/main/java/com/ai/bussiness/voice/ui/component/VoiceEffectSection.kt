/*
 * Renders a rounded dark card with a title and two slider rows, one for pitch and one for speed,
 * and passes slider movements back to the caller through the change callbacks. VoiceEffectSection
 * builds each row with EffectSliderRow, which lays out a name, a minimum label, the slider area
 * and a maximum label. Inside the slider area the current value becomes a 0..1 fraction, and
 * SliderBubble uses that fraction with the area's width to float a value tag above the thumb. The
 * section holds no state, so the shown values change only when the caller feeds new pitch and
 * speed back in.
 */
package com.ai.bussiness.voice.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

@Composable
fun VoiceEffectSection(
    pitch: Int,
    speed: Float,
    family: FontFamily,
    titleFamily: FontFamily,
    onPitchChange: (Int) -> Unit,
    onSpeedChange: (Float) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF1E1531), RoundedCornerShape(12.dp))
            .padding(horizontal = 30.dp, vertical = 20.dp),
    ) {
        BasicText(
            text = "效果调整",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = titleFamily,
            ),
        )
        Spacer(modifier = Modifier.height(14.dp))
        // The slider reports floats, so the pitch is rounded before it reaches the caller; 3.6
        // becomes 4. The bubble shows the Int pitch, not the raw slider position.
        EffectSliderRow(
            label = "音高",
            minLabel = "-12",
            maxLabel = "12",
            value = pitch.toFloat(),
            range = -12f..12f,
            valueText = "$pitch",
            family = family,
            onValueChange = { onPitchChange(it.roundToInt()) },
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Speed is passed through unrounded, and only its bubble text goes through trimFloat.
        EffectSliderRow(
            label = "语速",
            minLabel = "0.5",
            maxLabel = "2",
            value = speed,
            range = 0.5f..2f,
            valueText = trimFloat(speed),
            family = family,
            onValueChange = onSpeedChange,
        )
    }
}

@Composable
private fun EffectSliderRow(
    label: String,
    minLabel: String,
    maxLabel: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    valueText: String,
    family: FontFamily,
    onValueChange: (Float) -> Unit,
) {
    // The label widths of 30, 32 and 28dp plus three 8dp spacers take a fixed 114dp, and the
    // slider box gets whatever width is left through weight.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        EffectText(label, family, 30.dp)
        Spacer(modifier = Modifier.width(8.dp))
        EffectText(minLabel, family, 32.dp)
        Spacer(modifier = Modifier.width(8.dp))
        // The box's maxWidth lets the bubble follow the thumb. The bubble sits at the top of the
        // 42dp box while the slider is aligned to its bottom.
        BoxWithConstraints(modifier = Modifier.weight(1f).height(42.dp)) {
            // Position of the value within the range, clamped to 0..1
            val fraction = ((value.coerceIn(range.start, range.endInclusive) - range.start) /
                    (range.endInclusive - range.start)).coerceIn(0f, 1f)
            // With pitch 6 on -12..12 the fraction is (6 + 12) / 24 = 0.75. A value outside the
            // range is clamped first, so the bubble stays over the track.
            SliderBubble(valueText, family, fraction, maxWidth, SharedVoiceSliderThumbRadius)
            SharedVoiceSlider(
                value = value,
                valueRange = range,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                onValueChanged = onValueChange,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        EffectText(maxLabel, family, 28.dp)
    }
}

@Composable
private fun EffectText(text: String, family: FontFamily, width: androidx.compose.ui.unit.Dp) {
    // The offset moves the text 15dp down when drawn without changing its measured 19dp height.
    // The labels then line up with the bottom-aligned slider rather than with the bubble above it.
    BasicText(
        text = text,
        modifier = Modifier
            .width(width)
            .height(19.dp)
            .offset(y = 15.dp),
        style = TextStyle(
            color = Color.White,
            fontSize = 14.sp,
            fontFamily = family,
            textAlign = TextAlign.Center,
        ),
    )
}

@Composable
private fun SliderBubble(text: String, family: FontFamily, fraction: Float, maxWidth: androidx.compose.ui.unit.Dp, thumbRadius: androidx.compose.ui.unit.Dp) {
    val bubbleWidth = 30.dp
    // Horizontal centre of the slider thumb for the given fraction
    val centerX = thumbRadius + ((maxWidth - thumbRadius * 2f) * fraction)
    // The column is shifted left by half the 30dp bubble width so that its centre lands on
    // centerX. With a 200dp box, fraction 0.5 gives centerX = 100dp and an offset of 85dp whatever
    // the thumb radius. Fraction 0 puts the centre one thumb radius from the left edge.
    Column(
        modifier = Modifier.offset(x = centerX - bubbleWidth / 2f),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Box(
            modifier = Modifier
                .width(bubbleWidth)
                .height(11.2.dp)
                .background(Color(0xFFE4E4E4), RoundedCornerShape(96.dp)),
            contentAlignment = Alignment.Center,
        ) {
            BasicText(
                text = text,
                style = TextStyle(
                    color = Color(0xFF5B5870),
                    fontSize = 10.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                ),
            )
        }
        // The path runs from the bottom centre to both top corners, drawing a downward-pointing
        // triangle in the bubble's colour that points from the tag to the thumb below.
        Canvas(modifier = Modifier.width(7.dp).height(3.5.dp)) {
            val path = androidx.compose.ui.graphics.Path().apply {
                moveTo(size.width / 2f, size.height)
                lineTo(0f, 0f)
                lineTo(size.width, 0f)
                close()
            }
            drawPath(path, Color(0xFFE4E4E4))
        }
    }
}
