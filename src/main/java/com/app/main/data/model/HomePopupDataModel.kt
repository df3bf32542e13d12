/*
 * Holds one home popup record, with -1 defaults for its numeric fields, and lets callers derive a
 * copy that differs only in its position list.
 */
package com.app.main.data.model

data class HomePopupDataModel(
    var delay: Int = -1,
    var id: Long = -1L,
    var image: String = "",
    var item_id: Long = -1L,
    var type: Int = -1,
    var url: String = "",
    var position: List<String>? = null,
    val native_announcement: MembershipAnnouncement? = null,
) {
    /**
     * Read-only camelCase accessor that returns the same object held in native_announcement.
     */
    val nativeAnnouncement: MembershipAnnouncement? get() = native_announcement

    companion object {
        /**
         * Copies every constructor field from o except position, which takes the given list, so
         * passing null clears it.
         */
        fun withPosition(
            o: HomePopupDataModel,
            position: List<String>?
        ) = HomePopupDataModel(
            delay = o.delay,
            id = o.id,
            image = o.image,
            item_id = o.item_id,
            type = o.type,
            url = o.url,
            position = position,
            native_announcement = o.native_announcement
        )
    }
}
