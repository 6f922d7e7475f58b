/*
 * Fills missing entries from a factory at lookup time.
 */
package com.branodex.android.util;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import rx.functions.Func0;

/**
 * キーからデフォルト値を返すHashMap。
 */
public class DefaultValuedHashMap<K, V> extends HashMap<K, V> {
    final private Func0<V> valueFactory;

    public DefaultValuedHashMap(Func0<V> valueFactory) {
        super();
        this.valueFactory = valueFactory;
    }

    public @NotNull V getOrDefault(K key) {
        V value = super.get(key);
        // A key mapped to null also counts as missing and is replaced. Later lookups return the
        // stored instance without calling the factory again.
        if (value == null) {
            value = valueFactory.call();
            put(key, value);
        }
        return value;
    }
}
