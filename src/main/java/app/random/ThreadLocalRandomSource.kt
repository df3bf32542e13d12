/*
 * Backs a_2 with the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.a_2

class ThreadLocalRandomSource : a_2 {
    constructor() : super(0)

    /**
     * Returns 0 until bits, e.g. 0..7 for 8; bits must be positive.
     */
    override fun e(bits: Int): Int = ThreadLocalRandom.current().nextInt(0, bits)
    override fun f(): Random = ThreadLocalRandom.current()

    constructor(i: Int) : super(0)
}
