/*
 * Mutable container for five independent string slots, each null until its setter runs and
 * overwritten by every later call; nothing checks or relates the values.
 */
package com.garmin.health;

public class UpdateFileXmlEntry {
    /**
     * The fields are not synchronized, so an instance shared across threads needs outside
     * coordination.
     */
    private String first;
    private String second;
    private String third;
    private String fourth;
    private String fifth;

    public String getFirst()
    {
        return this.first;
    }

    public String getSecond()
    {
        return this.second;
    }

    public String getThird()
    {
        return this.third;
    }

    public String getFourth()
    {
        return this.fourth;
    }

    public String getFifth()
    {
        return this.fifth;
    }

    public void setFirst(String value)
    {
        this.first = value;
    }

    public void setSecond(String value)
    {
        this.second = value;
    }

    public void setThird(String third) {
        this.third = third;
    }

    public void setFourth(String fourth) {
        this.fourth = fourth;
    }

    public void setFifth(String fifth) {
        this.fifth = fifth;
    }
}
