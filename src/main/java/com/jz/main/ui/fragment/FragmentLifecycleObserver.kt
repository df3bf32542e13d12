/*
 * Forwards each child view creation to the DiscoverFragment's DataDistributionManager, so tabs
 * created late still receive the data.
 */
package com.jz.main.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class FragmentLifecycleObserver(val fragment: DiscoverFragment) : FragmentManager.FragmentLifecycleCallbacks() {
  override fun onFragmentViewCreated(manager: FragmentManager, fragment: Fragment, view: View, savedInstanceState: Bundle?): Unit {
    // Here fragment is the newly created child, not the DiscoverFragment.
    this.fragment.apply {   dataDistributionManager.updateFragment(fragment) }
  }
}
