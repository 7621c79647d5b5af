/*
 * Talks to a remote records service through HTTP GET queries built from its fields. The three
 * constructors fill different fields: one for fetching a user's records, one holding a score for
 * fetchPlace, and a full one for saveRecord; fields a constructor does not set stay null or zero.
 * saveRecord signs its query with a hash and reports the outcome as a boolean. fetchRecords and
 * fetchPlace pass failures on as thrown exceptions.
 */
package com.obbevel.common.records;

import android.net.Uri;

import com.obbevel.common.settings.Hashing;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public final class RecordClient 
{

	String userId;
	String gameName;
	String gameType;
	String username;
	int record;
	String description;
	
	public RecordClient(String userId, String gameName, String gameType) 
	{
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
	}
	
	public RecordClient(int record, String gameName, String gameType) 
	{
		this.gameName = gameName;
		this.gameType = gameType;
		this.record = record;
	}
	
	public RecordClient(String gameName, String gameType, String userId, String username, int record, String description) 
	{
		this.gameName = gameName;
		this.gameType = gameType;
		this.userId = userId;
		this.username = username;
		this.record = record;
		this.description = description;
	}
	
	/**
	 * Returns true once the reply parses as XML, without looking at its content; any exception,
	 * whether from the URL, the network or the parser, gives false.
	 */
	public final boolean saveRecord()
	{
		URL service;
		try 
		{
			// Only username and description are URL-encoded. The description is left out of the
			// query when null, but it still goes into the hash.
			service = new URL("http://scores.example/wp-content/records/index.php?storerecord=1" + 
					"&userid=" + userId + "&username=" + Uri.encode(username) + 
					"&gamename=" + gameName + "&gametype=" + gameType + 
					"&hash=" + Hashing.hash(gameName, description, record, userId) + 
					"&record=" + record + (description != null ? "&description=" + Uri.encode(description) : ""));
			try (InputStream in = service.openStream())
			{
				InputSource serviceSource = new InputSource(in);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(serviceSource);
				doc.getDocumentElement().normalize();
				return true;
			}
		} 
		catch (Exception e) {} 
		return false;
	}
	
	/**
	 * Returns the normalized DOM of the reply for LoadHandler to read. The try-with-resources
	 * closes the stream before returning.
	 */
	public final Document fetchRecords()
	{
		try 
		{
			URL service = new URL("http://scores.example/wp-content/records/index.php?getrecords=1" + 
					"&userid=" + userId + 
					"&gamename=" + gameName + "&gametype=" + gameType);
			try (InputStream in = service.openStream())
			{
				InputSource serviceSource = new InputSource(in);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(serviceSource);
				doc.getDocumentElement().normalize();
				return doc;
			}
		} 
		catch (Exception e) 
		{
			// Because the helper's return type is RuntimeException, this line can be written as a
			// throw, so the compiler sees no path without a return. The exception that actually
			// propagates is the original one, checked or not.
			throw rethrowUnchecked(e);
		} 
	}
	
	/**
	 * Reads the whole reply in 1024-byte chunks and returns it as text. A read result of -1 at the
	 * end of the stream stops the loop.
	 */
	public final String fetchPlace()
	{
		try 
		{
			URL service = new URL("http://scores.example/wp-content/records/index.php?getplace=1" + "&record=" + record + "&gamename=" + gameName + "&gametype=" + gameType);
			try (BufferedInputStream bis = new BufferedInputStream(service.openStream()))
			{
				byte[] buffer = new byte[1024];
				StringBuilder response = new StringBuilder();
				while (true) 
				{
					int read = bis.read(buffer);
					if (read <= 0)
					{
						bis.close();
						break;
					}
					// Each chunk is decoded on its own with the platform's default charset.
					response.append(new String(buffer, 0, read));
				}
				return response.toString();
			}
		} 
		catch (Exception e) 
		{
			throw rethrowUnchecked(e);
		} 
	}
	
	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at the call sites, so the cast is not checked at
		// runtime and a checked exception escapes undeclared.
		throw (T) thrown;
	}
	
}
