package com.jz.main.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The store's container of the membership overview and rules pages. */
class MemberMembershipPagesView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
