/*
 * Holds the nullable installation details of one device software update: product-installed,
 * reinstall, restart and delta flags, file path and name, install order, and instruction strings.
 * Every field starts null and has a getter, a void setter and a with-method that sets the value
 * and returns this, so calls can be chained. addInstruction creates the list on first use before
 * appending. equals and hashCode compare all eight fields by value, and toString prints them one
 * per line, indenting any nested multi-line value.
 */
package com.garmin.health;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DeviceSoftwareUpdateInstallation {

	/**
	 * Fields use boxed types and start null, so an unset value stays distinct from false or zero.
	 */
	@SerializedName("isProductInstalled")
	private Boolean isProductInstalled = null;

	@SerializedName("isReinstall")
	private Boolean isReinstall = null;

	@SerializedName("path")
	private String path = null;

	@SerializedName("fileName")
	private String fileName = null;

	@SerializedName("order")
	private Integer order = null;

	@SerializedName("instructions")
	private List<String> instructions = null;

	@SerializedName("isRestartRequired")
	private Boolean isRestartRequired = null;

	@SerializedName("isDelta")
	private Boolean isDelta = null;

	/**
	 * Leaves every field null; values are filled in afterwards through setters or with-methods.
	 */
	public DeviceSoftwareUpdateInstallation() {
	}

	/**
	 * Whether the product is installed
	 *
	 * @return isProductInstalled
	 */
	public Boolean getIsProductInstalled() {
		return isProductInstalled;
	}

	public void setIsProductInstalled(Boolean isProductInstalled) {
		this.isProductInstalled = isProductInstalled;
	}

	/**
	 * Returns the same instance rather than a copy, so calls chain, e.g. new
	 * DeviceSoftwareUpdateInstallation().withPath(p).withOrder(1).
	 */
	public DeviceSoftwareUpdateInstallation withIsProductInstalled(Boolean isProductInstalled) {
		this.isProductInstalled = isProductInstalled;
		return this;
	}

	/**
	 * Is reinstall
	 *
	 * @return isReinstall
	 */
	public Boolean getIsReinstall() {
		return isReinstall;
	}

	public void setIsReinstall(Boolean isReinstall) {
		this.isReinstall = isReinstall;
	}

	public DeviceSoftwareUpdateInstallation withIsReinstall(Boolean isReinstall) {
		this.isReinstall = isReinstall;
		return this;
	}

	/**
	 * Installation file path
	 *
	 * @return path
	 */
	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public DeviceSoftwareUpdateInstallation withPath(String path) {
		this.path = path;
		return this;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public DeviceSoftwareUpdateInstallation withFileName(String fileName) {
		this.fileName = fileName;
		return this;
	}

	/**
	 * Order of installation
	 *
	 * @return order
	 */
	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public DeviceSoftwareUpdateInstallation withOrder(Integer order) {
		this.order = order;
		return this;
	}

	/**
	 * Installation instruction
	 *
	 * @return instructions
	 */
	public List<String> getInstructions() {
		return instructions;
	}

	public void setInstructions(List<String> instructions) {
		this.instructions = instructions;
	}

	/**
	 * The list reference is stored as given, not copied, so a later addInstruction appends into
	 * that same list object.
	 */
	public DeviceSoftwareUpdateInstallation withInstructions(List<String> instructions) {
		this.instructions = instructions;
		return this;
	}

	/**
	 * Creates an ArrayList first when instructions is null, so two calls on a fresh object with
	 * "a" then "b" yield ["a", "b"].
	 */
	public DeviceSoftwareUpdateInstallation addInstruction(String instructionsItem) {
		if (this.instructions == null) {
			this.instructions = new ArrayList<>();
		}
		this.instructions.add(instructionsItem);
		return this;
	}

	/**
	 * Whether a device restart is required
	 *
	 * @return isRestartRequired
	 */
	public Boolean getIsRestartRequired() {
		return isRestartRequired;
	}

	public void setIsRestartRequired(Boolean isRestartRequired) {
		this.isRestartRequired = isRestartRequired;
	}

	public DeviceSoftwareUpdateInstallation withIsRestartRequired(Boolean isRestartRequired) {
		this.isRestartRequired = isRestartRequired;
		return this;
	}

	/**
	 * Whether the installable file is a delta file
	 * @return isDelta
	 */
	public Boolean getIsDelta() {
		return isDelta;
	}

	public void setIsDelta(Boolean isDelta) {
		this.isDelta = isDelta;
	}

	public DeviceSoftwareUpdateInstallation withIsDelta(Boolean isDelta) {
		this.isDelta = isDelta;
		return this;
	}

	/**
	 * Null prints as the literal "null"; otherwise every newline gains four spaces so a multi-line
	 * value stays indented under its field label.
	 */
	private String stringify(Object object) {
		if (object == null) {
			return "null";
		}

		return object.toString().replace("\n", "\n    ");
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Comparing getClass rather than using instanceof means a subclass instance never equals
		// this class, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		DeviceSoftwareUpdateInstallation deviceSoftwareUpdateInstallation = (DeviceSoftwareUpdateInstallation) o;
		// Objects.equals treats two nulls as equal, so two freshly constructed instances are
		// equal; instructions lists must match element by element in order.
		return Objects.equals(this.isProductInstalled, deviceSoftwareUpdateInstallation.isProductInstalled) &&
			Objects.equals(this.isReinstall, deviceSoftwareUpdateInstallation.isReinstall) &&
			Objects.equals(this.path, deviceSoftwareUpdateInstallation.path) &&
			Objects.equals(this.fileName, deviceSoftwareUpdateInstallation.fileName) &&
			Objects.equals(this.order, deviceSoftwareUpdateInstallation.order) &&
			Objects.equals(this.instructions, deviceSoftwareUpdateInstallation.instructions) &&
			Objects.equals(this.isRestartRequired, deviceSoftwareUpdateInstallation.isRestartRequired) &&
			Objects.equals(this.isDelta, deviceSoftwareUpdateInstallation.isDelta);
	}

	@Override
	public int hashCode() {
		// Hashes exactly the fields equals compares, so equal objects always share a hash code;
		// Objects.hash tolerates null fields.
		return Objects.hash(isProductInstalled, isReinstall, path, fileName, order, instructions, isRestartRequired, isDelta);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// With only path set to "a", the output is the header, "    path: a", seven lines ending
		// in null, then the closing brace.
		sb.append("class DeviceSoftwareUpdateInstallation {\n");
		sb.append("    isProductInstalled: ").append(stringify(isProductInstalled)).append("\n");
		sb.append("    isReinstall: ").append(stringify(isReinstall)).append("\n");
		sb.append("    path: ").append(stringify(path)).append("\n");
		sb.append("    fileName: ").append(stringify(fileName)).append("\n");
		sb.append("    order: ").append(stringify(order)).append("\n");
		sb.append("    instructions: ").append(stringify(instructions)).append("\n");
		sb.append("    isRestartRequired: ").append(stringify(isRestartRequired)).append("\n");
		sb.append("    isDelta: ").append(stringify(isDelta)).append("\n");
		sb.append("}");
		return sb.toString();
	}
}
