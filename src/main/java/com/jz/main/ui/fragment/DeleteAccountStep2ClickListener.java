/*
 * Click handler for the second account-deletion step: index 0 goes back by popping the activity's
 * back stack, and any other index asks DeleteAccountActivity to delete the account. Both branches
 * first check that the fragment's activity implements DeleteAccountStep2Host and otherwise do
 * nothing.
 */
package com.jz.main.ui.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jz.main.ui.activity.DeleteAccountActivity;

public final class DeleteAccountStep2ClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final DeleteAccountStep2Fragment fragment;

    public DeleteAccountStep2ClickListener(DeleteAccountStep2Fragment deleteAccountStep2Fragment, int i) {
        this.which = i;
        this.fragment = deleteAccountStep2Fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        DeleteAccountStep2Fragment deleteAccountStep2Fragment = this.fragment;
        switch (i) {
            case 0:
                // getActivity returns null once the fragment is detached; instanceof is false for
                // null, so a late click is ignored instead of crashing.
                FragmentActivity backHost = deleteAccountStep2Fragment.getActivity();
                if (!(backHost instanceof DeleteAccountStep2Host)) {
                    backHost = null;
                }
                if (backHost != null) {
                    FragmentManager supportFragmentManager = ((DeleteAccountActivity) backHost).getSupportFragmentManager();
                    // Pops the back stack
                    supportFragmentManager.popBackStack();
                    break;
                }
                break;
            default:
                FragmentActivity deleteHost = deleteAccountStep2Fragment.getActivity();
                if (!(deleteHost instanceof DeleteAccountStep2Host)) {
                    deleteHost = null;
                }
                // The host passed the marker check above and is then cast to DeleteAccountActivity
                // to reach deleteAccount.
                if (deleteHost != null) {
                    ((DeleteAccountActivity) deleteHost).deleteAccount();
                    break;
                }
                break;
        }
    }
}
