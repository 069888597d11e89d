/*
 * Response model holding a list of DeviceSoftwareUpdate entries and an access level string, with
 * JSON names given by SerializedName annotations. It offers fluent with* and addUpdatesItem
 * builders alongside plain setters, plus value-based equals, hashCode and toString.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceSoftwareUpdateResponse {
  /**
   * Stays null until it is set or until addUpdatesItem creates a list, so getUpdates can return
   * null.
   */
  @SerializedName("updates")
  private List<DeviceSoftwareUpdate> updates = null;

  @SerializedName("accessLevel")
    private String accessLevel = null;

    public DeviceSoftwareUpdateResponse addUpdatesItem(DeviceSoftwareUpdate updatesItem) {
    // Creates the list on the first add; for example, a fresh response after two adds holds a
    // two-element ArrayList.
    if (this.updates == null) {
      this.updates = new ArrayList<>();
    }
    this.updates.add(updatesItem);
    return this;
  }

  public DeviceSoftwareUpdateResponse withUpdates(List<DeviceSoftwareUpdate> updates) {
    // Keeps the caller's list object itself, so later addUpdatesItem calls append to that same
    // list.
    this.updates = updates;
    return this;
  }

  public List<DeviceSoftwareUpdate> getUpdates() {
    return updates;
  }

    public void setAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    }

    public void setUpdates(List<DeviceSoftwareUpdate> updates) {
        this.updates = updates;
    }

    public DeviceSoftwareUpdateResponse withAccessLevel(String accessLevel) {
        this.accessLevel = accessLevel;
    return this;
  }

    public String getAccessLevel() {
        return accessLevel;
  }

  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of nested toString output by four spaces, so they line up
    // under the field label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceSoftwareUpdateResponse deviceSoftwareUpdateResponse = (DeviceSoftwareUpdateResponse) o;
    // Objects.equals treats two null fields as equal, so two freshly built responses compare
    // equal.
    return Objects.equals(this.updates, deviceSoftwareUpdateResponse.updates) &&
        Objects.equals(this.accessLevel, deviceSoftwareUpdateResponse.accessLevel);
  }

  @Override
  public int hashCode() {
    return Objects.hash(updates, accessLevel);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceSoftwareUpdateResponse {\n");
    
    sb.append("    updates: ").append(toIndentedString(updates)).append("\n");
    sb.append("    accessLevel: ").append(toIndentedString(accessLevel)).append("\n");
    sb.append("}");
    return sb.toString();
  }
}
