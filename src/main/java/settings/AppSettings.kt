package settings

import android.Manifest
import android.os.Build
import com.elvolor.photo.App
import com.elvolor.photo.R
import com.elvolor.photo.ui.purchase.PrivilegeUtil
import com.elvolor.photo.utils.SpUtil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * The app's settings: the chosen gender (true is female, kept in SharedPreferences), the details
 * page mode, display names for module names, the VIP state and the runtime permissions each screen
 * asks for.
 */
object AppSettings {

    val instance get() = this

    /** The gender store is these settings. */
    val genderStore get() = this

    fun saveSelectable(female: Boolean) = SpUtil.putBoolean2("IS_FEMALE", female)

    fun isFemale() = SpUtil.getBoolean2("IS_FEMALE", true)

    fun isFemaleMode() = isFemale()

    /** Details page: true shows the main categories, false the others. */
    var mode = true

    /** Level 2 (subscription or redeem code) counts as VIP. */
    fun isVip() = runBlocking { PrivilegeUtil.getVipLevel().first() == 2 }

    /** The string resource named by a module name, or the name itself when there is none. */
    fun localize(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        val res = App.getAppResources()
        val id = res.getIdentifier(name, "string", App.application.packageName)
        return if (id != 0) res.getString(id) else name
    }

    fun localizedName(name: String?) = localize(name)

    fun getDisplayName(name: String?) = localize(name)

    fun displayText(name: String?) = localize(name)

    /** The text shown while a photo or cartoon is being made. */
    fun getProcessTextRes() = R.string.loading_data

    fun getStringResId() = getProcessTextRes()

    fun cameraPermissions() = arrayOf(Manifest.permission.CAMERA)

    fun albumPermissions() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** Before Android 10 saving needs the write permission; from then on the media permission. */
    fun storagePermissions() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        albumPermissions()
    } else {
        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    fun permissions() = storagePermissions()

    val requiredPermissions get() = storagePermissions()

    fun extraPermissions() = cameraPermissions() + albumPermissions()
}
