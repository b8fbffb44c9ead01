/*
 * Two contact kinds, WWW and E_MAIL, with no data or behaviour attached.
 */
package com.evrivo.mondadori.global.italian_german;

enum ContactType
{
	WWW,
	E_MAIL
}
