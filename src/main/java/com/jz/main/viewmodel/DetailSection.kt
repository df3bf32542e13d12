/*
 * Defines three fixed section values; ordinals run OVERVIEW 0, REVIEWS 1, SAVES 2.
 */
package com.jz.main.viewmodel

enum class DetailSection { OVERVIEW, REVIEWS, SAVES }
