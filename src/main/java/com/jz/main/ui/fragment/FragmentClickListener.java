/*
 * Click handler shared by three fragments, with which picking both the fragment type and the
 * action: 0 moves account deletion from step 1 to step 2, 1 closes the deletion activity from step
 * 3, and any other value opens the rules page in MemberActivity. Each branch casts the stored
 * fragment to its own type and acts only when the fragment's activity has the expected type.
 */
package com.jz.main.ui.fragment;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.jz.main.ui.activity.DeleteAccountActivity;
import com.jz.main.ui.activity.MemberActivity;

import app.account.AccountSession;
import app.account.UserSession;
import app.res2.ViewIds;

public final class FragmentClickListener implements android.view.View.OnClickListener {

    public final int which;
    public final com.jz.common.base.fragment.DataBindingFragment fragment;

    public FragmentClickListener(com.jz.common.base.fragment.DataBindingFragment dataBindingFragment, int i) {
        this.which = i;
        this.fragment = dataBindingFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.which;
        // Used by branch 1 and the default branch as the typed host; it starts null on each click,
        // so a missing or mismatched activity leaves it null and the branch does nothing.
        Object obj = null;
        com.jz.common.base.fragment.DataBindingFragment dataBindingFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentActivity step1Host = ((DeleteAccountStep1Fragment) dataBindingFragment).getActivity();
                if (!(step1Host instanceof DeleteAccountStep1Host)) {
                    step1Host = null;
                }
                if (step1Host != null) {
                    DeleteAccountActivity deleteAccountActivity = (DeleteAccountActivity) step1Host;
                    UserSession userSession = UserSession.INSTANCE;
                    AccountSession accountSession = deleteAccountActivity.deleteToken;
                    // The activity's deleteToken must pass UserSession's validator to continue;
                    // otherwise the activity is finished and deletion ends at step 1.
                    if (UserSession.validator.isValid(accountSession)) {
                        DeleteAccountStep2Fragment deleteAccountStep2Fragment = new DeleteAccountStep2Fragment();
                        FragmentManager supportFragmentManager = deleteAccountActivity.getSupportFragmentManager();
                        // The transaction is built by hand: the mAllowAddToBackStack check throws
                        // as addToBackStack does, and mAddToBackStack with a null name puts it on
                        // the back stack, so the popBackStack in DeleteAccountStep2ClickListener
                        // brings step 1 back.
                        BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
                        backStackRecord.i(deleteAccountStep2Fragment, ViewIds.content_frame);
                        if (!backStackRecord.mAllowAddToBackStack) {
                            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                        }
                        backStackRecord.mAddToBackStack = true;
                        backStackRecord.mName = null;
                        // false means state loss is not allowed, so committing after the activity
                        // has saved its state throws.
                        backStackRecord.commitInternal(false);
                        break;
                    } else {
                        deleteAccountActivity.finish();
                        break;
                    }
                }
                break;
            case 1:
                FragmentActivity step3Host = ((DeleteAccountStep3Fragment) dataBindingFragment).getActivity();
                if (step3Host instanceof DeleteAccountStep3Host) {
                    obj = (DeleteAccountStep3Host) step3Host;
                }
                if (obj != null) {
                    ((DeleteAccountActivity) obj).finish();
                    break;
                }
                break;
            default:
                FragmentActivity purchaseHost = ((MemberPurchaseFragment) dataBindingFragment).getActivity();
                if (purchaseHost instanceof MemberActivity) {
                    obj = (MemberActivity) purchaseHost;
                }
                if (obj != null) {
                    int flags = MemberActivity.defaultFlags;
                    ((MemberActivity) obj).navigateToPage("rules", true);
                    break;
                }
                break;
        }
    }
}
