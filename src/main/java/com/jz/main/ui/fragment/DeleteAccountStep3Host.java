/*
 * Marker interface; FragmentClickListener finishes the activity only when it implements this.
 */
package com.jz.main.ui.fragment;

public interface DeleteAccountStep3Host {
}
