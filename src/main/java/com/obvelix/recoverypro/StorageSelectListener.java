/*
 * Spinner handler on MainActivity that copies the picked volume's file system, mount path and name
 * into MainActivity statics. It also sets the recovery folder under that mount and makes sure its
 * .thumbs subfolder exists. Last, it marks a target as chosen, which StorageAdapter checks before
 * filling rows.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.widget.AdapterView;

import java.io.File;

final class StorageSelectListener implements AdapterView.OnItemSelectedListener {

final MainActivity owner;
@Override//Store the data of the selected volume and prepare its recovery folder
public final void onItemSelected(AdapterView<?> parent, View view, int position,
		long id) {
	MainActivity.targetFileSystem = MainActivity.volumeEntries.get(position).fileSystem;
	MainActivity.resultPath = MainActivity.volumeEntries.get(position).mountPath;
	MainActivity.selectedTargetPath = MainActivity.volumeEntries.get(position).volumeName;
	// Example: mount path /mnt/sdcard gives targetPath /mnt/sdcard/recovered and thumbs folder
	// /mnt/sdcard/recovered/.thumbs.
	MainActivity.targetPath = MainActivity.resultPath + "/recovered";
	MainActivity.thumbsFolder = new File (MainActivity.targetPath+"/.thumbs/");
	// mkdirs also creates the recovered folder itself if it is missing.
	if(!MainActivity.thumbsFolder.exists()){MainActivity.thumbsFolder.mkdirs();}
	MainActivity.targetChosen = true;
}
@Override//Only inherited from OnItemSelectedListener does nothing
public final void onNothingSelected(AdapterView<?> parent) {}

StorageSelectListener(MainActivity owner) {
	this.owner = owner;
}

}
