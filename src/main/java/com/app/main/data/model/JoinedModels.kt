package com.app.main.data.model

// Models that callers import from this package but that stand only in com.jz.main.data.model.
typealias SubscribeGameItem = com.jz.main.data.model.SubscribeGameItem
typealias SubscribeOperateResponse = com.jz.main.data.model.SubscribeOperateResponse
typealias Review = PlayerReview
