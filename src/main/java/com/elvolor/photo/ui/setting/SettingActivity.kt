/*
 * Runs the settings screen: it shows the version, keeps the photo-finish tip switch in step with a
 * stored preference, opens the agreement and privacy pages, and hides a redeem-code entry behind
 * nine taps on the header image. The click handler, showDialog and showResultToast share the tap
 * counter and the dialog field. The view model checks the entered code and returns an int that
 * picks the toast. The app-wide finish event is shown over this screen and then cleared.
 */
package com.elvolor.photo.ui.setting

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.base.BaseActivity
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.ActivityUtil
import com.elvolor.photo.utils.NetworkUtils
import com.elvolor.photo.utils.SpUtil
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.bindClickAction
import com.elvolor.photo.utils.openUrl
import com.elvolor.photo.view.PhotoFinishView
import com.elvolor.photo.view.RedeemCodeDialogFactory
import app.databinding.ActivitySettingBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
    /**
     * Lazy, so the cast to App happens on first use, after the activity is attached to its
     * application.
     */
    private val appViewModel by lazy { (application as App).getAppViewModel() }
    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Counts header taps and is reset to zero only after the redeem dialog is shown.
     */
    private var tapCount = 0
    private var dialog: AlertDialog? = null

    companion object Launcher {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingActivity::class.java))
        }
    }

    override fun createBinding() = ActivitySettingBinding.inflate(layoutInflater)

    override fun initData(){}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtil.setStatusBarTransparent(this)
    }


    override fun initViews() {
        NetworkUtils.checkNetworkAndLog(this)
        binding.tvVersion.text = "1.0.9"
        // Defaults to true, so the tip stays on until the user turns it off.
        val isPhotoFinishTipsEnabled = SpUtil.getBoolean2("show_photo_finish", true)
        binding.swPhotoFinishTips.isChecked = isPhotoFinishTipsEnabled
        binding.tvStatus.text = getString(if (isPhotoFinishTipsEnabled) R.string.on else R.string.off)
        // Attached after isChecked is set, so setting the stored value on screen does not write it
        // back again.
        binding.swPhotoFinishTips.setOnCheckedChangeListener { _, isChecked ->
            binding.tvStatus.text = getString(if (isChecked) R.string.on else R.string.off)
            SpUtil.putBoolean2("show_photo_finish", isChecked)
        }

        binding.ivBack.bindClickAction { finish() }
        binding.conUserAgreement.bindClickAction {
            openUrl(this, "https://resource.example/docs/service.html")
        }
        binding.conPrivacyPolicy.bindClickAction {
            openUrl(this, "https://resource.example/docs/privacy.html")
        }
        // Tapping the header image nine times opens the redeem code dialog for non-top-level users
        binding.ivTopBj.bindClickAction {
            tapCount++
            if(tapCount == 9) {
                lifecycleScope.launch {
                    // first() reads the current level once from the flow, suspending inside
                    // lifecycleScope so it is cancelled if the activity is destroyed.
                    if (PrivilegeUtil.getVipLevel().first() != 2){
                        settingViewModel.fetchRedeemCodes()
                        showDialog()
                    }
                }
            }
        }

        appViewModel.finishLiveData.observe(this) {
            it?.let {
                PhotoFinishView.show(this,it,binding.set)
                // Clearing the event keeps it from being shown again when the LiveData is observed
                // anew.
                appViewModel.clearFinishEvent()
            }
        }

    }

    private fun showDialog(){
        // Dismisses any earlier dialog before the field is overwritten, so at most one redeem
        // dialog is on screen.
        dialog?.dismiss()
        dialog= RedeemCodeDialogFactory.createRedeemDialog(this

        ) { isConfirm, text ->
            if (isConfirm) {
                // The dialog stays open during and after verification unless the returned code is
                // 0.
                settingViewModel.verifyRedeemCode(text) { code->
                    showResultToast(code)
                }
            } else {
                // 点击了“取消”
                dialog?.dismiss()
            }
        }
        dialog?.show()
        tapCount =0
    }
    private fun showResultToast(code: Int) {
        // Only 0 closes the dialog; -1, -2 and -3 show a toast and leave the dialog open for
        // another try, and any other code does nothing.
        when (code) {
            0 ->{
                ToastUtils.showToast(
                    App.appInstance,getString(R.string.success)
                )
                dialog?.dismiss()
            }
            -1 ->{
                ToastUtils.showToast(
                    this,getString(R.string.Convertibility_ceiling)
                )

            }
            -2 ->{
                ToastUtils.showToast(
                    this,getString(R.string.input_error)
                )

            }
            -3 ->{
                ToastUtils.showToast(
                    this,getString(R.string.is_vip)
                )

            }
        }


    }
}
