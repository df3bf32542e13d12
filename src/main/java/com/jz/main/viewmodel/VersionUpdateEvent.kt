/*
 * Update prompt data: optional description, update URL, force flag and target version code.
 */
package com.jz.main.viewmodel

data class VersionUpdateEvent(
        val description: String?,
        val updateUrl: String,
        val isForceUpdate: Boolean,
        val targetVersionCode: String,
)
