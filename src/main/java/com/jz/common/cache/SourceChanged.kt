/*
 * An IOException subtype visible only in this file that carries a message.
 */
package com.jz.common.cache

import java.io.IOException

private class SourceChanged(message: String) : IOException(message)
