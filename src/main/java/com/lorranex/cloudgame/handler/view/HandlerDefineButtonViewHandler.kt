package com.lorranex.cloudgame.handler.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button of the layout editor's "add controls" picker, drawn at its default place.
 */
class HandlerDefineButtonViewHandler(context: Context) : AppCompatTextView(context)
