/*
 * Shows each integer produced by a ValueAnimator in the gift dialog's countdown text, formatted by
 * the dialog's decimals formatter.
 */
package com.app.main.ui.dialog

import android.animation.ValueAnimator

class CountUpdateListener(private val dialog: DailyGiftDialog) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val binding = dialog.binding
        val v = animation.animatedValue as Int
        binding.countdownText.setText(dialog.decimals.format(v))
    }
}
