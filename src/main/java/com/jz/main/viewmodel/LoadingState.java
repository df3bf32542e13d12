/*
 * Memberless MemberUiState subtype, offered as a shared static INSTANCE.
 */
package com.jz.main.viewmodel;

public final class LoadingState extends MemberUiState {
    public static final LoadingState INSTANCE = new LoadingState();
}
