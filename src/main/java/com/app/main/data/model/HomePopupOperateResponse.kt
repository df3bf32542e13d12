package com.app.main.data.model

import app.response.ApiResponse

/**
 * 首页弹窗操作接口响应
 *
 * @property code  0 表示成功，非 0 表示失败
 * @property data  服务器返回数据
 * @property msg   提示信息
 * @property detail 额外详情
 */
data class HomePopupOperateResponse(
    override val code: Int,
    override val data: String?,
    override val msg: String,
    override val detail: String = ""
) : ApiResponse<String> {

    /**
     * Success depends on code alone: 0 succeeds even when data is null.
     */
    override val isSuccess: Boolean
        get() = code == 0
}
