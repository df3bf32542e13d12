package com.app.main.data.model

// 会员游戏数据模型
data class MemberGame(val id: Int, val name: String, val image: String)
