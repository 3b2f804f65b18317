/*
 * Draws a scrollable coin-purchase screen: a heading, the caller's coin balance, another heading,
 * and then a product area chosen from the view model's UI state. CoinRechargeScreen collects
 * model.uiState, builds one FontFamily and passes it to every helper that draws text. While
 * loading it shows a fixed message, and on error it shows the error text. Otherwise ProductGrid
 * lays the products out two per row, and each ProductCard reports a tap on its price button back
 * through onProductClick. The balance comes from the caller as a parameter, not from the collected
 * state.
 */
package com.ai.bussiness.profile.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import com.ai.vip.api.Product
import unnamed.DrawableResources
import unnamed.FontResources

/**
 * Puts the coin icon and the balance on one 68dp-high rounded row, with the number appended
 * unformatted after a fixed prefix, so a balance of 1200 ends the text in " 1200".
 */
@Composable
private fun BalanceCard(balance: Int, family: FontFamily) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(68.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF413A52))
            .padding(start = 20.dp, end = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableResources.coin),
            contentDescription = null,
            modifier = Modifier.size(23.dp),
        )
        Spacer(Modifier.width(12.dp))
        BasicText(
            text = "余额： $balance",
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontFamily = family,
            ),
        )
    }
}

/**
 * Reserves a full-width 120dp-high area and centers a single message in it, and is used for both
 * the loading case and the error case.
 */
@Composable
private fun CenterMessage(message: String, family: FontFamily) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp),
        contentAlignment = Alignment.Center,
    ) {
        BasicText(
            text = message,
            style = TextStyle(
                color = Color.White,
                fontSize = 18.sp,
                fontFamily = family,
                textAlign = TextAlign.Center,
            ),
        )
    }
}

/**
 * Wraps Coil's AsyncImage with a null contentDescription, so accessibility services treat every
 * image drawn through it as decorative.
 */
@Composable
private fun CoilImage(
    url: String,
    modifier: Modifier = Modifier,
    scale: ContentScale = ContentScale.Fit,
) {
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = scale,
    )
}

@Composable
fun CoinRechargeScreen(
    model: CoinRechargeViewModel,
    balance: Int,
    onProductClick: (Product) -> Unit,
) {
    // The delegate reads the current value on each access, and the lifecycle-aware collection
    // pauses while the screen's lifecycle is below STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    val family = FontFamily(Font(FontResources.regular))

    // Scroll is applied before padding, so the 24dp side padding belongs to the scrolled content
    // rather than to the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF130122))
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(Modifier.height(36.dp))
        SectionTitle("我的星币", family)
        Spacer(Modifier.height(24.dp))

        BalanceCard(balance = balance, family = family)

        Spacer(Modifier.height(24.dp))

        SectionTitle("购买星币", family)

        Spacer(Modifier.height(28.dp))

        // Branch order decides precedence: a state that is loading and also has an error shows
        // only the loading message. An empty product list with no error reaches ProductGrid, which
        // then draws no rows.
        when {
            state.isLoading -> CenterMessage(message = "加载中", family = family)
            // orEmpty only satisfies the type, because the null check on the line above does not
            // smart-cast a property read through another object.
            state.error != null -> CenterMessage(message = state.error.orEmpty(), family = family)
            else -> ProductGrid(
                products = state.products,
                family = family,
                onProductClick = onProductClick,
            )
        }

        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Layers a label banner, the product image, the title and the price button inside one 185dp Box,
 * placing each layer by alignment and padding rather than stacking them in a column. For example,
 * a blank label with a non-blank labelUrl gives a banner showing that URL, while both being blank
 * gives null and no banner.
 */
@Composable
private fun ProductCard(
    product: Product,
    family: FontFamily,
    onClick: () -> Unit,
) {
    // Text label first, falling back to the label image URL
    val label = product.label?.takeIf { it.isNotBlank() } ?: product.labelUrl.takeIf { it.isNotBlank() }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(185.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFF413A52)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The banner spans the top 26dp of the card and uses a pink-to-purple horizontal gradient
        // behind either an image or one line of text.
        if (label != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(26.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(
                                Color(0xFFF95383),
                                Color(0xFFA875DF),
                            ),
                        ),
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // A label starting with "http" is shown as an image
                if (label.startsWith("http")) {
                    // Crop fills the whole banner strip even when the image's aspect ratio differs
                    // from the strip's.
                    CoilImage(label, Modifier.fillMaxSize(), ContentScale.Crop)
                } else {
                    BasicText(
                        text = label,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 18.sp,
                            fontFamily = family,
                            textAlign = TextAlign.Center,
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }

        // With a banner, the image starts 18dp down and covers the banner's lower 8dp, and 18 +
        // 165 leaves 2dp of the 185dp card below it. Without a banner, it starts at the top.
        CoilImage(
            product.imageUrl,
            Modifier
                .align(Alignment.TopCenter)
                .padding(top = if (label == null) 0.dp else 18.dp)
                .size(165.dp),
            ContentScale.Fit,
        )

        // A 49dp bottom inset clears the 33dp price button plus its 8dp margin (41dp), which
        // leaves an 8dp gap. The title ends up drawn over the lower part of the product image.
        BasicText(
            text = product.title,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 8.dp, end = 8.dp, bottom = 49.dp),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontFamily = family,
                textAlign = TextAlign.Center,
            ),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )

        // Only this price pill is clickable, not the whole card. The 382dp corner radius exceeds
        // half the 33dp height, so the ends come out fully round.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp)
                .width(100.dp)
                .height(33.dp)
                .clip(RoundedCornerShape(382.dp))
                .background(Color(0xFF8B38F4))
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            BasicText(
                text = product.priceDesc,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 16.sp,
                    fontFamily = family,
                    textAlign = TextAlign.Center,
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Splits the list into rows of two cards, with 20dp between rows and 18dp between the cards in a
 * row.
 */
@Composable
private fun ProductGrid(
    products: List<Product>,
    family: FontFamily,
    onProductClick: (Product) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // chunked(2) keeps list order, so five products give rows of 2, 2 and 1.
        for (rowProducts in products.chunked(2)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(18.dp),
                verticalAlignment = Alignment.Top,
            ) {
                for (product in rowProducts) {
                    // Equal weights split the row width left after the 18dp gap evenly between the
                    // cards in that row.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        ProductCard(product, family, onClick = { onProductClick(product) })
                    }
                }
                // Keep a lone card at half width
                if (rowProducts.size == 1) {
                    Spacer(Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws a section heading in a near-white color at the same 18sp size as the balance text.
 */
@Composable
private fun SectionTitle(title: String, family: FontFamily) {
    BasicText(
        text = title,
        style = TextStyle(
            color = Color(0xFFFBF7FF),
            fontSize = 18.sp,
            fontFamily = family,
        )
    )
}
