/*
 * Raised when no backend version can be selected.
 */
package com.jz.common.network

import java.io.IOException

class BackendVersionUnavailableException : IOException("Service configuration is unavailable. Please retry.")
