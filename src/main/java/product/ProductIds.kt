package product

/** Membership pass lengths, in days, that a one-time Play product may grant. */
object ProductIds {
    val DURATION_DAYS = listOf(30L, 365L)
}
