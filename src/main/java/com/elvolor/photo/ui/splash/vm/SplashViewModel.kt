/*
 * Runs the splash sequence as a queue of steps. loadSteps fills the queue in a fixed order, and
 * each runNextStep call pops one step and posts it to stepLiveData for an observer to handle. The
 * next step only starts when runNextStep is called again, so steps run one after another.
 * isShowWangZPage stores the first-launch time in DataStore and decides using that time and the
 * VIP level.
 */
package com.elvolor.photo.ui.splash.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elvolor.photo.data.local.datastore.AppPreferences
import com.elvolor.photo.data.local.datastore.DataStoreUtil
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.AppLogger
import kotlinx.coroutines.flow.first
import java.util.LinkedList

/**
 *
 * FileName : SplashViewModel
 *  @description : SplashViewModel 处理启动的任务链,由任务机制驱动
 *
 */
class SplashViewModel : ViewModel() {

    companion object

    var ready: Boolean = false

    var adShown: Boolean = false

    //当react到task的时候会post对应task
    val stepLiveData = MutableLiveData<SplashStep>()
    private val stepQueue = LinkedList<SplashStep>()

    /**
     * 功能: 分步执行轮流执行任务，而不是同时
     */
    fun runNextStep() {
        //task链完成，则不需干预队列
        if (stepQueue.isEmpty()) {
            return
        }

        // pop removes the head, so steps come out in load order, from SplashAnimStep first to
        // HomeStep last.
        val nextTask = stepQueue.pop()

        AppLogger.infoWithTag("SplashViewModel", "doNextStep task ${nextTask::class.java.name} run ..")

        // postValue delivers on the main thread, and if it is called twice before delivery,
        // observers see only the later step.
        stepLiveData.postValue(nextTask)
    }

    fun loadSteps() {
        // Clearing first lets a repeated loadSteps restart the chain instead of appending
        // duplicate steps.
        stepQueue.clear()
        AppLogger.infoWithTag("SplashViewModel", "1.装载开屏动画流程")
        stepQueue.add(SplashAnimStep)

        AppLogger.infoWithTag("SplashViewModel", "2.装载启动长订阅流程")
        stepQueue.add(SubscriptionStep)

        AppLogger.infoWithTag("SplashViewModel", "3.装载启动长流程")
        stepQueue.add(LaunchStep)


        AppLogger.infoWithTag("SplashViewModel", "4.装载开屏开屏广告1流程 ")
        stepQueue.add(SplashAdStep)

        AppLogger.infoWithTag("SplashViewModel", "5.装载订阅后主页流程")
        stepQueue.add(HomeStep)
    }

    //首次启动时记录时间并返回false，之后VIP等级不为2时返回true
    suspend fun isShowWangZPage(): Boolean {
        val lastTime =
            DataStoreUtil.getLongFlow(AppPreferences.version11InstallTimeKey, 0L).first()
        if (lastTime == 0L) {
            //首次登录
            DataStoreUtil.setLong(
                AppPreferences.version11InstallTimeKey,
                System.currentTimeMillis()
            )

            return false
        } else {
            if (PrivilegeUtil.instance.getVipLevel().first() == 2) {
                return false
            } else {
                return true
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
