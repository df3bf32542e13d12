/*
 * Bundles deferred work from two adapters into one Function0. Modes 0 and 1 run a cloud save
 * action on GameSavesAdapter, and any other mode calls updateIcon through a GameRankAdapter view
 * holder.
 */
package com.jz.main.ui.adapter;

import com.jz.main.data.model.CloudSave;

import kotlin.jvm.functions.Function0;

public final class SavesRankSupplier implements Function0 {
    public final int mode;
    /**
     * Typed as Object because it is a GameSavesAdapter in modes 0 and 1 but a GameRankViewHolder
     * otherwise. The value field likewise switches between CloudSave and IconBinding.
     */
    public final Object owner;
    public final Object value;

    public SavesRankSupplier(Object obj, Object obj2, int i) {
        this.mode = i;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return GameSavesAdapter.onCloudSavePrimaryAction((GameSavesAdapter) owner, (CloudSave) value);
            case 1:
                return GameSavesAdapter.onCloudSaveSecondaryAction((GameSavesAdapter) owner, (CloudSave) value);
            default:
                return GameRankAdapter.GameRankViewHolder.updateIcon((GameRankAdapter.GameRankViewHolder) owner, (GameRankAdapter.IconBinding) value);
        }
    }
}
