/*
 * Reads resources from a .prc asset through the engine's sldPRC interface. open opens the asset,
 * marks its start and reads the entry count. getResource resets to that mark and scans the entry
 * table for a matching four-character id and type. It sizes the entry from the next entry's offset
 * or the data length, then resets again and copies the bytes into the sldResource. getResource
 * works only after a successful open.
 */
package com.evrivo.mondadori.global.italian_german;

import com.evrivo.engine.HexUtils;
import com.evrivo.engine.sldExceptionResource;
import com.evrivo.engine.sldPRC;
import com.evrivo.engine.sldResource;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class sldPRCBundle implements sldPRC
{
	private DataInputStream reader;
	private String fileName;	
	private InputStream stream;
	private boolean opened = false;
	private int dataLen;
	private int entryCount;
	
	// Make sure we're skipping that many bytes
	private static boolean skipFully(InputStream s, long count) throws IOException
	{
    	// Loops because skip may skip fewer bytes than asked, and returns false as soon as one
    	// skip call makes no progress.
    	long val, skipped = 0;
		boolean success = false;
		
    	do
		{
    		val = s.skip(count - skipped);
    		if (val == 0)
				break;
			skipped += val;
		} while (skipped < count);
		
		if (val != 0)
			success = true;
		
		return success;
	}

	// Reads exactly that many bytes, in chunks of at most 1024
	private static boolean readFully(byte[] buffer, InputStream s, int count) throws IOException
	{
		int val, skipped = 0;
		
		do
		{
			// End of stream (-1) ends the loop early, and the length check then returns false.
			val = s.read(buffer, skipped, Math.min(count - skipped, 1024));
			if (val == -1)
				break;
			skipped += val;
		} while (skipped < count);
		
		return (skipped == count);
	}
	
	@Override
	public void close() throws sldExceptionResource
	{
			if (reader != null)
				try
				{
					reader.close();
				}
			catch (IOException e)
			{
				throw new sldExceptionResource(517);
			}
	}
	
	@Override
	public void getResource(sldResource res, String id, int type) throws sldExceptionResource
	{
		if (!opened)
			throw new sldExceptionResource(515);

		// Packs the low byte of each of the first four characters into one int, first character
		// highest, so "ABCD" gives 0x41424344.
		int first = id.charAt(0) & 0xff;
		int second = id.charAt(1) & 0xff;
		int third = id.charAt(2) & 0xff;
		int fourth = id.charAt(3) & 0xff;
		
		int hex = (first << 24) + (second << 16) + (third << 8) + (fourth << 0);
		int i, curIntId, curOffset = 0, len, nextOffset;
		int curType;
				
		try
		{			
			i = 0;
			// Returns to the mark at the file start, then skips the 78 bytes that come before the
			// entry table.
			reader.reset();
			if (!skipFully(reader, 78))
				throw new sldExceptionResource(516);

			// Linear scan of entries made of an id, a type and a start offset, stopping at the
			// first entry whose id and type both match.
			while (i < entryCount)
			{
				curIntId = HexUtils.readIntPrc(reader);
				curType = HexUtils.readShortPrc(reader);
				curOffset = HexUtils.readIntPrc(reader);
				if (curIntId == hex && curType == type)
					break;
				i++;
			}
			if (i < entryCount)
			{
				// The length is the gap to the next entry's offset, or for the last entry the
				// distance to dataLen.
				if (i < entryCount - 1)
				{
					HexUtils.readIntPrc(reader);
					HexUtils.readShortPrc(reader);
					nextOffset = HexUtils.readIntPrc(reader);
					len = nextOffset - curOffset;
				}
				else
					len = dataLen - curOffset;
				
				reader.reset();
				if (!skipFully(reader, curOffset))
					throw new sldExceptionResource(516);
				
				if (res != null)
				{
					res.size = len;
					// res.data is reused when it is already large enough, so it can be longer than
					// res.size, and only the first res.size bytes are valid.
					if (res.data == null || res.size > res.data.length)
						res.data =  new byte[res.size];
					if (!readFully(res.data, reader, len))
						throw new sldExceptionResource(516);
				}
				
				return;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// Reached when no entry matches or an IOException occurred, and both cases throw 516.
		throw new sldExceptionResource(516);
	}
	
	@Override
	public void open(String aPath, String aName) throws sldExceptionResource
	{
		fileName = aName + ".prc";
		
		try
		{
			stream = Start.getContext().getAssets().open(fileName);
				
			reader = new DataInputStream(stream);
			// available() serves both as the total length and as the mark limit, so reset can
			// return to the start after a read through the whole file.
			dataLen = reader.available();
			reader.mark(dataLen);
			if (!skipFully(reader, 76))
				throw new sldExceptionResource(516);		
			entryCount = HexUtils.readShortPrc(reader);
		}
		catch (SecurityException e)
		{
			e.printStackTrace();
			throw new sldExceptionResource(516);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw new sldExceptionResource(516);
		}
		// opened is set only after every step above has succeeded.
		opened = true;
	}
}
