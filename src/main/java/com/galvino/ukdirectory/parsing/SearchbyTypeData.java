package com.galvino.ukdirectory.parsing;

/**
 * Field names match the server's JSON keys.
 */
public class SearchbyTypeData {
	// values for server
	public String id;
	public String heading;
}
