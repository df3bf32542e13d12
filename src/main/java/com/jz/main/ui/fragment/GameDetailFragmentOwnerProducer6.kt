/*
 * A producer whose invoke always throws NullPointerException instead of returning.
 */
package com.jz.main.ui.fragment

private class GameDetailFragmentOwnerProducer6 : () -> Any? {
    override fun invoke(): Any? {
        throw NullPointerException()
    }
}
