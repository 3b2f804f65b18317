/*
 * Renders a detail page for one AI profile from an AiProfileDetailUiState, and forwards every tap
 * to a callback the caller supplies, so the page holds no state of its own. A fixed cover image
 * sits behind a scrolling column. That column begins with a spacer so its rounded info sheet
 * slides up over the cover, and the top bar is drawn last so it stays above both. The profile may
 * be null, and each field then falls back to an empty string, a placeholder or a hint. The loading
 * and error flags only add a status line under the sheet.
 */
package com.ai.bussiness.aiprofile.detail

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.ai.bussiness.explore.model.AiProfileItem
import com.ai.bussiness.explore.model.LabelItem

import unnamed.AiProfileDrawables

/**
 * Entry point for the page; it reads state.profile once and passes pieces of it down. The caller
 * must supply both font families and all callbacks, because none have defaults.
 */
@Composable
fun AiProfileDetailScreen(
    state: AiProfileDetailUiState,
    fruitFontFamily: FontFamily,
    manggoFontFamily: FontFamily,
    onBack: () -> Unit,
    onMore: () -> Unit,
    onShare: () -> Unit,
    onCopy: (String) -> Unit,
    onEdit: () -> Unit,
    onViewAllLabels: () -> Unit,
    onStartJourney: () -> Unit
) {
    val profile = state.profile
    // Children of a Box are stacked in call order: the cover is at the bottom, the scrolling
    // content is above it, and the top bar is on top. Changing the order would hide the bar under
    // the content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF130122)),
        contentAlignment = Alignment.TopStart
    ) {
        Cover(profile)

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The cover is 285dp tall, so starting the sheet at 260dp lets it overlap the image by
            // 25dp. The 24dp rounded top corners therefore show the image behind them.
            Spacer(Modifier.height(260.dp))
            // Clip comes before background, so the dark fill is cut to the rounded top corners
            // instead of painting a square behind them.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp))
                    .background(Color(0xFF130122))
            ) {
                ProfileInfo(
                    item = profile,
                    fruitFontFamily = fruitFontFamily,
                    mangoFontFamily = manggoFontFamily,
                    loading = state.loading,
                    errorMessage = state.errorMessage,
                    onCopy = onCopy,
                    onEdit = onEdit,
                    onViewAllLabels = onViewAllLabels
                )
            }
            // The button always gets manggoFontFamily here, even though its parameter is named
            // fruitFontFamily.
            StartJourneyButton(
                fruitFontFamily = manggoFontFamily,
                text = when {
                    // Branch order matters: hasAdd is tested first, so an added profile shows the
                    // first label even while isCloning is true. The button is still disabled in
                    // that case, because enabled depends only on isCloning.
                    profile?.hasAdd == true -> "发送消息"
                    state.isCloning -> "添加中..."
                    else -> "添加"
                },
                enabled = !state.isCloning,
                onClick = onStartJourney,
                modifier = Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 48.dp)
            )
        }

        // The title is a fixed string and does not come from the profile. A null profile counts as
        // not added, so the more and share icons are hidden.
        TopBar(
            title = "我创建的",
            fruitFontFamily = manggoFontFamily,
            hasAdd = profile?.hasAdd == true,
            onBack = onBack,
            onMore = onMore,
            onShare = onShare
        )
    }
}

/**
 * Fills the width at a fixed 285dp height and crops the avatar to cover it, keeping the overlap
 * with the 260dp spacer constant whatever the image's aspect ratio.
 */
@Composable
private fun Cover(item: AiProfileItem?) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(285.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // A blank or missing avatarUrl becomes a null model, so no request is made and the dark
        // screen background shows through.
        AsyncImage(
            model = item?.avatarUrl?.takeIf { it.isNotBlank() },
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The back button is pinned to the start and the title is centred. The more and share buttons
 * appear at the end only when hasAdd is true.
 */
@Composable
private fun TopBar(
    title: String,
    fruitFontFamily: FontFamily,
    hasAdd: Boolean,
    onBack: () -> Unit,
    onMore: () -> Unit,
    onShare: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .windowInsetsPadding(WindowInsets.statusBars)
            .height(58.dp)
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        IconTouch(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            BackChevron()
        }
        BasicText(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color(0xFFFBF7FF),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fruitFontFamily,
                textAlign = TextAlign.Center
            )
        )
        if (hasAdd) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconTouch(onClick = onMore) { MoreDots() }
                Spacer(Modifier.width(14.dp))
                IconTouch(onClick = onShare) {
                    // Draws a share glyph on a 17dp canvas. Three outlined nodes sit at (20%,
                    // 50%), (80%, 25%) and (80%, 75%), and two lines run from about 34% to 66% of
                    // the width so they stop short of the circles.
                    Canvas(modifier = Modifier.size(17.dp)) {
                        val strokeWidth = 1.4.dp.toPx()
                        drawCircle(color = Color.White, radius = 2.2.dp.toPx(), center = Offset(size.width * 0.20f, size.height * 0.50f), style = Stroke(width = strokeWidth))
                        drawCircle(color = Color.White, radius = 2.2.dp.toPx(), center = Offset(size.width * 0.80f, size.height * 0.25f), style = Stroke(width = strokeWidth))
                        drawCircle(color = Color.White, radius = 2.2.dp.toPx(), center = Offset(size.width * 0.80f, size.height * 0.75f), style = Stroke(width = strokeWidth))
                        drawLine(color = Color.White, start = Offset(size.width * 0.34f, size.height * 0.44f), end = Offset(size.width * 0.66f, size.height * 0.29f), strokeWidth = strokeWidth)
                        drawLine(color = Color.White, start = Offset(size.width * 0.34f, size.height * 0.56f), end = Offset(size.width * 0.66f, size.height * 0.71f), strokeWidth = strokeWidth)
                    }
                }
            }
        }
    }
}

/**
 * Lays out the sheet in order: name and edit icon, CID and copy icon, tags, section heading, two
 * text sections, memory labels, and then an optional status line.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun ProfileInfo(
    item: AiProfileItem?,
    fruitFontFamily: FontFamily,
    mangoFontFamily: FontFamily,
    loading: Boolean,
    errorMessage: String?,
    onCopy: (String) -> Unit,
    onEdit: () -> Unit,
    onViewAllLabels: () -> Unit
) {
    // Prefer the chat uid; fall back to the profile id when it is missing or blank
    val cid = item?.chatUid?.toString()?.takeIf { it.isNotBlank() } ?: item?.id.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 27.dp, top = 28.dp, end = 28.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null or blank name shows the placeholder. weight with fill = false lets a long
            // name shrink and ellipsize without pushing the edit icon out of the row.
            BasicText(
                text = item?.displayName.orEmpty().ifBlank { "星伴" },
                modifier = Modifier.weight(1f, fill = false),
                style = TextStyle(
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = mangoFontFamily,
                    lineHeight = 18.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Image(
                painter = painterResource(AiProfileDrawables.editIcon),
                contentDescription = "编辑",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(16.dp)
                    .clickable { onEdit() }
            )
        }
        Row(
            modifier = Modifier.padding(top = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When both the chat uid and the id are missing, cid is an empty string and only the
            // prefix is shown.
            BasicText(
                text = "CID：$cid",
                style = TextStyle(
                    color = Color(0x80FFFFFF),
                    fontSize = 12.sp,
                    fontFamily = fruitFontFamily,
                    lineHeight = 16.8.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The copy action passes exactly the cid string shown beside it, which may be empty.
            Image(
                painter = painterResource(AiProfileDrawables.copyIcon),
                contentDescription = "复制",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(10.dp)
                    .clickable { onCopy(cid) }
            )
        }

        FlowRow(
            modifier = Modifier
                .padding(top = 12.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Tags come from a single source picked by displayTags, and the FlowRow wraps pills
            // onto new lines with 8dp gaps both ways.
            displayTags(item).forEach { TagPill(it, fruitFontFamily) }
        }

        BasicText(
            text = "星传",
            modifier = Modifier.padding(start = 6.dp, top = 14.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = mangoFontFamily,
                lineHeight = 18.sp
            )
        )

        // The elvis operator only falls through on null. An intro of "" still wins over character
        // and shows the hint with 0/500, while a null intro with character "ab;cd" shows 5/500.
        // The count is String.length and is not clamped, so 612 characters reads 612/500.
        TextSection(
            title = "角色设定 *：",
            countText = "${(item?.intro ?: item?.character).orEmpty().length}/500",
            text = (item?.intro ?: item?.character).orEmpty(),
            hintText = "可填写角色身份背景、经历等内容，描述得越详细，你们的星旅之路会更有趣噢…",
            fontFamily = fruitFontFamily,
            mangoFontFamily = mangoFontFamily
        )
        // The count comes from the raw introduction text, so a blank value shows the hint with
        // 0/200.
        TextSection(
            title = "开场白 *：",
            countText = "${item?.introduction.orEmpty().length}/200",
            text = item?.introduction.orEmpty(),
            hintText = "会作为TA开启对话的第一句话",
            fontFamily = fruitFontFamily,
            mangoFontFamily = mangoFontFamily
        )

        // A null labelList is passed through as is; MemorySection treats null and empty the same
        // way.
        MemorySection(
            labels = item?.labelList,
            fontFamily = fruitFontFamily,
            mangoFontFamily = mangoFontFamily,
            onViewAll = onViewAllLabels
        )

        // Loading takes precedence. An error message is shown only when there is no profile at
        // all, so a stale profile with an error shows no status line.
        if (loading) {
            StatusLine("加载中...", fruitFontFamily)
        } else if (errorMessage != null && item == null) {
            StatusLine(errorMessage, fruitFontFamily)
        }
    }
}

/**
 * Shows a heading, then a rounded card with a count in its top-end corner and up to three lines of
 * body text. The count and text are computed by the caller, so this composable does no checking of
 * its own.
 */
@Composable
private fun TextSection(
    title: String,
    countText: String,
    text: String,
    hintText: String,
    fontFamily: FontFamily,
    mangoFontFamily: FontFamily
) {
    BasicText(
        text = title,
        modifier = Modifier.padding(start = 6.dp, top = 16.dp),
        style = TextStyle(
            color = Color(0x80FFFFFF),
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = mangoFontFamily,
            lineHeight = 18.sp
        )
    )
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(Color(0xFF281D3D), RoundedCornerShape(12.dp))
    ) {
        // The count is overlaid at TopEnd. The body's 26dp top padding keeps the first line below
        // the count instead of colliding with it.
        BasicText(
            text = countText,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 4.dp, end = 10.dp),
            style = TextStyle(
                color = Color(0xFFA79AB3),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = mangoFontFamily,
                lineHeight = 14.sp
            )
        )
        // Blank text falls back to hintText. Text longer than three lines is cut with an ellipsis,
        // so the card height stays bounded.
        BasicText(
            text = text.ifBlank { hintText },
            modifier = Modifier.padding(start = 24.dp, top = 26.dp, end = 24.dp, bottom = 24.dp),
            style = TextStyle(
                color = Color(0x80FFFFFF),
                fontSize = 12.sp,
                fontFamily = fontFamily,
                lineHeight = 16.8.sp
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )
    }
}

/**
 * Shows a header row with a view-all link, followed by either a placeholder or the label pills.
 * Tapping the link or the pill area calls the same onViewAll.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun MemorySection(
    labels: List<LabelItem>?,
    fontFamily: FontFamily,
    mangoFontFamily: FontFamily,
    onViewAll: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 6.dp, top = 16.dp, end = 6.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        BasicText(
            text = "记忆星谱",
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = mangoFontFamily,
                lineHeight = 14.sp
            )
        )
        // The weighted spacer takes the leftover width, which pushes the link to the end of the
        // row.
        Spacer(Modifier.weight(1f))
        BasicText(
            text = "查看全部>",
            modifier = Modifier.clickable(onClick = onViewAll),
            style = TextStyle(
                color = Color.White,
                fontSize = 14.sp,
                fontFamily = mangoFontFamily,
                lineHeight = 14.sp
            )
        )
    }
    // isNullOrEmpty lets the compiler treat labels as non-null in the else branch, so forEach
    // needs no null check.
    if (labels.isNullOrEmpty()) {
        BasicText(
            text = "暂无星谱",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            style = TextStyle(
                color = Color(0x80FFFFFF),
                fontSize = 14.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 14.sp
            )
        )
    } else {
        // The whole wrapped pill area is a single click target for onViewAll; individual pills
        // have no actions of their own.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 17.dp)
                .clickable(onClick = onViewAll),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            labels.forEach { label -> TagPill(label.label, fontFamily) }
        }
    }
}

/**
 * A full-width 58dp pill button whose colour and clickability both follow enabled.
 */
@Composable
private fun StartJourneyButton(
    fruitFontFamily: FontFamily,
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(58.dp)
            .clip(RoundedCornerShape(29.dp))
            .background(Color(if (enabled) 0xFF8B38F4 else 0x805D2A95))
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = fruitFontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 25.2.sp
            )
        )
    }
}

/**
 * Wraps to its text but is never narrower than 66dp. Long text ellipsizes on one line.
 */
@Composable
private fun TagPill(text: String, fontFamily: FontFamily) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .widthIn(min = 66.dp)
            .clip(RoundedCornerShape(23.dp))
            .border(width = 1.dp, color = Color(0x99FFFFFF), shape = RoundedCornerShape(23.dp))
            .padding(horizontal = 8.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        BasicText(
            text = text,
            style = TextStyle(
                color = Color(0x99FFFFFF),
                fontSize = 14.sp,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * A centred, full-width line used for both the loading text and the error text.
 */
@Composable
private fun StatusLine(text: String, fontFamily: FontFamily) {
    BasicText(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 18.dp),
        style = TextStyle(
            color = Color(0xCCFFFFFF),
            fontSize = 14.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    )
}

/**
 * Gives any small glyph a 32dp square tap area with the glyph centred. The caller's modifier is
 * applied first, so an align passed in positions the whole target.
 */
@Composable
private fun IconTouch(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(
        modifier = modifier
            .size(32.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
private fun BackChevron() {
    Canvas(modifier = Modifier.size(width = 12.dp, height = 21.dp)) {
        // On the 12 by 21dp canvas the path runs from (10.2, 1.05) to (1.8, 10.5) to (10.2, 19.95)
        // in dp, forming a left-pointing chevron. Round caps soften both ends.
        val path = Path().apply {
            moveTo(size.width * 0.85f, size.height * 0.05f)
            lineTo(size.width * 0.15f, size.height * 0.50f)
            lineTo(size.width * 0.85f, size.height * 0.95f)
        }
        drawPath(
            path = path,
            color = Color.White,
            style = Stroke(width = 2.4.dp.toPx(), cap = StrokeCap.Round)
        )
    }
}

@Composable
private fun MoreDots() {
    Canvas(modifier = Modifier.size(width = 3.dp, height = 17.dp)) {
        // The radius of 1.5dp is half the 3dp width, so each dot spans the canvas. Their centres
        // fall at 1.5dp, 8.5dp and 15.5dp on the 17dp height, keeping the outer dots flush with
        // the edges.
        val radius = 1.5.dp.toPx()
        val x = size.width / 2f
        drawCircle(Color.White, radius, Offset(x, radius))
        drawCircle(Color.White, radius, Offset(x, size.height / 2f))
        drawCircle(Color.White, radius, Offset(x, size.height - radius))
    }
}

/**
 * Stacks two full-size translucent vertical gradients, and the second paints over the first. The
 * stop positions are fractions of the height.
 */
@Composable
private fun BackgroundWash() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color(0x5E001D2D),
                        0.234f to Color(0x5E3210FF),
                        1f to Color(0x5E235663)
                    )
                )
            )
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0f to Color(0x40030303),
                        0.213f to Color(0x402762BC),
                        1f to Color(0x40045A70)
                    )
                )
            )
    )
}

/**
 * Returns display tags from the first non-empty source and drops blank entries. A null item yields
 * no tags.
 */
private fun displayTags(item: AiProfileItem?): List<String> {
    if (item == null) return emptyList()
    // The sources are tagVos names, then tags, then character split on semicolons. For example,
    // null tagVos, empty tags and character "a;;b" give ["a", "", "b"], and filtering leaves ["a",
    // "b"]. Blanks are removed only after a source is chosen, so a source holding only blank names
    // still blocks the fallbacks.
    return (item.tagVos?.map { it.tagName } ?: emptyList())
        .ifEmpty { item.tags.orEmpty() }
        .ifEmpty { item.character?.split(";").orEmpty() }
        .filter { it.isNotBlank() }
}
