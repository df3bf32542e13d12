package com.jz.main.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.facebook.appevents.internal.e_2

class FragmentLifecycleObserver(val fragment: DiscoverFragment) : e_2() {
  override fun f(manager: FragmentManager, fragment: Fragment, view: View): Unit {
    // Inside apply, fragment is the parameter, not the DiscoverFragment, so the fragment passed in
    // is the one that receives the data.
    this.fragment.apply {   dataDistributionManager.updateFragment(fragment) }
  }
}
