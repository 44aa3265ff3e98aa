/*
 * Checked exception that passes only a message string to its superclass.
 */
package com.brirarel.wbfw.client.jzcx.exception;

public class NoValueException extends Exception {
    private static final long serialVersionUID = 1L;
	public NoValueException(String str) {
        super(str);
    }
}
