/*
 * A supplier bound to one repository instance that returns an API through that repository's own
 * static factory. The kind tells which of five repository types the stored object is. The object
 * is cast when invoke runs, so a mismatched kind fails then rather than at construction.
 */
package com.jz.main.data.repository;

import kotlin.jvm.functions.Function0;

public final class RepositoryFactorySupplier implements Function0 {
    public final int kind;
    public final Object repository;

    public RepositoryFactorySupplier(Object obj, int i) {
        this.kind = i;
        this.repository = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ConfigRepository.createConfigApi((ConfigRepository) this.repository);
            case 1:
                return GameCommunityRepository.resolveApi((GameCommunityRepository) this.repository);
            case 2:
                return HomeRepository.resolveApi((HomeRepository) this.repository);
            case 3:
                return MainHomeRepository.resolveApi((MainHomeRepository) this.repository);
            // Kinds 4 and above, and negative kinds, treat the object as the VIP purchase
            // repository.
            default:
                return VipPurchaseRepository.resolveApi((VipPurchaseRepository) this.repository);
        }
    }
}
