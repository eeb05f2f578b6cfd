package com.game.framework.java;

import java.util.Map;

/**
 * Stand-in for the channel SDK's call parameter: it keeps the int or the map it is built with.
 */
public class GameParam {
    private final Object value;

    public GameParam(int value) {
        this.value = value;
    }

    public GameParam(Map<String, String> value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
