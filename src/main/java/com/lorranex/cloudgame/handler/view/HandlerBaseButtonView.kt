/*
 * A base text view for handler buttons: each constructor wires clicks to handleDidSelect, and
 * assigning item stores it and then calls handleItemChanged. The hooks do nothing here; subclasses
 * override them. A subclass that sets its own click listener replaces the one installed here.
 */
package com.lorranex.cloudgame.handler.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class HandlerBaseButtonView : AppCompatTextView {
    open var item: Any? = null
        set(item) {
            field = item
            handleItemChanged()
        }

    constructor(context: Context) : super(context, null) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initialize()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initialize()
    }

    private fun initialize() {
        if (!hasOnClickListeners()) {
            setOnClickListener { handleDidSelect() }
        }
    }

    open fun updatePadding(recalculate: Boolean) {

    }

    open fun handleDidSelect() {

    }

    open fun handleItemChanged() {

    }
}
