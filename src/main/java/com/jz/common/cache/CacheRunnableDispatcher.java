/*
 * Runnable that drives one step of a loader binding or store maintenance, chosen by selector, on
 * the single stored object.
 */
package com.jz.common.cache;

public final class CacheRunnableDispatcher implements Runnable {
    public final int selector;
    /**
     * Held under AutoCloseable but only cast and passed on; run never closes it.
     */
    public final AutoCloseable resource;

    public CacheRunnableDispatcher(final AutoCloseable resource, final int selector) {
        this.selector = selector;
        this.resource = resource;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0: {
                // Selectors 0 to 2 all expect a loader binding; only selector 3 or other values
                // expect the store.
                UnifiedImageLoader.Binding.runNextCandidate((UnifiedImageLoader.Binding) this.resource);
                break;
            }
            case 1: {
                UnifiedImageLoader.Binding.runPendingRender((UnifiedImageLoader.Binding) this.resource);
                break;
            }
            case 2: {
                UnifiedImageLoader.Binding.runTick((UnifiedImageLoader.Binding) this.resource);
                break;
            }
            default: {
                UnifiedImageStore.runMaintenance((UnifiedImageStore) this.resource);
            }
        }
    }
}
