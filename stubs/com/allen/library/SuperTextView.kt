// Stand-in for com.allen.library.SuperTextView (the SuperTextView library, which no registry
// serves): a settings row with a left label and a right text. Only what this app calls.
package com.allen.library

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class SuperTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val leftView = TextView(context)
    private val rightView = TextView(context)

    init {
        // Reads only the left and right text; the library's SuperTextView also reads its other
        // attributes, such as icons and center text.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView)
        leftView.text = array.getString(R.styleable.SuperTextView_sLeftTextString)
        rightView.text = array.getString(R.styleable.SuperTextView_sRightTextString)
        array.recycle()
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.START or Gravity.CENTER_VERTICAL))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL))
    }

    fun setRightString(text: CharSequence?): SuperTextView {
        rightView.text = text
        return this
    }
}
