package com.jz.common.cache

import java.io.IOException

// Raised when the original was evicted before validation.
private class WarmOriginalEvicted : IOException("Original was evicted before validation")
