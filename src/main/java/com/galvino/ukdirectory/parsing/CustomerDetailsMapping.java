/*
 * Jackson target: JSON object keys mapped to lists of CustomerDetails.
 */
package com.galvino.ukdirectory.parsing;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomerDetailsMapping extends
		HashMap<String, ArrayList<CustomerDetails>> {

}
