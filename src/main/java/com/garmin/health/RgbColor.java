/*
 * Holds a color as three int channels and writes them to an OutputStream as three bytes, red then
 * green then blue; equals and hashCode compare all three channels.
 */
package com.garmin.health;

import java.io.IOException;
import java.io.OutputStream;

public class RgbColor extends ColorBase
{
    protected int red;
    protected int green;
    protected int blue;

    /**
     * OutputStream.write(int) keeps only the low eight bits of each channel; an IOException is
     * caught here and rethrown wrapped in a HealthRuntimeException.
     */
    public void writeTo(OutputStream stream)
    {
        try
        {
            stream.write(red);
            stream.write(green);
            stream.write(blue);
        } catch (IOException e)
        {
            throw new HealthRuntimeException(e);
        }
    }

    /**
     * Starts as red 0xff and green 0x00; blue is not assigned, so it keeps Java's default of 0.
     */
    public RgbColor()
    {
        red = 0xff;
        green = 0x00;
    }

    /**
     * Copies the definition's number, size and base type into red, green and blue, in that order,
     * the order of a field entry in a FIT definition record.
     */
    public RgbColor(FieldDefinition def) {
        red = def.getNum();
        green = def.getSize();
        blue = def.getType();
    }

    @Override
    public void setGreen(int green)
    {
        this.green = green;
    }

    @Override
    public int getGreen()
    {
        return green;
    }

    public int getRed()
    {
        return red;
    }

    public int getBlue()
    {
        return blue;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) {return true;}
        if ((obj instanceof RgbColor) == false) {return false;}

        RgbColor rgb = (RgbColor)obj;

        if (red != rgb.red) {return false;}
        if (green != rgb.green) {return false;}
        if (blue != rgb.blue) {return false;}

        return true;
    }

    @Override
    public int hashCode()
    {
        // Folds the channels in order with multipliers 31 and 19, so colors that are equal under
        // equals give equal hashes.
        int hash = 47;
        hash = (hash + (new Integer(red).hashCode())) * 31;
        hash = (hash + (new Integer(green).hashCode())) * 19;
        hash = hash + (new Integer(blue).hashCode());
        return hash;
    }
}
