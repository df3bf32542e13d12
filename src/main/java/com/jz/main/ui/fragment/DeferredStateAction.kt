package com.jz.main.ui.fragment

import com.jz.main.viewmodel.HomeViewModelFactory

/**
 * A runnable value of 0 clears loading and 1 sets it. Any other value builds a factory, and
 * requireContext throws if the fragment is not attached.
 */
class DeferredStateAction(val viewModelOwner: Any, val runnable: Int) : Function0<Any> {
  override fun invoke(): Any {
  when(this.runnable){
    0->{
      (this.viewModelOwner as GameCommunityController).model.setLoading(false)
      return Unit

    }
    1->{
      (this.viewModelOwner as GameCommunityController).model.setLoading(true)
      return Unit

    }
    else->{
      val context = (this.viewModelOwner as MemberPurchaseFragment).requireContext()
      return HomeViewModelFactory(context, 1)

    }
  }

  }
}
