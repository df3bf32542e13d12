/*
 * A list row type extending ViewTypeBase that wraps a CloudSave and a last flag.
 */
package com.jz.main.ui.adapter

import com.jz.main.data.model.CloudSave

data class Save(
    val save: CloudSave,
    val last: Boolean,
) : ViewTypeBase()
