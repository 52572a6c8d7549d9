/*
 * Wraps the app's private internal storage: it opens named files for reading or writing, compares
 * two streams byte by byte, writes a buffer to a file, and deletes stored files, either all of
 * them or only those whose names start with IMAGE_MODULE. Every path resolves through the
 * application context held by ApplicationContextManager, so that context must be set before any
 * method here is called. A holder class creates one shared instance lazily.
 */
package com.zaldenex.poweredbydub.manager;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileManager
{
	private FileManager()
	{
	}
	
	/**
	 * The JVM initialises the holder class once, on the first call, so concurrent first calls all
	 * get the same instance without locking.
	 */
	public static FileManager getInstance()
	{
		return Holder.instance;
	}
	

	/**
	 * Returns null instead of throwing when the file does not exist, so callers must check for
	 * null and must close the stream.
	 */
	public InputStream getInputStream(String fileName)
	{
		FileInputStream fis = null;

		try
		{
			fis = ApplicationContextManager.getInstance().getApplicationContext().openFileInput(fileName);

		} catch (FileNotFoundException e)
		{
		}
		
		return fis;
	}

	/**
	 * MODE_PRIVATE replaces any existing file of that name rather than appending to it. Returns
	 * null if the file cannot be opened.
	 */
	protected FileOutputStream getOutputStream(String fileName)
	{
		FileOutputStream fos = null;

		try
		{
			fos = ApplicationContextManager.getInstance().getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);

		} catch (FileNotFoundException e)
		{
		}
		
		return fos;

	}

	/**
	 * Reads both streams in step until a byte differs or both end together. "ab" against "ab" ends
	 * on -1 and -1 and gives true; "ab" against "abc" ends on -1 against 'c' and gives false. A
	 * read error also gives false, and neither stream is closed.
	 */
	protected boolean compare(InputStream input1, InputStream input2)
	{
		boolean error = true;

		try
		{
			int b1, b2;
			do
			{
				b1 = input1.read();
				b2 = input2.read();
			} while (b1 == b2 && b1 != -1);
			error = b1 != b2;
		} catch (IOException e)
		{

		}

		return !error;
	}

	public static void copy(ByteBuffer in, FileOutputStream os) throws IOException
	{
		FileChannel out = os.getChannel();

		// The channel is closed in finally even when the write throws.
		try
		{
			out.write(in);
		} finally
		{
			if (out != null)
				out.close();
		}
	}
	
	public synchronized void deleteAllFiles()
	{
		File rootFolder 		= ApplicationContextManager.getInstance().getApplicationContext().getFilesDir();
		String[] children		= rootFolder.list();
		String filePath 		= rootFolder.getPath();

		if(children != null)
		{
			// Only the top-level entries of the files directory are visited, and the result of
			// each delete is ignored.
			for (int i = 0; i < children.length; i++)
			{
				String filename = children[i];

				File f = new File(filePath + "/" + filename);

				if(f.exists())
					f.delete();
			}
		}
	}
	
	
	public synchronized void deleteImageFiles()
	{
		File rootFolder 		= ApplicationContextManager.getInstance().getApplicationContext().getFilesDir();
		String[] children		= rootFolder.list();
		String filePath 		= rootFolder.getPath();

		if(children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				String filename = children[i];

				File f = new File(filePath + "/" + filename);

				// Matches on the file name prefix only, and the match is case-sensitive.
				if(f.exists() && f.getName().startsWith("IMAGE_MODULE"))
					f.delete();
			}
		}
	}


	private static final class Holder
	{
		private static FileManager instance = new FileManager();

	}


}
