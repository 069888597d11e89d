/*
 * Declares a collection of NamedFlag entries that can be added to, removed by a string key, looked
 * up by a string key and listed by name.
 */
package com.garmin.health;

import java.util.List;

public interface ItemRegistry {
    int size();

    void add(NamedFlag namedFlag);

    void remove(String str);

    void addAll(List<NamedFlag> list);

    NamedFlag find(String str);

    List<String> names();
}
