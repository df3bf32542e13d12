/*
 * Blocks an action for one user for a set number of seconds after that user's game ends. It also
 * blocks while a game is running or queued.
 */
package com.jz.main.game

import android.os.SystemClock
import com.lorranex.cloudgame.JZCloudGame

/**
 * 冷却计时器公共核心逻辑
 */
internal class CooldownTimer(
  private val nowProvider: () -> Long = { SystemClock.elapsedRealtime() },
  private val seconds: () -> Int,
) {
  private var pendingStart: Long? = null
  private var lastStart: Long? = null
  private var cooldownUntil = 0L

  fun isGuarded(userId: Long?, isInGame: Boolean): Boolean {
    // Example: 30 seconds armed at 5_000 ms guards the same user until 35_000 ms.
    if (userId != null && lastStart == userId && nowProvider() < cooldownUntil) return true
    if (isInGame) return true

    // An SDK error counts as not in game.
    return runCatching {
      JZCloudGame.getInstance().isInGame() || JZCloudGame.getInstance().getIsQueueing()
    }.getOrDefault(false)
  }

  fun gameStarted(userId: Long?) {
    pendingStart = userId
  }

  fun armCooldown() {
    // Without a prior gameStarted this does nothing, and each start arms at most once.
    val userId = pendingStart ?: return
    pendingStart = null
    lastStart = userId
    // Negative settings become 0 seconds, so no cooldown.
    cooldownUntil = nowProvider() + seconds().coerceAtLeast(0) * 1000L
  }
}
