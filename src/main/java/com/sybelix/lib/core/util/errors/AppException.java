/*
 * Checked exception with a no-argument constructor and one that takes a message.
 */
package com.sybelix.lib.core.util.errors;

public final class AppException extends Exception {

    /**
     * 构造函数
     */
    public AppException() {
    }

    public AppException(String detailMessage) {
	super(detailMessage);
    }
}
