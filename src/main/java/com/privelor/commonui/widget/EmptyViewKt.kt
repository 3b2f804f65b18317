/*
 * Draws the empty-state layout as a vertically centred column: an image, a message and an optional
 * retry button. The caller supplies all three inputs, and EmptyView passes its Compose state into
 * them. Turning the retry flag off leaves out both the button and the spacer above it, so no gap
 * is left under the message.
 */
@file:JvmName("EmptyViewKt")

package com.privelor.commonui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.ColorResourceIds
import unnamed.DrawableResourceIds

@Composable
internal fun EmptyViewContent(
    message: String,
    shouldShowRetry: Boolean,
    onRetry: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null content description marks the image as decorative for accessibility services, and
        // Fit scales it to fit inside 92 by 79 dp without cropping.
        Image(
            painter = painterResource(id = DrawableResourceIds.emptyImage),
            contentDescription = null,
            modifier = Modifier.size(92.dp, 79.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            color = colorResource(id = ColorResourceIds.emptyMessageText),
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        if (shouldShowRetry) {
            Spacer(modifier = Modifier.height(16.dp))
            // Clipping comes before background and clickable, so both the fill and the press
            // ripple follow the 4 dp rounded shape; the size modifiers still fix the box, and
            // therefore its touch target, at 72 by 36 dp.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(id = ColorResourceIds.retryButtonBackground))
                    .clickable(onClick = onRetry)
                    .width(72.dp)
                    .height(36.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "重试",
                    color = Color.White,
                    fontSize = 14.sp
                )
            }
        }
    }
}
