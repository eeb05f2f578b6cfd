/*
 * Offers only one toolbar place, top left, with place value 1.
 */
package com.game.framework.java;

/**
 * Stand-in for the channel SDK's toolbar places.
 */
public enum ToolBarPlaceEnum {
    kToolBarTopLeft(1);

    private final int place;

    ToolBarPlaceEnum(int place) {
        this.place = place;
    }

    public int getPlace() {
        return place;
    }
}
