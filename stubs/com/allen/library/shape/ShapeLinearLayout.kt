// Stand-in for com.allen.library.shape.ShapeLinearLayout (the SuperTextView library, which no registry
// serves): the plain LinearLayout, its shape drawn by the layout's background.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Shape attributes in XML are ignored here, unlike the library class.
 */
class ShapeLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
