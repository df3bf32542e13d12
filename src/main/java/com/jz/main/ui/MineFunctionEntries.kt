/*
 * Builds the mine-page function list from HomeMyData. A redeem entry is added from the advert URL
 * when no item classifies as REDEEM. Support items are collapsed to one entry, either the first
 * real one or a placeholder. The list is then de-duplicated and ordered by Kind, and kind() drives
 * every one of these steps.
 */
package com.jz.main.ui

import com.app.main.data.model.HomeMyData
import com.app.main.data.model.MenuItem
import java.util.Locale

/** 我的页面功能入口：按 type 归类、去重并排序，客服入口只保留一个。 */
internal object MineFunctionEntries {
    /**
     * Synthetic support entry type; kind() classifies it as SUPPORT.
     */
    const val SUPPORT_PLACEHOLDER = "mine_support_placeholder"

    /**
     * Declaration order is the display order, because from() sorts by ordinal.
     */
    enum class Kind {
        REDEEM,
        SUPPORT,
        SURVEY,
        OTHER,
    }

    fun from(data: HomeMyData?): List<MenuItem> {
        val raw = data?.items.orEmpty()
        val withAdvert =
            buildList {
                addAll(raw)
                if (raw.none { kind(it) == Kind.REDEEM } && data != null) {
                    data.advert?.takeIf { it.url.isNotBlank() }?.let {
                        // Its type "redeem" classifies as REDEEM, so this entry sorts first.
                        add(MenuItem("redeem", "", "2", it.url))
                    }
                }
            }

        // Server placeholders are skipped here so that a real support item wins.
        val support = withAdvert.firstOrNull { kind(it) == Kind.SUPPORT && it.type != SUPPORT_PLACEHOLDER }
            ?: MenuItem(SUPPORT_PLACEHOLDER, "", "", "")

        // distinctBy keeps the first occurrence, keyed by url_type plus url, or plus type when url
        // is blank. sortedBy is stable, so items keep their order within a Kind.
        return withAdvert
            .filter { kind(it) != Kind.SUPPORT }
            .plus(support)
            .distinctBy { item -> item.url_type to item.url.ifBlank { item.type } }
            .sortedBy { kind(it).ordinal }
    }

    /**
     * Matching ignores case, and unknown types fall to OTHER and sort last.
     */
    fun kind(item: MenuItem): Kind = when (item.type.lowercase(Locale.ROOT)) {
        "redeem",
        "cdkey",
        "redeem_code",
        "exchange",
        -> Kind.REDEEM
        "support",
        "customer_service",
        "qq",
        "customer_support",
        SUPPORT_PLACEHOLDER,
        "service",
        -> Kind.SUPPORT
        "questionnaire",
        "survey",
        "draw",
        -> Kind.SURVEY
        else -> Kind.OTHER
    }
}
