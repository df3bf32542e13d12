/*
 * Holds a member activity and, when invoked, calls its openPlaySubscriptions.
 */
package com.jz.main.ui.activity

/** Render member page callback. */
private class RenderMemberPageCallback(
    private val activity: MemberActivity,
) {

    private fun invoke() {
        activity.run {
            openPlaySubscriptions()
        }
    }
}
