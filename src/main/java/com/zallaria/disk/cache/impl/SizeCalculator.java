/*
 * Runs in the background to sum the sizes of the files in the owner's cache directory, record each
 * file's last-modified time in the owner's shared map, and then publish the total.
 */
package com.zallaria.disk.cache.impl;

import java.io.File;

class SizeCalculator implements Runnable {
    final SizeLimitedCache owner;

    SizeCalculator(SizeLimitedCache owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File[] files = this.owner.cacheDir.listFiles();
        // listFiles returns null when the directory is missing or cannot be read, and cacheSize
        // then stays at 0.
        if (files != null) {
            // The sum is an int, so totals past about 2 GiB wrap around.
            int size = 0;
            int index = 0;
            int length = files.length;
            while (index < length) {
                File file = files[index];
                size += this.owner.getFileSize(file);
                this.owner.lastModifiedMap.put(file, file.lastModified());
                index++;
            }
            // The size is set once, so readers see 0 until the scan ends and never a partial sum.
            this.owner.cacheSize.set(size);
        }
    }
}
