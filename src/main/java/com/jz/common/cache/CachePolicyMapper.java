/*
 * Stateless one-argument mapper whose selector picks a conversion: a byte to its hex text, an
 * asset name to a public asset, or a cache file to a store entry or key.
 */
package com.jz.common.cache;

import java.io.File;

import kotlin.jvm.functions.Function1;

public final class CachePolicyMapper implements Function1 {
    public final int selector;

    public CachePolicyMapper(final int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.selector) {
            case 0: {
                // Selectors 0 and 2 both format bytes but through different classes, so swapping
                // them changes which formatter runs.
                return DiskReadCache.formatHexByte((Byte) o);
            }
            case 1: {
                return ImageCachePolicy.resolvePublicAsset((String) o);
            }
            case 2: {
                return ImageCachePolicy.toHexByte((Byte) o);
            }
            case 3: {
                return UnifiedImageStore.entryFromFile((File) o);
            }
            case 4: {
                return UnifiedImageStore.mapCacheFile((File) o);
            }
            default: {
                // Selector 5 and any other value turn a file into a key.
                return UnifiedImageStore.keyFromFile((File) o);
            }
        }
    }
}
