package com.zallaria.disk.cache.impl;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * Base of the caches that keep files in one folder, named by a FileNameGenerator.
 */
public abstract class DiskCache {
    final File cacheDir;
    /**
     * Both are kept as given and not checked for null; the subclasses in this package read them
     * directly.
     */
    final FileNameGenerator fileNameGenerator;

    public DiskCache(File cacheDir, FileNameGenerator fileNameGenerator) {
        this.cacheDir = cacheDir;
        this.fileNameGenerator = fileNameGenerator;
    }
}
