/*
 * Plain holder for one business listing, filled by Jackson matching JSON field names to these
 * public fields; every value stays a String, so adapters parse rating and coordinates themselves.
 */
package com.galvino.ukdirectory.parsing;

public class CustomerDetails {
	// values for server
	public String id;
	public String bname;
	public String bcontact;
	public String baddress;
	public String bcity;
	public String bcounty;
	public String bpostcode;
	public String rating;
	public String blatitude;
	public String blongitude;
	public String keywords;
	public String status;
	public String listing;
	public String datelisted;
	public String substype;
	public String name;
	public String email;
	public String phone;
	public String btype;
	public String bwebsite;
	public String bemail;
	public String total;
}
