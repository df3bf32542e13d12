/*
 * Holds how many times a member was counted and the last day recorded; toString labels it History.
 */
package app.membership

data class MembershipHistory(
    val count: Int,
    val lastDay: String
) {
    override fun toString(): String = "History(count=$count, lastDay=$lastDay)"
}
