package com.jz.main.data.model

/**
 * 版本检查数据对象
 */
data class VersionCheckData(val client_version: ClientVersion)
