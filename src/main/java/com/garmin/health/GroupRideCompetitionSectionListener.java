/*
 * Callback interface notified with a GroupRideCompetitionSection when that section changes.
 */
package com.garmin.health;

/**
 * Receives section changes.
 */
public interface GroupRideCompetitionSectionListener
{
	void onSectionChanged(GroupRideCompetitionSection section);
}
