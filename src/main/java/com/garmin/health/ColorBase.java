/*
 * Base of RgbColor: the green channel is read and written through these two methods, which
 * RgbColor implements over its own field.
 */
package com.garmin.health;

public abstract class ColorBase
{
    public abstract void setGreen(int green);

    public abstract int getGreen();
}
