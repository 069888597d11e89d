/*
 * Holds app metadata read from a JSON object: id, type, developer name and id, and app size. Every
 * field starts null, and parse overwrites only fields whose keys are present and non-null. Missing
 * keys therefore keep earlier values, and repeated parses merge into the same object.
 */
package com.garmin.health;

import org.json.JSONException;
import org.json.JSONObject;

final class AppInfo {

	private static final String    ID_KEY = "id",
	                               TYPE_KEY = "type",
	                               DEVELOPER_NAME_KEY = "developerName",
	                               DEVELOPER_ID_KEY = "developerId",
	                               APP_SIZE_KEY = "appSize";

	private String 		id			= null,
	                    type		= null,
	                    developerName = null,
	                    developerId = null;
	private Long        appSize     = null;

	public AppInfo() {
	}

	public String getDeveloperId() {
		return developerId;
	}

	public String getDeveloperName() {
		return developerName;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	/**
	 * Returns -1 when no size was parsed, e.g. before any parse, or when appSize was absent or
	 * JSON null.
	 */
	public long getAppSize() { if (hasAppSize()) { return appSize; } else { return -1; } }

	public boolean hasAppSize() { return appSize != null; }

	public void parse(JSONObject o) throws JSONException {
		// A null object is ignored without error; an appSize value that getLong cannot turn into a
		// number throws JSONException after earlier fields are already set.
		if (o != null) {
			if (!o.isNull(ID_KEY))               { this.id = o.getString(ID_KEY); }
			if (!o.isNull(TYPE_KEY))             { this.type = o.getString(TYPE_KEY); }
			if (!o.isNull(DEVELOPER_NAME_KEY))   { this.developerName = o.getString(DEVELOPER_NAME_KEY); }
			if (!o.isNull(DEVELOPER_ID_KEY))     { this.developerId = o.getString(DEVELOPER_ID_KEY); }
			if (!o.isNull(APP_SIZE_KEY))         { this.appSize = o.getLong(APP_SIZE_KEY); }
		}
	}

}
