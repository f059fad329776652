/*
 * Plain event payload whose subscribers tell events apart by key, reading value and, with the
 * three-argument constructor, intValue.
 */
package com.obravex.entry;

/**
 * EventBus 事件实体，订阅者按 key 区分事件
 */
public class EventBusEntry {

    public String value;

    public String key;

    public int intValue;

    public EventBusEntry(String value, String key) {
        this.value = value;
        this.key = key;
    }

    public EventBusEntry(String value, String key, int intValue) {
        this(value, key);
        this.intValue = intValue;
    }
}
