/*
 * Non-cancellable loading dialog that loops a PAG animation from assets for as long as it is
 * shown.
 */
package com.elvolor.photo.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.DialogLoadingBinding
import com.elvolor.photo.R

class LoadingDialog : DialogFragment() {

    private lateinit var binding: DialogLoadingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.dialog_loading)
        // isCancelable false blocks cancelling by the back key and by touches outside, and onStart
        // repeats the outside-touch rule on the created dialog.
        isCancelable = false
    }
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false) // 禁止点击外部关闭dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without a parent, so the root view's XML layout params are not applied.
        binding = DialogLoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.pagView.setPath("assets://pag/dialog_load.pag")
        // -1 repeats the animation endlessly
        binding.pagView.repeatCount  = -1
        binding.pagView.play()
    }

    override fun dismiss() {
    }

    companion object
}
