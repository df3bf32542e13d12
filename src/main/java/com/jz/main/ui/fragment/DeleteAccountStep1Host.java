/*
 * Marker interface; FragmentClickListener advances deletion only when the activity implements it.
 */
package com.jz.main.ui.fragment;

public interface DeleteAccountStep1Host {
}
