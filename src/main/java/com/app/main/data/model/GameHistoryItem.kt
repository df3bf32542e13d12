/*
 * Flattens a game history record into an Android Parcel and rebuilds it from one, so the record
 * can be passed between components. The secondary constructor and writeToParcel form a pair. The
 * constructor reads values by position in exactly the order writeToParcel writes them, so adding,
 * removing or reordering a field in only one of them shifts every later read. The nested picture
 * list, tag list and time value are each written after a presence flag. Each list element is
 * handled by its own parcel code.
 */
package com.app.main.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 游戏历史记录项目具体数据类
 */
data class GameHistoryItem(
    val id: Int,
    val name: String,
    val name_en: String?,
    val name_py: String?,
    val status: Int,
    val online_time: String?,
    val title: String?,
    val summary: String?,
    val desc: String?,
    val keywords: String?,
    val free_time: Int,
    val company: String?,
    val website: String?,
    val publish_date: String?,
    val contact: String?,
    val video_width: Int,
    val video_height: Int,
    val video_bitrate: Int,
    val game_type: Int,
    val max_player: Int,
    val cpu_load: Int,
    val gpu_load: Int,
    val memory_load: Int,
    val process_mode: Int,
    val profile_type: Int,
    val control_type: Int,
    val use_client_resolution: Int,
    val game_extra_id: Int,
    val position: Int,
    val pics: List<GameHistoryPic>? = null,
    val tags: List<GameHistoryTag>? = null,
    val time: Double? = null,
    val landscape_or_portrait: Int,
    val gs_start_game_limit: Int,
    val score: String?,
    val score_media: String?,
    val language: String?,
    val corner_mark: Int = 0
) : Parcelable {
    /**
     * Rebuilds an item by reading the parcel in sequence, with each read feeding the constructor
     * parameter in the same position. The reads must therefore follow the writeToParcel order
     * field for field. The non-null assertion on name throws if the parcel holds a null string at
     * that slot.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<GameHistoryPic>().apply {
            // A leading 0 flag means pics was null when written; any other flag is followed by
            // this count. For pics of [a, b] the parcel holds 1, 2, then a's fields and b's
            // fields, so size is 2. An empty list is written as 1, 0 and comes back as an empty
            // list, not null.
            val size = parcel.readInt()
            repeat(size) {
                // Each picture consumes exactly its own fields before the next one begins, read
                // through GameHistoryPic's parcel constructor rather than its CREATOR.
                add(GameHistoryPic(parcel))
            }
        },
        if (parcel.readInt() == 0) null else ArrayList<GameHistoryTag>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Tags are read through GameHistoryTag's CREATOR and written through its
                // writeToParcel. Those two must consume the same number of values, or every field
                // after the tags is misread.
                add(GameHistoryTag.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * Writes fields in the same order the parcel constructor reads them. flags is only passed on
     * to the nested pics and tags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(name_en)
        parcel.writeString(name_py)
        parcel.writeInt(status)
        parcel.writeString(online_time)
        parcel.writeString(title)
        parcel.writeString(summary)
        parcel.writeString(desc)
        parcel.writeString(keywords)
        parcel.writeInt(free_time)
        parcel.writeString(company)
        parcel.writeString(website)
        parcel.writeString(publish_date)
        parcel.writeString(contact)
        parcel.writeInt(video_width)
        parcel.writeInt(video_height)
        parcel.writeInt(video_bitrate)
        parcel.writeInt(game_type)
        parcel.writeInt(max_player)
        parcel.writeInt(cpu_load)
        parcel.writeInt(gpu_load)
        parcel.writeInt(memory_load)
        parcel.writeInt(process_mode)
        parcel.writeInt(profile_type)
        parcel.writeInt(control_type)
        parcel.writeInt(use_client_resolution)
        parcel.writeInt(game_extra_id)
        parcel.writeInt(position)
        // A null list is marked by a single 0 with no size after it, which matches the reader
        // skipping the count on a 0 flag.
        if (pics == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pics.size)
            pics.forEach { it.writeToParcel(parcel, flags) }
        }
        if (tags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tags.size)
            tags.forEach { it.writeToParcel(parcel, flags) }
        }
        if (time == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(time)
        }
        parcel.writeInt(landscape_or_portrait)
        parcel.writeInt(gs_start_game_limit)
        parcel.writeString(score)
        parcel.writeString(score_media)
        parcel.writeString(language)
        // corner_mark is always written, even at its default of 0, because the constructor always
        // reads one final int.
        parcel.writeInt(corner_mark)
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * unparcel this class. It only delegates to the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<GameHistoryItem> {
        override fun createFromParcel(parcel: Parcel): GameHistoryItem {
            return GameHistoryItem(parcel)
        }

        /**
         * Supplies a null-filled array of the requested size for unparceling arrays of items.
         */
        override fun newArray(size: Int): Array<GameHistoryItem?> {
            return arrayOfNulls(size)
        }
    }
}
