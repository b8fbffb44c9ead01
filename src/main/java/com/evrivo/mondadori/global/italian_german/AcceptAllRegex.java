/*
 * An IRegex match that accepts any word at any position, because wordFound returns true without
 * looking at its arguments.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.IRegex;

final class AcceptAllRegex implements IRegex
{
	final Dictionary dictionary;

	AcceptAllRegex(Dictionary dictionary)
	{
		this.dictionary = dictionary;
	}

	@Override
	public boolean wordFound(char[] word, int pos)
	{
		return true;
	}
}
