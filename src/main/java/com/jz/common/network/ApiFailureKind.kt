package com.jz.common.network

/**
 * 网络请求失败原因分类，用于按类型决策而不依赖消息文本。
 */
enum class ApiFailureKind {
    /** 无网络，用户可见「离线」提示 */
    OFFLINE,
    /** 请求超时 */
    TIMEOUT,
    /** 服务端错误（5xx 等） */
    SERVER,
    /** HTTP 4xx 等客户端错误 */
    HTTP,
    /** JSON 解析/序列化错误 */
    PARSE,
    /** 其他网络错误 */
    NETWORK,
    /** 未知错误 */
    UNKNOWN,
}
