/*
 * Small Compose controls for a voice screen: a filled confirm button, a circular play marker, an
 * outlined preview button, a remove glyph and a custom drag slider. The buttons have no state of
 * their own and pass taps straight to the caller's onClick. SharedVoiceSlider is also stateless:
 * it draws whatever value it is given, and on each drag it turns the pointer x position into a
 * range value through valueFromOffset and reports it through onValueChanged. The caller must store
 * that value and pass it back in, or the thumb will not move. trimFloat formats numbers to at most
 * one decimal place for display.
 */
package com.ai.bussiness.voice.ui.component

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

import unnamed.VoiceDrawables

@Composable
fun ConfirmButton(
    family: FontFamily,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(Color(0xFF8B38F4), RoundedCornerShape(28.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = "确定",
            style = TextStyle(
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = family,
            ),
        )
    }
}

@Composable
fun PlayDot() {
    Box(
        modifier = Modifier
            .size(21.dp)
            .background(Color(0xFF8F7EC9), CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        // The path runs from the top-left corner to the middle of the right edge and then to the
        // bottom-left corner, which gives a right-pointing triangle that fills the 8dp canvas
        // centred in the 21dp circle.
        Canvas(modifier = Modifier.size(8.dp)) {
            val path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, size.height / 2f)
                lineTo(0f, size.height)
                close()
            }
            drawPath(path, Color.White)
        }
    }
}

@Composable
fun PreviewButton(
    family: FontFamily,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Color.Transparent, RoundedCornerShape(26.dp))
            .border(2.dp, Color(0xFF8F7EC9), RoundedCornerShape(26.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(VoiceDrawables.previewIcon),
            contentDescription = null,
            modifier = Modifier.size(25.dp),
        )
        Spacer(modifier = Modifier.width(12.dp))
        BasicText(
            text = "点击试听",
            style = TextStyle(
                color = Color(0xFF8F7EC9),
                fontSize = 16.sp,
                fontFamily = family,
            ),
        )
    }
}

@Composable
fun RemoveIcon(
    size: Dp = 36.dp,
    fontSize: TextUnit = 32.sp,
    onClick: () -> Unit,
) {
    // The tappable area is set by size alone, so changing fontSize resizes the glyph without
    // changing the touch target.
    Box(
        modifier = Modifier
            .size(size)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = "×",
            style = TextStyle(
                color = Color.White,
                fontSize = fontSize,
            ),
        )
    }
}

@Composable
fun SharedVoiceSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier = Modifier,
    thumbRadius: Dp = SharedVoiceSliderThumbRadius,
    height: Dp = 32.dp,
    onValueChanged: (Float) -> Unit,
) {
    val density = LocalDensity.current
    val trackStrokePx = with(density) { 8.dp.toPx() }
    val thumbRadiusPx = with(density) { thumbRadius.toPx() }
    Canvas(
        modifier = modifier
            .height(height)
            .pointerInput(valueRange) {
                detectDragGestures(
                    onDragStart = { offset ->
                        onValueChanged(valueFromOffset(offset.x, size.width.toFloat(), thumbRadiusPx, valueRange))
                    },
                    onDrag = { change, _ ->
                        onValueChanged(valueFromOffset(change.position.x, size.width.toFloat(), thumbRadiusPx, valueRange))
                    },
                )
            },
    ) {
        val start = valueRange.start
        val end = valueRange.endInclusive
        // A value outside the range is clamped here, so the thumb stays pinned at the nearest end
        // and is never drawn past the track.
        val safeValue = value.coerceIn(start, end)
        val ratio = (safeValue - start) / (end - start)
        // The track is inset by the thumb radius on each side so the thumb circle is not clipped
        // at either end. For example, with the range 0.5..2 and value 1.25 the ratio is 0.5, and
        // the thumb sits halfway between left and right.
        val left = thumbRadiusPx
        val right = size.width - thumbRadiusPx
        val thumbX = left + ratio * (right - left)
        val centerY = size.height / 2f
        drawLine(
            color = Color(0xFF8F7EC9),
            start = Offset(left, centerY),
            end = Offset(right, centerY),
            strokeWidth = trackStrokePx,
            cap = StrokeCap.Round,
        )
        // The white fill is drawn after the base track so it covers it up to the thumb, and the
        // circle is drawn last so it sits on top of both lines.
        drawLine(
            color = Color.White,
            start = Offset(left, centerY),
            end = Offset(thumbX, centerY),
            strokeWidth = trackStrokePx,
            cap = StrokeCap.Round,
        )
        drawCircle(
            color = Color.White,
            radius = thumbRadiusPx,
            center = Offset(thumbX, centerY),
        )
    }
}

fun trimFloat(value: Float): String {
    // The value is rounded to one decimal, and whole results drop their fraction. For example,
    // 2.34 becomes 23.4, rounds to 23 and is shown as "2.3", while 1.96 becomes 19.6, rounds to 20
    // and gives 2.0, which is shown as "2".
    val rounded = (value * 10f).roundToInt() / 10f
    return if (rounded % 1f == 0f) rounded.toInt().toString() else rounded.toString()
}

// Maps a horizontal touch position to a value in the range, leaving the padding on both ends out.
private fun valueFromOffset(
    offsetX: Float,
    width: Float,
    horizontalPadding: Float,
    valueRange: ClosedFloatingPointRange<Float>,
): Float {
    val left = horizontalPadding
    val right = width - horizontalPadding
    // Using max(…, 1f) keeps the divisor at least one pixel when the width is no more than twice
    // the padding, and coerceIn clamps touches in the padding to the range ends. For example, with
    // width 200 and padding 20, a touch at x = 100 gives 80 / 160 = 0.5, which is 1.0 in a 0..2
    // range, and a touch at x = 10 maps to the start.
    val ratio = ((offsetX - left) / max(right - left, 1f)).coerceIn(0f, 1f)
    val start = valueRange.start
    val end = valueRange.endInclusive
    return start + (end - start) * ratio
}

/**
 * This default thumb radius also serves as the horizontal padding for drag mapping, so drawn thumb
 * positions and touch positions use the same inset.
 */
val SharedVoiceSliderThumbRadius = 7.dp
