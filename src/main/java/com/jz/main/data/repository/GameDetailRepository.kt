/*
 * Exposes game detail reads by delegating to GameDetailReads with the application context and a
 * MainApi built on first use. Its methods are open so subclasses can override them.
 */
package com.jz.main.data.repository

import android.content.Context
import com.jz.common.base.model.ResponseResult
import com.jz.common.network.RetrofitClientManager
import com.jz.main.data.api.MainApi
import com.jz.main.data.model.GameDetailData

/**
 * 游戏详情仓库
 */
open class GameDetailRepository(context: Context) {
    /**
     * Keeps only the application context, so the repository does not hold an Activity.
     */
    private val context = context.applicationContext

    /**
     * Built lazily, so a caller that only reads the cache never creates Retrofit.
     */
    private val api: MainApi by lazy {
        createMainApi(this.context)
    }

    open suspend fun getGameDetail(gameId: String): ResponseResult<GameDetailData> =
        GameDetailReads.get(context, gameId, api = api)

    /**
     * Same as getGameDetail but passes force = true.
     */
    open suspend fun refreshGameDetail(gameId: String): ResponseResult<GameDetailData> =
        GameDetailReads.get(context, gameId, force = true, api = api)

    open suspend fun cachedGameDetail(gameId: String): GameDetailData? =
        GameDetailReads.cached(context, gameId)

    companion object {
        private fun createMainApi(context: Context): MainApi =
            RetrofitClientManager.createRetrofit(context).create(MainApi::class.java)
    }
}
