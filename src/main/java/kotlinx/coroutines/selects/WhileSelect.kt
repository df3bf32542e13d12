/*
 * Runs select with builder over and over, stopping once a clause yields false.
 */
package kotlinx.coroutines.selects

suspend inline fun whileSelect(crossinline builder: SelectBuilder<Boolean>.() -> Unit) {
    do {
        val shouldContinue = select<Boolean>(builder)
    } while (shouldContinue)
}
