/*
 * Routes clicks on SettingsActivity views to one of seven handlers, from back navigation through
 * account, appearance, terms, privacy and logout to account deletion. The id given at construction
 * fixes the choice for that instance.
 */
package com.jz.main.ui.activity;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which SettingsActivity handler this instance forwards to.
    public final int classId;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.classId = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 5 map, in that order, to back, account, appearance, terms, privacy and logout.
        // Any other value, such as 6 or -1, reaches the delete-account handler.
        switch (this.classId) {
            case 0:
                SettingsActivity.onBackClick(this.activity, view);
                return;
            case 1:
                SettingsActivity.onAccountClick(this.activity, view);
                return;
            case 2:
                SettingsActivity.onAppearanceClick(this.activity, view);
                return;
            case 3:
                SettingsActivity.onTermsClick(this.activity, view);
                return;
            case 4:
                SettingsActivity.onPrivacyClick(this.activity, view);
                return;
            case 5:
                SettingsActivity.onLogoutClick(this.activity, view);
                return;
            default:
                SettingsActivity.onDeleteAccountClick(this.activity, view);
                return;
        }
    }
}
