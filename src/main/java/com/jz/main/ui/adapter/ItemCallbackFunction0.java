/*
 * No-argument callback for one cloud save row. Action 0 passes the save's id to the adapter's
 * noteHandler, and any other action passes it to restoreHandler. The id is read at call time from
 * the CloudSave captured when the callback was created.
 */
package com.jz.main.ui.adapter;

import com.app.main.data.model.CloudSave;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ItemCallbackFunction0 implements Function0 {
    public final int action;
    public final CommunitySavesAdapter adapter;
    public final CloudSave cloudSave;

    public ItemCallbackFunction0(CommunitySavesAdapter communitySavesAdapter, CloudSave cloudSave, int i) {
        this.action = i;
        this.adapter = communitySavesAdapter;
        this.cloudSave = cloudSave;
    }

    @Override
    public final Object invoke() {
        switch (action) {
            case 0:
                adapter.noteHandler.invoke(cloudSave.getId());
                return Unit.INSTANCE;
            default:
                adapter.restoreHandler.invoke(cloudSave.getId());
                return Unit.INSTANCE;
        }
    }
}
