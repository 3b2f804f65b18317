/*
 * Draws a full-screen list of memory labels that the user can light up, from an immutable
 * MemoryListUiState, and reports every tap through callbacks, so the screen keeps no selection
 * state of its own. MemoryListScreen stacks a header with the chosen/limit count, a hint line, a
 * three-column grid of label tiles followed by a fixed custom-label tile, and a finish button. A
 * centered loading or error message is layered on top only while there are no labels yet. The
 * private helpers share one font family and take no state beyond their parameters.
 */
package com.ai.bussiness.memory

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import unnamed.DrawableResources
import unnamed.FontResources

/**
 * ARGB colors: the selected tag's 0xCC alpha is 204/255, about 80% opaque, so the page background
 * shows slightly through it, while the other two are fully opaque.
 */
private val MemoryPageBackground = Color(0xFF130122)
private val MemoryTagSelectedBackground = Color(0xCC7B5AEE)
private val MemoryTagUnselectedBackground = Color(0xFF281D3D)

@Composable
internal fun MemoryListScreen(
    state: MemoryListUiState,
    onFinishClick: () -> Unit,
    onRetryClick: () -> Unit,
    onCustomLabelClick: () -> Unit,
    onEdit: (MemoryLabel) -> Unit
) {
    // One regular family is built here and passed to every child except the finish button's label.
    val regular = FontFamily(Font(FontResources.regular))
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MemoryPageBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Header, hint and grid come first, with the finish button last; the grid's weight(1f)
        // gives it whatever height is left, which keeps the finish button on screen however many
        // labels there are.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MemoryHeader(
                chosenCount = state.chosenCount,
                chooseLimit = state.chooseLimit,
                family = regular,
                onBack = onFinishClick
            )
            BasicText(
                text = "点亮的记忆越多，你们的星旅之路会更有趣哦",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 12.dp, end = 24.dp),
                style = TextStyle(
                    color = Color(0x80FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = regular,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.sp
                )
            )
            Spacer(modifier = Modifier.height(27.dp))
            // Three fixed columns, so each tile's fillMaxWidth takes one third of the row minus
            // the 8dp gaps; the grid scrolls inside its weighted space.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Items are keyed by labelId, so labelIds must be unique within state.labels, as
                // lazy grids reject duplicate keys; each tile shows label.choose as its selected
                // look and hands the whole label to onEdit.
                items(
                    state.labels,
                    key = { label -> label.labelId }
                ) { label ->
                    MemoryLabelButton(
                        text = label.label,
                        selected = label.choose,
                        family = regular,
                        onClick = { onEdit(label) }
                    )
                }
                // The custom tile always comes after the last label and is never shown as
                // selected, so it is present even when the label list is empty.
                item {
                    MemoryLabelButton(
                        text = "+自定义",
                        selected = false,
                        family = regular,
                        onClick = onCustomLabelClick
                    )
                }
            }
            FinishButton(
                family = regular,
                onClick = onFinishClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(start = 19.dp, top = 12.dp, end = 19.dp, bottom = 20.dp)
            )
        }
        when {
            // Declared after the Column, so the message is drawn on top of it; both branches
            // require an empty label list, so a reload or error never hides labels already on
            // screen. If loading and an error coincide, the first branch wins and the loading text
            // is shown.
            state.isLoading && state.labels.isEmpty() -> CenterText(
                text = "加载中...",
                family = regular
            )

            // Only the error text is tappable, and tapping it calls onRetryClick.
            state.errorMessage != null && state.labels.isEmpty() -> CenterText(
                text = state.errorMessage,
                family = regular,
                onClick = onRetryClick
            )
        }
    }
}

/**
 * Title bar of 56dp below the status bar, with the back icon on the left, the centered title and a
 * 1dp divider; e.g. chosenCount 3 and chooseLimit 10 render the count as (3/10).
 */
@Composable
private fun MemoryHeader(
    chosenCount: Int,
    chooseLimit: Int,
    family: FontFamily,
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MemoryPageBackground)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // indication = null turns off the ripple, so the only feedback is the onBack call; the
            // icon is tinted white whatever its own colors are.
            Image(
                painter = painterResource(id = DrawableResources.back),
                contentDescription = "返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 16.dp)
                    .size(28.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack
                    ),
                colorFilter = ColorFilter.tint(Color.White)
            )
            BasicText(
                text = "点亮记忆星谱（$chosenCount/$chooseLimit）",
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    color = Color(0xFFFBF7FF),
                    fontSize = 18.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                    lineHeight = 24.sp
                )
            )
        }
        // The divider's 0x33 alpha is about 20% opacity.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(Color(0x338F7EC9))
        )
    }
}

/**
 * Draws a 49dp pill, because the corner radius of 24.5dp is half the height.
 */
@Composable
private fun FinishButton(
    family: FontFamily,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The button label uses its own font rather than [family].
    val buttonFamily = FontFamily(Font(FontResources.button))
    // The caller's modifier comes first, so its navigation-bar inset and padding sit outside the
    // purple background and the tap area; the 49dp height applies to the inner button only.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(49.dp)
            .background(Color(0xFF8B38F4), RoundedCornerShape(24.5.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = "完成",
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = buttonFamily,
                textAlign = TextAlign.Center
            )
        )
    }
}

/**
 * Tiles keep no state: the selected look comes entirely from the selected flag, so a tap only
 * changes color once the caller passes new state.
 */
@Composable
private fun MemoryLabelButton(
    text: String,
    selected: Boolean,
    family: FontFamily,
    onClick: () -> Unit
) {
    // clip is applied before background and clickable, so both the fill and the touch area follow
    // the 23dp rounded shape; the padding comes after clickable, so the tap area includes it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(23.dp))
            .background(if (selected) MemoryTagSelectedBackground else MemoryTagUnselectedBackground)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 10.dp),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = family,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
        )
    }
}

/**
 * Centers a message over the whole parent; the message is tappable only when onClick is given.
 */
@Composable
private fun CenterText(
    text: String,
    family: FontFamily,
    onClick: (() -> Unit)? = null
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The click handler sits on the text and its 24dp padding, not on the full-size Box, so
        // only the message area responds.
        val clickModifier = if (onClick != null) {
            Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
        } else {
            Modifier
        }
        BasicText(
            text = text,
            modifier = clickModifier.padding(24.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 15.sp,
                fontFamily = family,
                textAlign = TextAlign.Center
            )
        )
    }
}
