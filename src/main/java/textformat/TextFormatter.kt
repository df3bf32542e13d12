package textformat

import com.jz.main.data.model.GameTag

object TextFormatter {
    /** The title, then each non-blank tag name, joined by "·" as the tag rows show them. */
    fun formatTitle(title: String, tags: List<GameTag>?): String =
        (listOf(title) + tags.orEmpty().map { it.tag_name }).filter { it.isNotBlank() }.joinToString("·")
}
