package com.elvolor.photo.ui.redeem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RedeemContent(
    showVipBanner: Boolean,
    showOutfitBanner: Boolean,
    remainingTime: Long,
    limitTime: Long,
    goldAmount: Long = 638876,
    goldSelected: Boolean?,
    redeemVipDataList: List<Any>,
    onGoldClick: () -> Unit = {},
    onGetVip2Hour: () -> Unit,
    onGetOutfitSucceed: () -> Unit,
    redeemVipClick: (Any) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GoldItem(goldAmount, goldSelected, onGoldClick)
        if (showVipBanner) {
            // In the VIP branch the banner appears only once remainingTime reaches limitTime.
            // Below that nothing shows, and the outfit banner is never considered while
            // showVipBanner is true.
            if (remainingTime >= limitTime) {
                bannerVip(remainingTime, onGetVip2Hour)
            }
        } else if (showOutfitBanner) {
            BannerOutfit(onClick = onGetOutfitSucceed)
        }

        // Two fixed columns in a fixed 292dp height, so extra items scroll inside the grid instead
        // of growing the column.
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxWidth()
                .height(292.dp),
            contentPadding = PaddingValues(top = 12.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            addRedeemItems(redeemVipDataList, goldAmount, redeemVipClick, this)
        }
    }
}

private suspend fun LazyListState.animateScrollToBottom(dv: MutableState<Boolean>) {
    val totalItems = layoutInfo.totalItemsCount
    val lastIndex = totalItems - 1
    // animateScrollToItem suspends until the animation finishes, so dv becomes true only after the
    // scroll ends.
    animateScrollToItem(lastIndex)
    dv.value = true
}
