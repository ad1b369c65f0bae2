/*
 * Stand-in for the licence library's checker callback (the original library can't be had).
 * LicenseCallback implements it.
 */
package com.a.a.a.a;

public interface m {

	/** The licence check allowed access. */
	void a();

	/** The licence check failed with an error code. */
	void a(int errorCode);

	/** The licence check denied access. */
	void b();
}
