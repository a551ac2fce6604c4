/*
 * Base for plain fragments. After the view is created it runs initViews and initData, calls the
 * network check, and registers a back callback bound to the view lifecycle that asks
 * interceptBackPress before passing the press on. A non-cancelable LoadingDialog is shown and
 * dismissed through the child fragment manager, and failures are only printed.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.elvolor.photo.utils.NetworkUtils
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.view.LoadingDialog

abstract class BaseFragment : Fragment() {
    companion object {
        private fun createLoadingDialog(): LoadingDialog {
            return LoadingDialog().apply {
                // 设置不可取消
                setCancelable(false)
            }
        }
        /**
         * When the fragment does not intercept, the callback is disabled first, so the activity's
         * back press goes to the next handler instead of back into this one; it stays disabled
         * afterwards.
         */
        private fun handleBackPress(fragment: BaseFragment, callback: OnBackPressedCallback) {
            if (!fragment.interceptBackPress()) {
                callback.isEnabled = false
                fragment.requireActivity().onBackPressed()
            }
        }
    }

    private val loadingDialog by lazy {
        createLoadingDialog()
    }

    abstract fun initViews()
    abstract fun initData()

    fun showLoadingDialog() {
        try {
            if (!loadingDialog.isAdded) {
                // 先执行挂起的事务，再显示加载框
                childFragmentManager.executePendingTransactions()
                loadingDialog.show(childFragmentManager, LoadingDialog::class.java.name)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun dismissLoadingDialog() {
        try {
            if (loadingDialog.isAdded) {
                loadingDialog.dismissAllowingStateLoss()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun showToast(msg: String) {
        context?.let {
            ToastUtils.showToast(it, msg)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化view和数据
        initViews()
        initData()

        NetworkUtils.checkNetworkAndLog(requireContext())

        // 处理返回键
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            // The callback is tied to viewLifecycleOwner, so each recreated view registers a fresh
            // one, and the old one is removed with its view.
            handleBackPress(this@BaseFragment, this)
        }
    }

    open fun interceptBackPress(): Boolean {
        return false
    }

}
