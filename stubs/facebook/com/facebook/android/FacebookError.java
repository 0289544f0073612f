/*
 * Stand-in for Facebook's Android SDK (see Facebook.java): the error Facebook reports.
 */
package com.facebook.android;

/**
 * Lacks the SDK's constructors taking a message.
 */
public class FacebookError extends RuntimeException {
}
