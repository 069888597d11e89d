/*
 * Mutable holder for one bike's id, name, description, brand, serial number and size. It has plain
 * getters and setters and does no validation. A new instance has id and size 0 and every string
 * null, so a string getter returns null until its setter runs.
 */
package com.garmin.health;

/**
 * Class that contains bike information definition.
 */
public class BikeInfo {
    private long id = 0;
    private String name = null;
    private String description = null;
    private String brand = null;
    private String serialNumber = null;
    /**
     * A bare long with no unit defined here.
     */
    private long size = 0;

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
