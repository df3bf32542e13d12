/*
 * Holds a primary and an alternate artwork string, either of which may be null.
 */
package com.jz.main.ui.view

data class RecommendedArtwork(val primary: String?, val alternate: String?)
