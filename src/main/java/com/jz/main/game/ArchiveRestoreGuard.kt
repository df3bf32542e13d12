/*
 * Decides whether an archive restore must be held back by delegating to one CooldownTimer. Every
 * method is synchronized, so the timer's state is changed under this object's lock. The cooldown
 * length comes from settings noSave, then the no_save preference, then 0 seconds.
 */
package com.jz.main.game

import app.account.AccountSession
import com.jz.common.sp.UserManager
import session.AppSession

/**
 * 归档恢复守卫（单例），防止重复触发与游戏中触发
 */
object ArchiveRestoreGuard {
  private val cooldown = CooldownTimer(
    seconds = {
      (AppSession.settings?.noSave ?: AppSession.preferences?.getInt("no_save", 0) ?: 0)
    },
  )

  /**
   * Guarded while a game is marked active, even with a null session.
   */
  @Synchronized
  fun isGuarded(session: AccountSession?): Boolean =
    cooldown
      .isGuarded(
        session?.userId,
        GameState.activeStateAlias.value == true,
      )

  @Synchronized
  fun armCooldown() = cooldown.armCooldown()

  /** A game of the signed-in user started: its exit arms the cooldown. */
  @Synchronized
  fun gameStarted() = cooldown.gameStarted(UserManager.sessionSnapshot()?.userId)

  @Synchronized
  fun gameExited() = cooldown.armCooldown()
}
