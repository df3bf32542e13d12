package com.jz.common.utils

/** The logger of com.jz.common: the same object as [LogUtils]. */
typealias ComLoggerUtils = LogUtils
