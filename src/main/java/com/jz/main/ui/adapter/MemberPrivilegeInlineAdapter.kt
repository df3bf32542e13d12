/*
 * Renders compact benefit rows whose icon style depends on one premium flag fixed when the adapter
 * is built. The flag goes from the adapter into every holder and into the binding, so all rows of
 * one adapter share the same sparkle or check icon. Moving between tiers therefore needs a new
 * adapter, while updateData only replaces the list and refreshes all rows.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.jz.main.R
import com.jz.main.data.model.MemberPrivilege
import com.jz.main.databinding.ItemPrivilegeInlineBinding

/**
 * Compact member benefit rows.
 */
class MemberPrivilegeInlineAdapter(
    private val isPremium: Boolean
) : RecyclerView.Adapter<MemberPrivilegeInlineAdapter.PrivilegeViewHolder>() {

    private var privileges: List<MemberPrivilege> = emptyList()

    fun updateData(newPrivileges: List<MemberPrivilege>) {
        privileges = newPrivileges
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val binding = ItemPrivilegeInlineBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Every holder receives the same constructor flag, so no row can differ in tier from the
        // others.
        return PrivilegeViewHolder(binding, isPremium)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.bind(privileges[position])
    }

    override fun getItemCount(): Int = privileges.size

    inner class PrivilegeViewHolder(
        private val binding: ItemPrivilegeInlineBinding,
        private val isPremium: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(privilege: MemberPrivilege) {
            binding.privilege = privilege
            // Exposes the tier to the layout so that binding expressions can style the row by it.
            binding.isPremium = isPremium
            binding.executePendingBindings()
            // The icon depends only on the tier, never on the privilege. Visibility is reset on
            // every bind, so a recycled holder that last showed the heading row gets its icon
            // back. The heading is found by an exact match on its title text, so any change in
            // wording or case makes it show an icon again.
            binding.ivPrivilegeIcon.setImageResource(
                if (isPremium) R.drawable.ic_premium_sparkle else R.drawable.ic_membership_check
            )
            // The heading row shows no icon.
            binding.ivPrivilegeIcon.isVisible = privilege.title != "All Standard Features plus:"
        }
    }
}
