/*
 * Memberless MineEntryClassifier subtype, offered as a single shared INSTANCE.
 */
package com.jz.main.viewmodel;

import app.identity.MineEntryClassifier;

public final class GrantedPurchaseState extends MineEntryClassifier {
    public static final GrantedPurchaseState INSTANCE = new GrantedPurchaseState();
}
