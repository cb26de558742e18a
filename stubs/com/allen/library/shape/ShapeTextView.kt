// Stand-in for com.allen.library.shape.ShapeTextView (the SuperTextView library, which no registry
// serves): the plain TextView, its shape drawn by the layout's background.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Shape attributes in XML are ignored here, unlike the library class.
 */
class ShapeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr)
