/*
 * Accepts file names ending in .fit in any letter case; the stored UploadTask plays no part in the
 * check.
 */
package com.garmin.health;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/* package */class FitFilenameFilter implements FilenameFilter
{

	UploadTask uploadTask;

	public FitFilenameFilter(UploadTask uploadTask)
	{
		this.uploadTask = uploadTask;
	}

	@Override
	public boolean accept(File dir, String filename)
	{
		return filename.toLowerCase(Locale.ROOT).endsWith(".fit");
	}
}
