package com.obvelix.recoverypro;

/**
 * Device, mount path and file system of one mount entry.
 */
public final class MountEntry {

/**
 * All three fields start null until set.
 */
String device;
String mountPath;
String fileSystem;
final MainActivity owner;

public MountEntry(MainActivity owner) {
	this.owner=owner;
	this.device = null;
	this.mountPath = null;
	this.fileSystem = null;
}

/**
 * Only the file system has a setter; device and mountPath are assigned directly.
 */
public final void setFileSystem (String s) {
	this.fileSystem = s;
	// The file system is also copied into MainActivity.sourceFileSystem.
	MainActivity.sourceFileSystem = s;
}

}
