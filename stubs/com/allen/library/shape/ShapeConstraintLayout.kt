// Stand-in for com.allen.library.shape.ShapeConstraintLayout (the SuperTextView library, which no registry
// serves): the plain ConstraintLayout, its shape drawn by the layout's background.
package com.allen.library.shape

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Shape attributes in XML are ignored here, unlike the library class.
 */
class ShapeConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr)
