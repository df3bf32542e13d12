/*
 * Runs several unrelated two-argument operations behind one function type, chosen by kind and
 * applied to target. Kinds 0 to 2 write a preference string or bind tags and rating into a home
 * card view holder. Kinds 3 and 4 find the next delimiter for string splitting, 5 checks one
 * emission context element against a flow collector's context, and any other kind formats a string
 * resource. Each branch casts target and arguments unchecked, so a mismatched kind throws
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalCoroutinesApi::class)

package com.jz.main.data

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import com.app.main.data.model.ReviewStatistics
import com.jz.main.ui.adapter.ArtworkViewHolder
import com.jz.main.ui.adapter.MagazineViewHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine
import util.TextFormatter

/** 按 kind 分派的二元函数，kind 决定 target 的类型和所做的操作。 */
class TaggedFunction2(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(arg0: Any?, arg1: Any?): Any? {
        return when (kind) {
            // Uses the same account_<id> key format as the favorites store's write lambda, and
            // returns true once apply() queues the edit.
            0 -> {
                // 按账号 id 写入 SharedPreferences
                val accountId = arg0 as Long
                val value = arg1 as String
                (target as SharedPreferences).edit().putString("account_$accountId", value).apply()
                true
            }
            1 -> {
                val tags = arg0 as List<*>
                val stats = arg1 as ReviewStatistics?
                val label = TextFormatter.joinTags("", tags)
                val binding = (target as ArtworkViewHolder).binding
                binding.tvTags.text = label
                // joinTags may return null, which hides the tag line, and this must be set before
                // the divider check below reads it.
                binding.tvTags.visibility = if (label != null) View.VISIBLE else View.GONE
                TextFormatter.bindRating(binding.homeCardRating, stats)
                // 标签与评分都可见时才显示分隔线
                binding.homeMetadataDivider.visibility =
                    if (binding.tvTags.visibility == View.VISIBLE &&
                        binding.homeCardRating.visibility == View.VISIBLE
                    ) View.VISIBLE else View.GONE
                Unit
            }
            2 -> {
                val stats = arg1 as ReviewStatistics?
                TextFormatter.bindRating((target as MagazineViewHolder).binding.homeCardRating, stats)
                Unit
            }
            3 -> {
                // 从 offset 起找任一分隔字符：(位置, 1)，找不到为 null
                val sequence = arg0 as CharSequence
                val offset = arg1 as Int
                val index = sequence.indexOfAny(target as CharArray, offset, false)
                // The match length is always 1 because each delimiter is a single char, and the
                // search is case-sensitive.
                if (index < 0) null else Pair(index, 1)
            }
            4 -> {
                // 从 offset 起找任一分隔字符串：(位置, 分隔串长度)，找不到为 null
                val sequence = arg0 as CharSequence
                var offset = arg1 as Int
                @Suppress("UNCHECKED_CAST")
                val delimiters = target as List<String>
                var match: Pair<Int, String>? = null
                // A single delimiter takes the plain indexOf path, while several are tried in turn
                // at each position from offset.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = sequence.indexOf(delimiter, offset, false)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    if (offset < 0) offset = 0
                    for (index in offset..sequence.length) {
                        val delimiter = if (sequence is String) {
                            // At one position the first delimiter in list order wins, so with
                            // [",", ",,"] on "a,,b" from 0 the result is (1, 1).
                            delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        } else {
                            delimiters.firstOrNull { it.regionMatches(0, sequence, index, it.length, false) }
                        }
                        if (delimiter != null) {
                            match = Pair(index, delimiter)
                            break
                        }
                    }
                }
                match?.let { Pair(it.first, it.second.length) }
            }
            5 -> {
                // 校验发射所在协程与收集所在协程一致
                var count = arg0 as Int
                val element = arg1 as CoroutineContext.Element
                val key = element.key
                val collectElement = (target as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val collectJob = collectElement as Job?
                    var emissionParent = element as Job?
                    while (true) {
                        if (emissionParent == null) break
                        if (emissionParent === collectJob || emissionParent !is ScopeCoroutine<*>) break
                        emissionParent = emissionParent.parentHandle?.parent
                    }
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job element adds to the count only when the collector's context has a Job.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // A mismatch pins count to Int.MIN_VALUE, so the remaining increments cannot
                    // raise it to any non-negative total.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
            else -> {
                val resId = arg0 as Int
                val formatArg = arg1 as String?
                val ctx = target as Context
                // With no argument the plain getString is used, so the resource is not run through
                // formatting.
                if (formatArg == null) ctx.getString(resId) else ctx.getString(resId, formatArg)
            }
        }
    }
}
