/*
 * Predicate over DialogItem that delegates each test, with its stored tag and predicate, to
 * DialogQueueManager.matches.
 */
package com.jz.common.ui.dialog

class RemoveDialogFragmentsMatcher(private val tag: String, private val predicate: (DialogItem) -> Boolean) : (DialogItem) -> Boolean {
    override fun invoke(p1: DialogItem): Boolean = DialogQueueManager.matches(tag, predicate, p1)
}
