/*
 * Mutable holder for four independent float margins (top, left, bottom, right), each read and
 * written through a plain getter and setter.
 */
package com.garmin.health;

public class Margins {
    /**
     * All four sides start at 0.0, so a side that was never set reads back as zero.
     */
    private float top = 0.0F;

    private float left = 0.0F;

    private float bottom = 0.0F;

    private float right = 0.0F;

    public float getLeft() {
        return this.left;
    }

    public float getTop() {
        return this.top;
    }

    public float getBottom() {
        return this.bottom;
    }

    public float getRight() {
        return this.right;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void setTop(float top) {
        this.top = top;
    }

    public void setBottom(float bottom) {
        this.bottom = bottom;
    }

    public void setRight(float right) {
        this.right = right;
    }
}
