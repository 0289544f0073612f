/*
 * Collects a business listing (submitter name, email and mobile plus nine business fields) and
 * sends it through an email app. A submit click runs validateView, which checks the fields in a
 * fixed order and shows a toast for the first one that fails. When all pass, convertTextInHtml
 * builds an HTML body from the fields, an email chooser is started, and resetEditField clears the
 * form. Email fields are checked against a compiled regex, which EmailValidator must compile
 * before validateEmail runs; the website field is checked by actually opening a connection to it.
 */
package com.galvino.ukdirectory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elletec.nzmbdv1.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TabListBusinessActivity extends Activity {

	private EditText yourName_ET;
	private EditText yourEmail_ET;
	private EditText yourMobile_ET;
	private EditText businessName_ET;
	private EditText businessAddress_ET;
	private EditText businessTown_ET;
	private EditText businessCountry_ET;
	private EditText businessPostalCode_ET;
	private EditText businessContactNo_ET;
	private EditText businessWebsite_ET;
	private EditText businessEmail_ET;
	private EditText businessType_ET;
	private Button submitListing;
	
	/* * Check the Valid email or not
	 * EMAIL_PATTERN is used to check the particular email is valid or not
	 * pattern holds the compiled EMAIL_PATTERN
     * Matcher is used to match the email string passing in the method 
     */
	
	private Pattern pattern;
	private Matcher matcher;
	
	private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

	/**
	 * Fills the pattern field; validateEmail reads it, so calling validateEmail before this throws
	 * a NullPointerException.
	 */
	public void EmailValidator() {
		pattern = Pattern.compile(EMAIL_PATTERN);
	}

	/**
	 * matches() needs the whole string to fit the pattern, not just a substring; the matcher field
	 * is replaced on every call.
	 */
	public boolean validateEmail(String email) {
		matcher = pattern.matcher(email);
		return matcher.matches();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_business_listing);

		// Must run before the listener is attached, because submitListing is only assigned inside
		// initView.
		initView();
		submitListing.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				validateView();
			}
		});
		// Runs after the listener is set, which is enough: clicks are delivered only after
		// onCreate returns, so the pattern is compiled by then.
		EmailValidator();

	}

	/**
     * Checks every field and, if all are valid, sends the listing by email.
     */
	
	private void validateView() {
		// Each branch stops the chain, so only the first failing field is reported. Emails are
		// checked for emptiness before the regex, and the website is checked for emptiness before
		// validateUrl. TextUtils.isEmpty accepts whitespace-only text as filled.
		if (TextUtils.isEmpty(yourName_ET.getText().toString()))
			Toast.makeText(this, "Please enter your name.", Toast.LENGTH_SHORT)
					.show();
		else if (TextUtils.isEmpty(yourEmail_ET.getText().toString()))
			Toast.makeText(this, "Please enter your email.", Toast.LENGTH_SHORT)
					.show();
		else if (validateEmail(yourEmail_ET.getText().toString()) == false)
			Toast.makeText(this, "your email is not valid.", Toast.LENGTH_SHORT)
					.show();

		else if (TextUtils.isEmpty(yourMobile_ET.getText().toString()))
			Toast.makeText(this, "Please enter your mobile.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessName_ET.getText().toString()))
			Toast.makeText(this, "Please enter business name.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessAddress_ET.getText().toString()))
			Toast.makeText(this, "Please enter business address.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessTown_ET.getText().toString()))
			Toast.makeText(this, "Please enter business town.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessCountry_ET.getText().toString()))
			Toast.makeText(this, "Please enter business country.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessPostalCode_ET.getText().toString()))
			Toast.makeText(this, "Please enter business postal code.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessContactNo_ET.getText().toString()))
			Toast.makeText(this, "Please enter business contact.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessWebsite_ET.getText().toString()))
			Toast.makeText(this, "Please enter business website.",
					Toast.LENGTH_SHORT).show();

		else if (validateUrl(businessWebsite_ET.getText().toString()) == false)
			Toast.makeText(this, "business website is not valid.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessEmail_ET.getText().toString()))
			Toast.makeText(this, "Please enter business email.",
					Toast.LENGTH_SHORT).show();

		else if (validateEmail(businessEmail_ET.getText().toString()) == false)
			Toast.makeText(this, "business email is not valid.",
					Toast.LENGTH_SHORT).show();

		else if (TextUtils.isEmpty(businessType_ET.getText().toString()))
			Toast.makeText(this, "Please enter business type.",
					Toast.LENGTH_SHORT).show();

		else {

			// Reached only when every check passed. The recipient, CC, BCC and subject extras are
			// set to empty strings, so the user supplies them in the email app.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, "");
			emailIntent.putExtra(android.content.Intent.EXTRA_BCC, "");
			emailIntent.putExtra(android.content.Intent.EXTRA_CC, "");
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");

			// Html.fromHtml turns the markup into styled text, so the mail app receives formatted
			// text, not raw tags.
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
					Html.fromHtml(convertTextInHtml()));

			startActivity(Intent
					.createChooser(emailIntent, "Send Email to "));

			// startActivity returns without waiting for the email app, so the form is cleared as
			// soon as the chooser opens, whether or not the mail is sent.
			resetEditField();
		}
	}
	
	/**
     * Reset the EditText
     */
	
	public void resetEditField() {
		// Clears all twelve input fields; the submit button is not touched.
		yourName_ET.setText("");
		yourEmail_ET.setText("");
		yourMobile_ET.setText("");
		businessName_ET.setText("");
		businessAddress_ET.setText("");
		businessTown_ET.setText("");
		businessCountry_ET.setText("");
		businessPostalCode_ET.setText("");
		businessContactNo_ET.setText("");
		businessWebsite_ET.setText("");
		businessEmail_ET.setText("");
		businessType_ET.setText("");
	}

	/**
     * @return the entered listing as an HTML email body.
     */
	
	private String convertTextInHtml() {

		// Field text is inserted exactly as typed, so characters such as < in the input are parsed
		// as markup by Html.fromHtml. The items follow the same order as the form fields.
		String mailStr = "<!DOCTYPE html><html><body><h4>Business List:</h4><ul>"
				+ "<li><Big>Your Name: </Big>  <Big>"
				+ yourName_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Your Email: </Big>  <Big>"
				+ yourEmail_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Your Mobile: </Big>  <Big>"
				+ yourMobile_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Name: </Big>  <Big>"
				+ businessName_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Address: </Big>  <Big>"
				+ businessAddress_ET.getText().toString()
				+ "</Big></li>"

				+ "<li><Big>Business Town: </Big>  <Big>"
				+ businessTown_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Country: </Big>  <Big>"
				+ businessCountry_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Postal Code: </Big>  <Big>"
				+ businessPostalCode_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Contact No: </Big>  <Big>"
				+ businessContactNo_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Website: </Big>  <Big>"
				+ businessWebsite_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Email: </Big>  <Big>"
				+ businessEmail_ET.getText().toString()
				+ "</Big></li>"
				+ "<li><Big>Business Type: </Big>  <Big>"
				+ businessType_ET.getText().toString() + "</Big></li>"
				+ "</ul></body></html>";

		return mailStr;
	}

	/**
     * Validate URL using URLConnection
     */
	
	private boolean validateUrl(String urlStr) {
		boolean isvalid = false;
		try {

			URL url = new URL(urlStr);
			URLConnection conn = url.openConnection();
			// connect() performs real network I/O, so the result depends on connectivity at the
			// moment of submitting.
			conn.connect();
			// Only HTTP connections are explicitly disconnected; other schemes are just connected
			// and left to be discarded.
			if (conn instanceof HttpURLConnection) {
				((HttpURLConnection) conn).disconnect();
			}

			isvalid = true;

		} catch (MalformedURLException e) {

		} catch (IOException e) {

		}
		return isvalid;
	}

	/**
     * Initialisation of views
     */
	
	private void initView() {
		// Every id must exist in the submit_business_listing layout; validateView and the other
		// methods use these fields without null checks.
		yourName_ET = (EditText) findViewById(R.id.businessListing_yourName_ET_ID);
		yourEmail_ET = (EditText) findViewById(R.id.businessListing_yourEmail_ET_ID);
		yourMobile_ET = (EditText) findViewById(R.id.businessListing_yourMobile_ET_ID);
		businessName_ET = (EditText) findViewById(R.id.businessListing_businessName_ET_ID);
		businessAddress_ET = (EditText) findViewById(R.id.businessListing_businessAddress_ET_ID);
		businessTown_ET = (EditText) findViewById(R.id.businessListing_businessTown_ET_ID);

		businessCountry_ET = (EditText) findViewById(R.id.businessListing_businessCountry_ET_ID);
		businessPostalCode_ET = (EditText) findViewById(R.id.businessListing_businessPostalCode_ET_ID);
		businessContactNo_ET = (EditText) findViewById(R.id.businessListing_businessContactNo_ET_ID);
		businessWebsite_ET = (EditText) findViewById(R.id.businessListing_businessWebsite_ET_ID);
		businessEmail_ET = (EditText) findViewById(R.id.businessListing_businessEmail_ET_ID);
		businessType_ET = (EditText) findViewById(R.id.businessListing_businessType_ET_ID);
		submitListing = (Button) findViewById(R.id.submitBusinessListingButton_ID);

	}
}
