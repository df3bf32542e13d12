package com.jz.main.viewmodel;

/**
 * Marker base with no members; LoadingState is one subtype.
 */
public abstract class MemberUiState {}
