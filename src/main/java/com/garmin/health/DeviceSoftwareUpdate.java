/*
 * Holds one software update's metadata as nullable fields, each reachable through a getter, a void
 * setter and a with method that returns this so calls can be chained. The two list fields can also
 * be grown one item at a time, with the list created on first use. equals, hashCode and toString
 * all cover the same fourteen fields, and toString indents nested values so that multi-line
 * release notes or deliverables stay aligned.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Update Information
 **/

public class DeviceSoftwareUpdate {
    /**
     * Every field starts null and none is validated, so an unset value looks the same as one set
     * to null, and equals treats two nulls as equal.
     */
    @SerializedName("partNumber")
    private String partNumber = null;

    @SerializedName("productName")
    private String productName = null;

    @SerializedName("version")
    private String version = null;

    /**
     * A boxed Boolean with three states; unboxing a null result from getIsPrimaryFirmware into a
     * boolean throws NullPointerException.
     */
    @SerializedName("isPrimaryFirmware")
    private Boolean isPrimaryFirmware = null;

    @SerializedName("dataType")
    private String dataType = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("locale")
    private String locale = null;

    @SerializedName("severity")
    private String severity = null;

    /**
     * Lists are stored by reference in with and set, so later changes to the caller's list show up
     * here and in equals and hashCode.
     */
    @SerializedName("releaseNotes")
    private List<DeviceSoftwareUpdateReleaseNote> releaseNotes = null;

    @SerializedName("eulaUrl")
    private String eulaUrl = null;

    /**
     * Nested objects are held by reference like the lists; their own equals and toString decide
     * how they compare and print here.
     */
    @SerializedName("deliverable")
    private DeviceSoftwareUpdateDeliverable deliverable = null;

    @SerializedName("installation")
    private DeviceSoftwareUpdateInstallation installation = null;

    /**
     * Plain strings; nothing rejects duplicates or null entries, whether the list is set whole or
     * added to one item at a time.
     */
    @SerializedName("deliveryRestrictions")
    private List<String> deliveryRestrictions = null;

    @SerializedName("releaseState")
    private String releaseState = null;


    /**
     * Same assignment as setIsPrimaryFirmware, but returns this for chaining.
     */
    public DeviceSoftwareUpdate withIsPrimaryFirmware(Boolean isPrimaryFirmware) {
        this.isPrimaryFirmware = isPrimaryFirmware;
        return this;
    }

    public Boolean getIsPrimaryFirmware() {
        return isPrimaryFirmware;
    }

    /**
     * Void form of withIsPrimaryFirmware; null is accepted and restores the unset state.
     */
    public void setIsPrimaryFirmware(Boolean withisPrimaryFirmware) {
        this.isPrimaryFirmware = withisPrimaryFirmware;
    }


    public DeviceSoftwareUpdate withDescription(String description) {
        this.description = description;
        return this;
    }
    public String getDescription() {
        return description;
    }


    public DeviceSoftwareUpdate withLocale(String locale) {
        this.locale = locale;
        return this;
    }

    public DeviceSoftwareUpdate withPartNumber(String partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public DeviceSoftwareUpdate withProductName(String productName) {
        this.productName = productName;
        return this;
    }
    public String getPartNumber() {
        return partNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEulaUrl(String eulaUrl) {
        this.eulaUrl = eulaUrl;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }


    public String getDataType() {
        return dataType;
    }

    /**
     * Each with method replaces the field outright and returns the same instance, so a chain such
     * as withDataType(x).withVersion(y) fills one object and never makes a copy.
     */
    public DeviceSoftwareUpdate withDataType(String dataType) {
        this.dataType = dataType;
        return this;
    }
    public void setDataType(String dataType) {this.dataType = dataType;}


    public List<String> getDeliveryRestrictions() {
        return deliveryRestrictions;
    }

    /**
     * Replaces any earlier list, including one built by addDeliveryRestriction.
     */
    public DeviceSoftwareUpdate withDeliveryRestrictions(List<String> deliveryRestrictions) {
        this.deliveryRestrictions = deliveryRestrictions;
        return this;
    }
    /**
     * Creates the list on first use. If a list supplied through with or set is unmodifiable, the
     * add throws UnsupportedOperationException.
     */
    public DeviceSoftwareUpdate addDeliveryRestriction(String deliveryRestrictionsItem) {
        if (this.deliveryRestrictions == null) {
            this.deliveryRestrictions = new ArrayList<>();
        }
        this.deliveryRestrictions.add(deliveryRestrictionsItem);
        return this;
    }
    public void setDeliveryRestrictions(List<String> deliveryRestrictions) {this.deliveryRestrictions = deliveryRestrictions;}

    /**
     * A list of release notes for this software update.
     * @return releaseNotes
     **/
    public List<DeviceSoftwareUpdateReleaseNote> getReleaseNotes() {
        return releaseNotes;
    }

    /**
     * Sets the release notes.
     * @param releaseNotes This is the list of release notes.
     * @return The updated update object.
     **/
    public DeviceSoftwareUpdate withReleaseNotes(List<DeviceSoftwareUpdateReleaseNote> releaseNotes) {
        // Replaces any list built by addReleaseNote; passing null makes the next addReleaseNote
        // start a fresh list.
        this.releaseNotes = releaseNotes;
        return this;
    }
    /**
     * Same lazy creation as addDeliveryRestriction, so getReleaseNotes returns null until a note
     * is added or a list is set.
     */
    public DeviceSoftwareUpdate addReleaseNote(DeviceSoftwareUpdateReleaseNote releaseNotesItem) {
        if (this.releaseNotes == null) {
            this.releaseNotes = new ArrayList<>();
        }
        this.releaseNotes.add(releaseNotesItem);
        return this;
    }
    public void setReleaseNotes(List<DeviceSoftwareUpdateReleaseNote> releaseNotes) {this.releaseNotes = releaseNotes;}


    /**
     * Returns the url to an End User License Agreement (EULA)
     * @return The eulaUrl
     **/
    public String getEulaUrl() {
        return eulaUrl;
    }


    /**
     * Sets the eula locator
     * @param eulaUrl A url to an end user license agreement (EULA)
     * @return An updated update object
     **/
    public DeviceSoftwareUpdate withEulaUrl(String eulaUrl) {
        this.eulaUrl = eulaUrl;
        return this;
    }


    /**
     * Get deliverable
     * @return deliverable
     **/
    public DeviceSoftwareUpdateDeliverable getDeliverable() {
        return deliverable;
    }

    public void setDeliverable(DeviceSoftwareUpdateDeliverable deliverable) {
        this.deliverable = deliverable;
    }
    public DeviceSoftwareUpdate withDeliverable(DeviceSoftwareUpdateDeliverable deliverable) {
        this.deliverable = deliverable;
        return this;
    }


    /**
     * Get installation
     * @return installation
     **/
    public DeviceSoftwareUpdateInstallation getInstallation() {
        return installation;
    }

    public DeviceSoftwareUpdate withInstallation(DeviceSoftwareUpdateInstallation installation) {
        this.installation = installation;
        return this;
    }
    public void setInstallation(DeviceSoftwareUpdateInstallation installation) {this.installation = installation;}


    /**
     * Get locale
     * @return locale
     **/
    public String getLocale() {
        return locale;
    }


    /**
     * Get releaseState
     * @return releaseState
     **/
    public String getReleaseState() {
        return releaseState;
    }

    public DeviceSoftwareUpdate withReleaseState(String releaseState) {
        this.releaseState = releaseState;
        return this;
    }
    public void setReleaseState(String releaseState) {this.releaseState = releaseState;}


    /**
     * Get severity
     * @return severity
     **/
    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }
    public DeviceSoftwareUpdate withSeverity(String severity) {
        this.severity = severity;
        return this;
    }


    /**
     * Get version
     * @return version
     **/
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
    public DeviceSoftwareUpdate withVersion(String version) {
        this.version = version;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass instance never equals a
        // DeviceSoftwareUpdate even with identical fields. All fourteen fields must then match,
        // with lists and nested objects compared through their own equals.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DeviceSoftwareUpdate update = (DeviceSoftwareUpdate) o;
        return Objects.equals(this.partNumber, update.partNumber) &&
                Objects.equals(this.productName, update.productName) &&
                Objects.equals(this.version, update.version) &&
                Objects.equals(this.isPrimaryFirmware, update.isPrimaryFirmware) &&
                Objects.equals(this.dataType, update.dataType) &&
                Objects.equals(this.description, update.description) &&
                Objects.equals(this.locale, update.locale) &&
                Objects.equals(this.severity, update.severity) &&
                Objects.equals(this.releaseNotes, update.releaseNotes) &&
                Objects.equals(this.eulaUrl, update.eulaUrl) &&
                Objects.equals(this.deliverable, update.deliverable) &&
                Objects.equals(this.installation, update.installation) &&
                Objects.equals(this.deliveryRestrictions, update.deliveryRestrictions) &&
                Objects.equals(this.releaseState, update.releaseState);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike. Because every field is
        // mutable, changing one after the object is used as a HashSet entry or HashMap key leaves
        // it under its old hash.
        return Objects.hash(partNumber, productName, version, isPrimaryFirmware, dataType, description, locale, severity, releaseNotes, eulaUrl, deliverable, installation, deliveryRestrictions, releaseState);
    }

    private String formatField(Object field) {
        // Null prints as the text null. For other values each newline gains four following spaces,
        // so "a\nb" prints as a, then b indented on the next line under its label.
        return field == null ? "null" : field.toString().replace("\n", "\n    ");
    }

    @Override
    public String toString()  {
        // Lists each field on its own indented line in declaration order, then hands the builder,
        // the formatted releaseState and the closing brace text to MessageFormatter.StringJoiner.concat.
        return MessageFormatter.StringJoiner.concat(new StringBuilder("class DeviceSoftwareUpdate {\n" +
                "    partNumber: ").append(formatField(partNumber)).append("\n" +
                "    productName: ").append(formatField(productName)).append("\n" +
                "    version: ").append(formatField(version)).append("\n" +
                "    isPrimaryFirmware: ").append(formatField(isPrimaryFirmware)).append("\n" +
                "    dataType: ").append(formatField(dataType)).append("\n" +
                "    description: ").append(formatField(description)).append("\n" +
                "    locale: ").append(formatField(locale)).append("\n" +
                "    severity: ").append(formatField(severity)).append("\n" +
                "    releaseNotes: ").append(formatField(releaseNotes)).append("\n" +
                "    eulaUrl: ").append(formatField(eulaUrl)).append("\n" +
                "    deliverable: ").append(formatField(deliverable)).append("\n" +
                "    installation: ").append(formatField(installation)).append("\n" +
                "    deliveryRestrictions: ").append(formatField(deliveryRestrictions)).append("\n" +
                "    releaseState: "),
                formatField(releaseState), "\n}");
    }
}
