/*
 * Builds a redeem-code AlertDialog from a custom layout, placed at the bottom of the screen and
 * stretched to full width. It reports the user's choice through one listener that takes a
 * confirmed flag and the entered text. Confirm passes true with the EditText content as typed, and
 * cancel passes false with an empty string. Both buttons route their clicks through ClickGuard
 * before the listener runs. Nothing here dismisses the dialog.
 */
package com.elvolor.photo.view

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.elvolor.photo.R
import com.elvolor.photo.utils.ClickGuard
import com.elvolor.photo.utils.DebouncedClickListener

/**
 * Used only through its companion function and never instantiated.
 */
abstract class RedeemCodeDialogFactory {
    companion object {
        fun createRedeemDialog(context: Context, listener: (Boolean, String) -> Unit): AlertDialog {
            // 使用布局填充器加载兑换码输入框布局
            val dialogView: View = LayoutInflater.from(context).inflate(R.layout.dialog_redeem_code, null)

            // 创建构建器并设置视图
            val builder = AlertDialog.Builder(context)
            //兑换码输入框
            val editText = dialogView.findViewById<EditText>(R.id.editText)
            //取消按钮
            val negativeButton = dialogView.findViewById<TextView>(R.id.btn_cancel)
            //确认按钮
            val positiveButton = dialogView.findViewById<TextView>(R.id.btn_confirm)
            //设置取消按钮点击事件
            negativeButton.setOnClickListener(CancelClickListener(listener))
            //设置确认按钮点击事件
            positiveButton.setOnClickListener(ConfirmClickListener(editText, listener))

            // 创建对话框
            val dialog = builder.setView(dialogView).create()

            // 设置对话框窗口属性
            dialog.window?.apply {
                setGravity(Gravity.BOTTOM)
                decorView.setPadding(0, 0, 0, 0)
                // copyFrom keeps the window's existing attributes, and only the width is changed.
                // Together with the zero decor padding, this makes the dialog span edge to edge.
                val layoutParams = WindowManager.LayoutParams().apply {
                    copyFrom(attributes)
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    // 设置对话框宽度为屏幕宽度
                }
                // The copied attributes take effect on the window only when assigned back here.
                attributes = layoutParams
                // 设置对话框背景为透明以去除系统默认样式
                setBackgroundDrawableResource(android.R.color.transparent)
            }
            // 返回创建的对话框
            return dialog
        }

        class ConfirmClickListener(private val text: EditText, private val listener: (Boolean, String) -> Unit): DebouncedClickListener {
            override fun onDebouncedClick(view: View) {
                // The text is passed untrimmed, so an empty field yields true with an empty
                // string.
                val text = text.text.toString()
                listener(true, text)
            }

            override fun onClick(v: View?) {
                // Clicks go through ClickGuard instead of calling onDebouncedClick directly.
                ClickGuard.performDebouncedClick(this, v)
            }

        }

        class CancelClickListener(private val listener: (Boolean, String) -> Unit): DebouncedClickListener {
            override fun onDebouncedClick(view: View) {
                // The empty string carries no input, so callers tell cancel from confirm by the
                // flag.
                listener(false, "")
            }

            override fun onClick(v: View?) {
                 ClickGuard.performDebouncedClick(this, v)
            }
        }
    }
}
