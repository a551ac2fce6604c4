/*
 * Shows a full-screen brand ambassador dialog that restyles three numbered step labels and an
 * email label, and copies an email address to the clipboard. onCreateView inflates the binding
 * that initView and initData read, so neither can run before it. initView turns each step's
 * leading character into a drawn circle badge and tints the email text. initData wires up the back
 * key, the close button and the copy action. show skips adding a new instance while one with the
 * same tag is visible.
 */
package com.elvolor.photo.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentManager
import app.databinding.BrandActiveDialogBinding
import app.dialog.BaseDialogFragment
import com.elvolor.photo.R
import com.elvolor.photo.utils.ToastUtils
import com.elvolor.photo.utils.ViewClickBinder

class BrandActiveDialog(
    private val onDismissCallback: (() -> Unit)? = null
) : BaseDialogFragment() {

    private lateinit var binding: BrandActiveDialogBinding

    override fun initView() {
        val stepViews = listOf(binding.tvStep1, binding.tvStep2, binding.tvStep3)
        val emailAddress = getString(R.string.brand_ambassador_email)
        stepViews.forEach { textView ->
            val originalText = textView.text.toString()
            // Takes the first character as the badge label and falls back to "1" for empty text.
            // drop(2) below assumes a one-character label followed by one separator, so "2 Send
            // mail" gives number "2" and content "Send mail".
            val number = originalText.firstOrNull()?.toString() ?: "1"
            val content = if (originalText.length > 1) {
                originalText.drop(2)
            } else ""

            // Replace the starting number with a custom drawable
            val replacementText = "$number $content"

            val spannableString = SpannableString(replacementText)

            // Converts 18 dp to pixels: at density 3.0 this is 54 px, used both as the bitmap side
            // and as the circle diameter.
            val circleSize = (18 * textView.context.resources.displayMetrics.density).toInt()

            // Create circle drawable
            val bitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888)
            val canvas = android.graphics.Canvas(bitmap)
            val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
            paint.color = ContextCompat.getColor(textView.context, R.color.col_fd60ff)
            // Draw circle
            canvas.drawCircle(circleSize / 2f, circleSize / 2f, circleSize / 2f, paint)
            // Draw number text
            paint.color = android.graphics.Color.BLACK
            paint.textAlign = android.graphics.Paint.Align.CENTER
            paint.textSize = circleSize * 0.6f
            val xPos = circleSize / 2f
            // fontMetrics.top is negative, so subtracting top and bottom and halving places the
            // baseline so the glyphs sit vertically centred. For a 54 px badge the text size is
            // 32.4 px.
            val yPos = (circleSize - paint.fontMetrics.bottom - paint.fontMetrics.top) / 2
            canvas.drawText(number, xPos, yPos, paint)

            val drawable = BitmapDrawable(textView.resources, bitmap)
            drawable.setBounds(0, 0, circleSize, circleSize)

            // The ImageSpan covers only index 0, the digit, so the badge replaces it while the
            // space and the content stay as text.
            spannableString.setSpan(ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // If this is the second step and contains the email address, set its color
            if (textView == binding.tvStep2) {
                val emailIndex = content.indexOf(emailAddress)
                if (emailIndex >= 0) {
                    val colorWhite = ContextCompat.getColor(requireContext(), R.color.col_ff69d5)
                    val colorSpan = ForegroundColorSpan(colorWhite)
                    // emailIndex is measured in content, which begins at index 2 of
                    // replacementText. For example, an email at index 5 of content starts at index
                    // 7 in the spannable.
                    val start = emailIndex + 2 // Account for the number and space
                    val end = start + emailAddress.length
                    spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            textView.text = spannableString
        }

        // Highlight email address in the email label text
        val emailLabelString = getString(R.string.brand_ambassador_email_label)
        val spannableEmailLabel = SpannableString(emailLabelString)
        val emailStartIndex = emailLabelString.indexOf(emailAddress)
        // When the label does not contain the email, the plain string is set with no span.
        if (emailStartIndex >= 0) {
            val emailEndIndex = emailStartIndex + emailAddress.length
            val colorWhite = ContextCompat.getColor(requireContext(), R.color.col_ff69d5)
            val colorSpan = ForegroundColorSpan(colorWhite)
            spannableEmailLabel.setSpan(colorSpan, emailStartIndex, emailEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.textViewEmailLabel.text = spannableEmailLabel
            binding.textViewEmailLabel.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        } else {
            binding.textViewEmailLabel.text = emailLabelString
        }
    }

    override fun initData() {
        // Runs the callback when back is released and returns false, so the default handling still
        // closes the dialog. The close button instead calls dismissAllowingStateLoss itself.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onDismissCallback?.invoke()
            }
            false
        }
        ViewClickBinder.bindClickAction(binding.ivClose) {
            onDismissCallback?.invoke()
            dismissAllowingStateLoss()
        }
        ViewClickBinder.bindClickAction(binding.conViewEmail) {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever textViewEmail currently shows, not the string resource used for
            // highlighting in initView.
            val clip = ClipData.newPlainText("email", binding.textViewEmail.text.toString())
            clipboard.setPrimaryClip(clip)
            ToastUtils.showToast(requireContext(), getString(R.string.brand_ambassador_copied))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.MyDialogNoFull)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = BrandActiveDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A full-size, transparent window lets the layout draw its own backdrop. The navigation
        // bar is made black, and isAppearanceLightNavigationBars false keeps its icons light.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        //Set background color of navigation bar and control icon color
        dialog?.window?.apply {
            navigationBarColor = android.graphics.Color.BLACK
            WindowInsetsControllerCompat(this, this.decorView).isAppearanceLightNavigationBars = false
        }
    }

    companion object BrandActiveDialogCompanion {
        fun show(fm: FragmentManager, onDismissCallback: (() -> Unit)? = null) {
            // Check if dialog is already showing
            val existingDialog = fm.findFragmentByTag("BrandActiveDialog")
            // An existing fragment under this tag that is not visible does not block adding a
            // second one.
            if (existingDialog is BrandActiveDialog && existingDialog.isVisible) return

            val dialog = BrandActiveDialog(onDismissCallback)
            // commitAllowingStateLoss lets the add proceed even after the activity state has been
            // saved.
            fm.beginTransaction().add(dialog, "BrandActiveDialog").commitAllowingStateLoss()
        }
    }
}
