/*
 * A pair of callbacks for raising and lowering a flag; ActivityFlagToggle implements it on
 * TranslateActivity.
 */
package com.evrivo.mondadori.global.italian_german;

interface ActivityFlagListener
{
	void setFlag();
	void clearFlag();
}
