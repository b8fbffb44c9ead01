/*
 * Opens dictionary resources when the engine implements IMultimediaDictionary, and returns null
 * otherwise or when the engine throws sldExceptionResource.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.IMultimediaDictionary;
import com.evrivo.engine.sldExceptionResource;

import java.io.InputStream;

final class MultimediaResourceProvider implements IResourceProvider
{
	final Dictionary dictionary;

	MultimediaResourceProvider(Dictionary dictionary)
	{
		this.dictionary = dictionary;
	}

	@Override
	public final InputStream openResource(String anEntityName)
	{
		InputStream is = null;
		// For example, a name "PICT1A" requests type "PICT" and index 26. Names shorter than four
		// characters, or with a tail that is not hex, throw exceptions that are not caught here.
		if (dictionary.engine instanceof IMultimediaDictionary)
		{
			try
			{
				// The first four characters are the resource type, the rest is a hexadecimal index
				is = ((IMultimediaDictionary)dictionary.engine).getResourceInputStream(anEntityName.substring(0, 4), Integer.parseInt(anEntityName.substring(4), 16));
			}
			catch (sldExceptionResource e)
			{
				e.printStackTrace();
			}
		}
		return is;
	}

	@Override
	public final String getMimeType()
	{
		// Every resource reports the same MIME type, whatever its type prefix.
		return "image/jpg";
	}
}
