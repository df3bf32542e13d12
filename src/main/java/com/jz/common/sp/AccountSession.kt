package com.jz.common.sp

/** The account session of a request: the same record as [app.account.AccountSession]. */
typealias AccountSession = app.account.AccountSession
