/*
 * Holder for one volume's name, mount path and file system; all three start null until set.
 */
package com.obvelix.recoverypro;

public final class StorageVolume {  

String volumeName;
String mountPath;
String fileSystem;
final MainActivity owner;

public StorageVolume(MainActivity owner) {
	this.owner=owner;
	this.volumeName = null;
	this.mountPath = null;
	this.fileSystem = null;
}

public final void setFileSystem (String s) {
	this.fileSystem = s;
	// The file system is also copied into MainActivity.targetFileSystem.
	MainActivity.targetFileSystem = s;
}
}
