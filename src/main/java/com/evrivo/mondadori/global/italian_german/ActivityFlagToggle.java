/*
 * Implements ActivityFlagListener by writing true or false straight into the given
 * TranslateActivity's flagSet field.
 */
package com.evrivo.mondadori.global.italian_german;

final class ActivityFlagToggle implements ActivityFlagListener
{
	final TranslateActivity activity; 

	ActivityFlagToggle(TranslateActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void clearFlag()
	{
		activity.flagSet = false;
	}

	@Override
	public final void setFlag()
	{
		activity.flagSet = true;
	}
}
