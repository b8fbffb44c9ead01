/*
 * An empty interface with no methods, so implementing it adds only the type.
 */
package com.evrivo.mondadori.global.italian_german;

interface MobileMarker 
{
}
