/*
 * Does the same DataStore write as dismissOutfitBanner, so either call has an identical effect.
 */
package com.elvolor.photo.ui.redeem

import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil

/** 将穿搭横幅的显示标记写为 false 并持久化到 DataStore。 */
suspend fun dismissOutfitBannerAtRedeem() {
    DataStoreUtil.setBoolean(AppPreferences.showOutfitBannerKey, false)
}
