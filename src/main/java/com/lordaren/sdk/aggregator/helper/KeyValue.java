/*
 * Plain key and value pair that encodeRequest adds as one JSON field.
 */
package com.lordaren.sdk.aggregator.helper;

/**
 * @classDescription 接口Key value 键值对
 */
public class KeyValue {
    public String key;
    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
