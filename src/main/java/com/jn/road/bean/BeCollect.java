/*
 * Holds a single boolean, beCollectioned, behind bean-style is and set accessors.
 */
package com.jn.road.bean;

public class BeCollect {

    private boolean beCollectioned;

    public boolean isBeCollectioned() {
        return beCollectioned;
    }

    public void setBeCollectioned(boolean beCollectioned) {
        this.beCollectioned = beCollectioned;
    }
}
