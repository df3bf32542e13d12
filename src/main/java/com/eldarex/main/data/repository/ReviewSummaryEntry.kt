/*
 * Holds one cached summary with its elapsed-realtime load time and the revision it was loaded at.
 */
package com.eldarex.main.data.repository

import com.app.main.data.model.ReviewStatistics

internal data class ReviewSummaryEntry(
  val loadedAt: Long,
  val revision: Long,
  val summary: ReviewStatistics,
) {
  override fun toString(): String =
    "Entry(loadedAt=$loadedAt, revision=$revision, summary=$summary)"
}
