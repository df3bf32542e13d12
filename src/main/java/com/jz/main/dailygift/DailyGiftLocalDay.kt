package com.jz.main.dailygift

/** Where the next gift refresh falls in the device's zone: later today, tomorrow, or another date. */
internal enum class DailyGiftLocalDay { TODAY, TOMORROW, DATE }
