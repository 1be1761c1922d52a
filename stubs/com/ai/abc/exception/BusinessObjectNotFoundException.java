// Stand-in for the maker's framework class com.ai.abc.exception.BusinessObjectNotFoundException,
// which is not to be fetched: only what this module calls.
package com.ai.abc.exception;

public class BusinessObjectNotFoundException extends Exception {

	public BusinessObjectNotFoundException(String className, String id) {
		super(className + " not found: " + id);
	}
}
