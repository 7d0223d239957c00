package com.zallaria.disk.cache.impl.naming;

/**
 * Names the files a DiskCache keeps.
 */
public interface FileNameGenerator {

}
