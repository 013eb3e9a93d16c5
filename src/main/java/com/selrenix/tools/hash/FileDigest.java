/*
 * Computes the SHA-256 digest of a file's bytes and renders it as lowercase hex; main prints that
 * hex for the first argument, or for a fixed default path when no argument is given.
 */
package com.selrenix.tools.hash;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileDigest
{
	static public byte[] computeDigest( String filename ) throws Exception
	{
		InputStream is = new FileInputStream(filename);
		byte[] buffer = new byte[1024];
		MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
		int numRead;
		try {
			do {
				// read returns -1 at end of stream, which ends the loop; a read of zero bytes is
				// skipped by the guard.
				numRead = is.read(buffer);
				if (numRead > 0) {
					sha256.update(buffer, 0, numRead);
				}
			} while (numRead != -1);
		} finally {
			is.close();
		}

		return sha256.digest();
	}	
	
	static public String computeHexDigest( String filename ) throws Exception
	{
		byte[] digest = FileDigest.computeDigest(filename);
		String result = "";

		for ( int i = 0; i < digest.length; i++ )
		{
			// Adding 0x100 forces three hex digits so that substring(1) keeps a zero-padded pair;
			// for example, byte 0x0a gives 10a and then 0a.
			result += Integer.toString( ( digest[i] & 0xff ) + 0x100, 16).substring( 1 );
		}

		return result;		
	}
	
	public static void main(String[] args)
	{
		try
		{
			String filename = "/Users/jdoe/Documents/repositories/aktuell/testUpdater/testUpdater1.dmg";
			
			if( args.length >= 1)filename=args[0].trim();
			
			System.out.println(FileDigest.computeHexDigest(filename));

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
}
