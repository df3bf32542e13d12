/*
 * Ties a home popup to the account session that created it. create() pairs a fresh random epoch
 * with the session's generation and user id, using -1 for both when there is no session. putInto
 * and toBundle write these values into a Bundle, and from() reads them back.
 */
package com.jz.main.data.model

import android.os.Bundle
import com.jz.common.sp.AccountSession
import com.jz.common.sp.UserManager
import java.util.UUID

data class HomePopupOwner(
    val epoch: String,
    val generation: Long,
    val userId: Long,
) {
    fun putInto(bundle: Bundle) {
        bundle.putString(BUNDLE_EPOCH, epoch)
        bundle.putLong(BUNDLE_GENERATION, generation)
        bundle.putLong(BUNDLE_USER, userId)
    }

    fun toBundle(): Bundle = Bundle().also(::putInto)
    companion object {
        private const val BUNDLE_EPOCH= "popup_owner_epoch"
        private const val BUNDLE_GENERATION = "popup_owner_generation"
        private const val BUNDLE_USER = "popup_owner_user"

        fun create(
            session: AccountSession? = UserManager.sessionSnapshot(),
        ): HomePopupOwner = HomePopupOwner(
            epoch = UUID.randomUUID().toString(),
            generation = session?.generation ?: -1L,
            userId = session?.userId ?: -1L,
        )

        // Returns null when the bundle or its epoch is missing. A missing generation or user key
        // falls back to -1, so only the epoch decides whether an owner is restored.
        fun from(args: Bundle?): HomePopupOwner? {
            if (args == null) return null
            val epoch = args.getString(BUNDLE_EPOCH) ?: return null
            return HomePopupOwner(
                epoch = epoch,
                generation = args.getLong(BUNDLE_GENERATION, -1L),
                userId = args.getLong(BUNDLE_USER, -1L),
            )
        }
    }
}
