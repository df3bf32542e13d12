/*
 * Marker interface; DeleteAccountStep2ClickListener acts only when the activity implements it.
 */
package com.jz.main.ui.fragment;

public interface DeleteAccountStep2Host {
}
