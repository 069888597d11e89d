/*
 * Holds the download location, MD5 string and byte size of one software update deliverable, with
 * JSON keys fixed by the SerializedName annotations. Each property has a getter, a setter and a
 * fluent variant that returns this for chaining. equals, hashCode and toString all use the same
 * three fields.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DeviceSoftwareUpdateDeliverable {
  @SerializedName("downloadUrl")
  private String downloadUrl = null;

  @SerializedName("md5")
  private String md5 = null;

  @SerializedName("sizeInBytes")
  private Long sizeInBytes = null;

  /**
   * Fluent setters return this, so new
   * DeviceSoftwareUpdateDeliverable().downloadUrl(u).md5(m).sizeInBytes(n) fills all three in one
   * expression.
   */
  public DeviceSoftwareUpdateDeliverable downloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
    return this;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public DeviceSoftwareUpdateDeliverable md5(String md5) {
    this.md5 = md5;
    return this;
  }

  public String getMd5() {
    return md5;
  }

  public void setMd5(String md5) {
    this.md5 = md5;
  }

  public DeviceSoftwareUpdateDeliverable sizeInBytes(Long sizeInBytes) {
    this.sizeInBytes = sizeInBytes;
    return this;
  }

  public Long getSizeInBytes() {
    return sizeInBytes;
  }

  public void setSizeInBytes(Long sizeInBytes) {
    this.sizeInBytes = sizeInBytes;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The getClass comparison means a subclass instance is never equal to this class, even with
    // the same three values.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DeviceSoftwareUpdateDeliverable deviceSoftwareUpdateDeliverable = (DeviceSoftwareUpdateDeliverable) o;
    return Objects.equals(this.downloadUrl, deviceSoftwareUpdateDeliverable.downloadUrl) &&
        Objects.equals(this.md5, deviceSoftwareUpdateDeliverable.md5) &&
        Objects.equals(this.sizeInBytes, deviceSoftwareUpdateDeliverable.sizeInBytes);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal objects hash alike; null fields are allowed.
    return Objects.hash(downloadUrl, md5, sizeInBytes);
  }


  @Override
  public String toString()  {
    return MessageFormatter.StringJoiner.concat(new StringBuilder("class DeviceSoftwareUpdateDeliverable {\n").append("    downloadUrl: ").append(toIndentedString(downloadUrl)).append("\n").append("    md5: ").append(toIndentedString(md5)).append("\n").append("    sizeInBytes: "), toIndentedString(sizeInBytes), "\n}");
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so a value a\nb prints as a\n    b inside
    // the block.
    return o.toString().replace("\n", "\n    ");
  }
}
