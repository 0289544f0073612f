/*
 * Stand-in for Facebook's Android SDK (see Facebook.java): the error a dialog reports.
 */
package com.facebook.android;

/**
 * Lacks the SDK's constructor taking a message, code and URL.
 */
public class DialogError extends Throwable {
}
