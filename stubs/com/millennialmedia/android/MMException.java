// Stand-in for the Millennial Media SDK: why a request failed, as a code.
package com.millennialmedia.android;

public class MMException extends Exception {
	public static final int INVALID_PARAMETER = 3;

	private final int code;

	public MMException(int code) {
		super("Millennial Media error " + code);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
