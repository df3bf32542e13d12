package com.jz.main.ui.fragment

import com.jz.main.viewmodel.HomeViewModelFactory

/**
 * A runnable value of 0 loads the first page of reviews and 1 the next one. Any other value builds a factory, and
 * requireContext throws if the fragment is not attached.
 */
class DeferredStateAction(val viewModelOwner: Any, val runnable: Int) : Function0<Any> {
  override fun invoke(): Any {
  when(this.runnable){
    0->{
      (this.viewModelOwner as GameCommunityController).model.loadReviews(false)
      return Unit

    }
    1->{
      (this.viewModelOwner as GameCommunityController).model.loadReviews(true)
      return Unit

    }
    else->{
      val context = (this.viewModelOwner as MemberPurchaseFragment).requireContext()
      return HomeViewModelFactory(context, 1)

    }
  }

  }
}
