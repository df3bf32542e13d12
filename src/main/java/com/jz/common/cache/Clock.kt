package com.jz.common.cache

// Default time source in milliseconds.
private val defaultClock: () -> Long = System::currentTimeMillis
