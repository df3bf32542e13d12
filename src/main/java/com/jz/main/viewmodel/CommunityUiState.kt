/*
 * Immutable snapshot of a community detail screen: the selected section, review statistics and a
 * paged review list, cloud saves, an open reply thread with its own paging, plus dialog, busy and
 * error flags. Reviews, saves and replies each keep separate loading, error and paging fields, so
 * one list can load or fail without touching the others.
 */
package com.jz.main.viewmodel

/**
 * Every field has a default, so CommunityUiState() is the empty starting state, and copy can
 * change only the named fields.
 */
data class CommunityUiState(
    val gameId: Int = 0,
    val section: DetailSection = DetailSection.OVERVIEW,
    val statistics: com.jz.main.data.model.ReviewStatistics = com.jz.main.data.model.ReviewStatistics(),
    val reviews: List<com.jz.main.data.model.PlayerReview> = emptyList(),
    val myReview: com.jz.main.data.model.PlayerReview? = null,
    val canReview: Boolean = false,
    val reviewsLoaded: Boolean = false,
    val reviewLoading: Boolean = false,
    val reviewError: String? = null,
    val reviewPage: Int = 0,
    val reviewMore: Boolean = false,
    val order: Int = 1,
    val saves: List<com.jz.main.data.model.CloudSave> = emptyList(),
    val currentSave: Int = 0,
    val savesLoaded: Boolean = false,
    val saveLoading: Boolean = false,
    val saveError: String? = null,
    val restoreBlocked: Boolean = false,
    val restoredSave: Int = 0,
    val expandedDates: Set<String> = emptySet(),
    val thread: com.jz.main.data.model.PlayerReview? = null,
    val replies: List<com.jz.main.data.model.PlayerReply> = emptyList(),
    val replyLoading: Boolean = false,
    val replyError: String? = null,
    val replyPage: Int = 0,
    val replyMore: Boolean = false,
    val replyTotal: Int? = null,
    val childThread: Int = 0,
    val replyTo: com.jz.main.data.model.PlayerReply? = null,
    val dialog: CommunityDialogState? = null,
    val busy: Boolean = false,
    val operationError: String? = null,
)
