/*
 * Keeps VIP entitlement in the preferences DataStore as two expiry timestamps in epoch millis
 * (gold and redeem-code) plus a subscription flag. The suspend writers switch to the IO dispatcher
 * and edit the store. The readers return Flows that map stored values to remaining millis or to
 * booleans, using the clock at each store emission. getVipLevel combines the three boolean flows
 * into one level, and updateRedeemCodeVipDays reads a snapshot of that level before it extends
 * redeem-code time.
 */
package com.elvolor.photo.ui.purchase

import androidx.datastore.preferences.core.edit
import com.elvolor.photo.App
import com.elvolor.photo.data.local.datastore.dataStore2
import com.elvolor.photo.data.local.datastore.goldVipTimeKey
import com.elvolor.photo.data.local.datastore.redeemCodeVipTimeKey
import com.elvolor.photo.data.local.datastore.subVipKey
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

object PrivilegeUtil {

    val instance get() = this

    /**
     * Each read builds a new combined Flow; the JvmName keeps this getter from clashing on the JVM
     * with the getVipLevel() method.
     */
    @get:JvmName("vipLevel2") val vipLevel get() = getVipLevel()



    suspend fun addGoldVipTime(timeMill:Long){
        withContext(Dispatchers.IO) {
            App.instance.applicationContext.dataStore2.edit {
                val storeTimeMill = it[goldVipTimeKey]
                val now = System.currentTimeMillis()
                // The extension starts from the later of the stored expiry and now, so unexpired
                // time stacks. With expiry at now+1000 and timeMill 5000 the result is now+6000;
                // with an expiry in the past it is now+5000.
                val newStoreTimeMill = Math.max(storeTimeMill ?: 0L, now)+ timeMill
                it[goldVipTimeKey] = newStoreTimeMill
            }
        }
    }

    suspend fun addRedeemCodeVipTime(timeMill:Long){
        withContext(Dispatchers.IO) {
            App.instance.applicationContext.dataStore2.edit {
                val storeTimeMill = it[redeemCodeVipTimeKey]
                val now = System.currentTimeMillis()
                // Same stacking rule as gold time, applied to the redeem-code key inside one
                // DataStore edit.
                val newStoreTimeMill = Math.max(storeTimeMill ?: 0L, now)+ timeMill
                it[redeemCodeVipTimeKey] = newStoreTimeMill
            }
        }
    }

    fun getGoldVipRemain(): Flow<Long> {
        return App.instance.applicationContext.dataStore2.data
            .map { preferences ->
                preferences[goldVipTimeKey] ?: 0L
            }.map {
                var result : Long = 0L
                if (it != 0L) {
                    val now = System.currentTimeMillis()
                    // A missing key or a past expiry leaves 0; an expiry at now+3000 gives 3000.
                    if (now <= it) {
                        result = it - now
                    }
                }
                AppLogger.info("goldVipRemain=${result}")
                result
            }
    }

    fun getRedeemCodeVipRemainF(): Flow<Long> {
        return App.instance.applicationContext.dataStore2.data
            .map { preferences ->
                preferences[redeemCodeVipTimeKey] ?: 0L
            }.map {
                var result : Long = 0L
                if (it != 0L) {
                    val now = System.currentTimeMillis()
                    // Same remaining-time rule as gold: 0 when the key is absent or the expiry has
                    // passed.
                    if (now <= it) {
                        result = it - now
                    }
                }
                AppLogger.infoWithTag("PrivilegeUtil","getRedeemCodeVipRemainF=${result}")
                result
            }

    }


    //0,未订阅   1，gold   2,订阅或者RedeemCode vip
    fun getVipLevel(): Flow<Int> {
        return combine(
            isSubVip(),
            isRedeemCodeVipF(),
            isGoldVip()
        ){
                isSubVip, isRedeemCodeVip, isGoldVip ->
            val vipLevel = if (isSubVip || isRedeemCodeVip) {
                2
            } else if (isGoldVip){
                1
            } else {
                0
            }
            AppLogger.infoWithTag("PrivilegeUtil","vipLevel=${vipLevel}")
            vipLevel
        }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
    }

    fun isGoldVip(): Flow<Boolean> {
        return App.instance.applicationContext.dataStore2.data
            .map { preferences ->
                preferences[goldVipTimeKey]?: 0L
            }.map {
                AppLogger.infoWithTag("PrivilegeUtil","GOLD_VIP_TIME_MILL=${it}")
                val now = System.currentTimeMillis()
                // An expiry exactly equal to now already counts as expired, matching the
                // remaining-time flows, which return 0 at that instant.
                val result = if (it == 0L || now >= it) {
                    false
                } else {
                    true
                }
                AppLogger.infoWithTag("PrivilegeUtil","isGoldVip=${result}")
                result
            }
    }

    fun isRedeemCodeVipF(): Flow<Boolean> {
        return App.instance.applicationContext.dataStore2.data
            .map { preferences ->
                preferences[redeemCodeVipTimeKey]?: 0L
            }.map {
                AppLogger.infoWithTag("PrivilegeUtil","GOLD_VIP_TIME_MILL=${it}")
                val now = System.currentTimeMillis()
                // Same expiry test as isGoldVip, applied to the redeem-code timestamp.
                val result = if (it == 0L || now >= it) {
                    false
                } else {
                    true
                }
                AppLogger.infoWithTag("PrivilegeUtil","isRedeemCodeVip=${result}")
                result
            }
    }

    fun isSubVip(): Flow<Boolean> {
        return App.instance.applicationContext.dataStore2.data
            .map { preferences ->
                val isVip = preferences[subVipKey]?:false
                AppLogger.infoWithTag("PrivilegeUtil","isSubVip=${isVip}")
                isVip
            }
    }

    suspend fun setSubVip(isSubVip:Boolean){
        withContext(Dispatchers.IO) {
            App.instance.applicationContext.dataStore2.edit {
                it[subVipKey] = isSubVip
            }
        }

    }

    // Adds redeem-code VIP time unless the user is already at level 2
    suspend fun updateRedeemCodeVipDays(daysTimeMill: Long){
        AppLogger.info("updateRedeemCodeVipDays  daysTimeMill=${daysTimeMill}")
        // first() takes only the current level. Level 2 means an active subscription or unexpired
        // redeem-code time, so this path never stacks onto either.
        val level = getVipLevel().first()
        if (level == 2) {
            return
        }

        addRedeemCodeVipTime(daysTimeMill)

    }
}
