/*
 * Writes false under the outfit banner key, the same key and value that
 * dismissOutfitBannerAtRedeem writes.
 */
package com.elvolor.photo.ui.redeem

import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil

/** 将穿搭横幅的显示标记写为 false 并持久化到 DataStore。 */
suspend fun dismissOutfitBanner() {
    DataStoreUtil.setBoolean(AppPreferences.showOutfitBannerKey, false)
}
