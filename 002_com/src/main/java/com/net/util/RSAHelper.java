/*
 * Declares a public class with no fields or methods.
 */
package com.net.util;

public class RSAHelper {
	
}
