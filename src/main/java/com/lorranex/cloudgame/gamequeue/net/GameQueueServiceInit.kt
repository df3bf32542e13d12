/*
 * Asks the shared Retrofit manager for the queue service on each call; @JvmStatic lets Java
 * callers skip INSTANCE.
 */
package com.lorranex.cloudgame.gamequeue.net

import com.lorranex.cloudgame.common.network.RetrofitServiceManager

/** 排队接口的 Retrofit 服务 */
object GameQueueServiceInit {
    @JvmStatic
    fun getGameQueueService(): GameQueueLoader.GameQueueService =
        RetrofitServiceManager.getInstance().createService(GameQueueLoader.GameQueueService::class.java)
}
