/*
 * Shows member privileges as data-bound rows, one row per entry. updateData swaps in a whole new
 * list and redraws every row. Each holder binds its privilege through the generated binding, then
 * either loads a circular icon from the privilege's image with GlideUtils or falls back to a local
 * default drawable.
 */
package com.jz.main.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.jz.common.utils.GlideUtils
import com.jz.main.R
import com.jz.main.data.model.MemberPrivilege
import com.jz.main.databinding.ItemPrivilegeBinding

class MemberPrivilegeAdapter :
    RecyclerView.Adapter<MemberPrivilegeAdapter.PrivilegeViewHolder>() {

    /**
     * Replaced wholesale by updateData and never changed in place; it starts empty, so the list
     * shows zero rows before the first update.
     */
    private var privileges: List<MemberPrivilege> = emptyList()

    fun updateData(newPrivileges: List<MemberPrivilege>) {
        privileges = newPrivileges
        // A full refresh is used because no per-item changes are worked out between the old list
        // and the new one.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivilegeViewHolder {
        val binding = ItemPrivilegeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PrivilegeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PrivilegeViewHolder, position: Int) {
        holder.bind(privileges[position])
    }

    override fun getItemCount(): Int {
        return privileges.size
    }

    inner class PrivilegeViewHolder(
        private val binding: ItemPrivilegeBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(privilege: MemberPrivilege) {
            binding.privilege = privilege
            // Forces the binding to apply now, so the bound fields are set in the same pass as the
            // icon below rather than on a later frame.
            binding.executePendingBindings()
            // An empty image string means there is no remote icon. The else branch sets a local
            // drawable, which also replaces whatever image a recycled holder showed for an earlier
            // row.
            if (privilege.image.isNotEmpty()) {
                GlideUtils.loadCircleImage(binding.root.context, binding.ivPrivilegeIcon, privilege.image)
            } else {
                binding.ivPrivilegeIcon.setImageResource(R.drawable.ic_default_avatar)
            }
        }
    }
}
