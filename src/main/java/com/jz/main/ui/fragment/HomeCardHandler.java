/*
 * Resolves a HomeSingleGameCard against a captured list and action by calling one of two
 * HomeFragment static resolvers.
 */
package com.jz.main.ui.fragment;

import com.jz.main.ui.adapter.HomeSingleGameCard;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeCardHandler implements Function1 {
    public final int kind;
    /**
     * The same list object captured at construction is passed on every call, so any later changes
     * made to that object are visible to the resolvers.
     */
    public final List items;
    public final Function1 action;

    public HomeCardHandler(List list, int kind, Function1 function) {
        this.kind = kind;
        this.items = list;
        this.action = function;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 uses the game-card resolver, and every other kind uses the game-list-card
        // resolver, each with the same list, action and card.
        switch (kind) {
            case 0: {
                Function1 action = this.action;
                HomeSingleGameCard card = (HomeSingleGameCard) p1;
                return HomeFragment.resolveGameCard(items, action, card); }
            default: {
                Function1 action = this.action;
                HomeSingleGameCard card = (HomeSingleGameCard) p1;
                return HomeFragment.resolveGameListCard(items, action, card); }
        }
    }
}
