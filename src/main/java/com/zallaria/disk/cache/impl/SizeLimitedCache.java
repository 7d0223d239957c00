/*
 * Abstract disk cache with a size limit whose constructor starts a background SizeCalculator
 * thread. That thread fills lastModifiedMap and cacheSize, so both can still be empty or zero
 * after the constructor returns. Subclasses decide through getFileSize how much each file counts.
 */
package com.zallaria.disk.cache.impl;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

@SuppressWarnings("unused")
public abstract class SizeLimitedCache extends DiskCache {
    final Map<File, Long> lastModifiedMap;
    final AtomicInteger cacheSize;
    private final int sizeLimit;

    public SizeLimitedCache(File cacheDir, FileNameGenerator fileNameGenerator, int sizeLimit) {
        super(cacheDir, fileNameGenerator);
        // The map is synchronized because the scan thread writes to it while other threads may use
        // the cache.
        this.lastModifiedMap = Collections.synchronizedMap(new HashMap());
        this.sizeLimit = sizeLimit;
        this.cacheSize = new AtomicInteger();
        // This call has to stay last, because the scan thread reads these fields and Thread.start
        // makes the writes above visible to it.
        this.startSizeCalculation();
    }

    private void startSizeCalculation() {
        new Thread(new SizeCalculator(this)).start();
    }

    protected abstract int getFileSize(File file);
}
