package com.jz.main.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jz.main.R
import com.jz.main.data.model.HomeSection
import com.jz.main.ui.fragment.CategoryFragment
import com.jz.main.ui.fragment.GameListFragment
import com.jz.main.ui.fragment.RankingFragment
import com.jz.main.ui.fragment.UpcomingFragment

/**
 * Pager adapter for the Discover screen tabs. The tab list (defined once) drives
 * [getItemCount], [createFragment], the item ids and the tab titles.
 */
class DiscoverTabAdapter(
    private val owner: Fragment,
) : FragmentStateAdapter(owner) {

    /**
     * The type is the key that item ids and lookups derive from; the title is a string resource id
     * resolved through owner.
     */
    data class TabInfo(val type: String, val title: Int, val fragment: Fragment)

    /**
     * Single source of truth: each tab pairs its type key and header title with its fragment,
     * and [getItemCount], [createFragment] and [getTabTitle] all derive from this one list.
     */
    private val tabs: List<TabInfo> = listOf(
        TabInfo("tags", R.string.tab_category, CategoryFragment()),
        TabInfo("game_today_hot", R.string.ui_discover_popular, RankingFragment()),
        TabInfo("subscribe_game", R.string.tab_upcoming, UpcomingFragment()),
        TabInfo("premium", R.string.ui_discover_premium, GameListFragment()),
    )

    override fun getItemCount(): Int = tabs.size

    override fun createFragment(position: Int): Fragment = tabs[position].fragment

    // Ids derived from the tab's type key, so they match containsItem.
    override fun getItemId(position: Int): Long = tabs[position].type.hashCode().toLong()

    /**
     * An id counts as present only if some current tab type hashes to it, so this must stay in
     * step with getItemId or saved fragments are dropped on restore.
     */
    override fun containsItem(itemId: Long): Boolean = tabs.any { it.type.hashCode().toLong() == itemId }

    fun getTabTitle(position: Int): String {
        // A position outside the tab list yields an empty title rather than throwing.
        return tabs.getOrNull(position)?.let { owner.getString(it.title) } ?: ""
    }

    /** Type key of the tab at [position], or null if there is none. */
    fun getTabType(position: Int): String? = tabs.getOrNull(position)?.type

    /** Returns the attached fragment for a tab, falling back to the tab's own instance;
     * null for a position without a tab. */
    fun getFragment(position: Int): Fragment? {
        // The -1 from findPositionByType ends here as null, before any fragment manager lookup.
        val info = tabs.getOrNull(position) ?: return null
        val fm = owner.childFragmentManager
        // Match by the item id the FragmentStateAdapter uses as the "f<id>" tag.
        return fm.findFragmentByTag("f${getItemId(position)}") ?: info.fragment
    }

    /** Looks up a tab's fragment by its type key (e.g. "premium"). */
    fun getFragmentByType(type: String): Fragment? = getFragment(findPositionByType(type))

    /** Position of the tab with the given type key, or -1 if none. */
    fun findPositionByType(type: String): Int = tabs.indexOfFirst { it.type == type }

    /**
     * A title match wins even when a game_list_1 section comes earlier in the list; within each
     * rule the first match in list order is taken, and the title test is case-sensitive.
     */
    companion object {
        /**
         * Select the premium section from [sections], or null if absent.
         *
         * Primary match is the "Premium" title substring. If no title match exists but a
         * `game_list_1` section is present, that is used as a fallback.
         */
        fun premiumSection(sections: List<HomeSection>): HomeSection? =
            sections.find { it.item_name.contains("Premium") }
                ?: sections.find { it.item_type == "game_list_1" }
    }
}
