/*
 * Adapter for MainActivity's storage-volume spinner; it reads the static
 * MainActivity.volumeEntries list and draws each entry as a dropdown_item row. Each row shows the
 * mount path, a file-system label, an icon, and total and free space in GB. getView and
 * getDropDownView follow the same steps: the first writes into the adapter's fields and the second
 * into locals. Until StorageSelectListener sets MainActivity.targetChosen, rows show an empty path
 * and hidden icon and label. Sizes come from MainActivity.getTotalKb and getAvailableKb, scaled by
 * MainActivity.unitSize.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class StorageAdapter extends BaseAdapter {
/**
 * These row views are the ones found by the latest getView call; getDropDownView uses its own
 * locals instead.
 */
private TextView  folderView, deviceView, sizeView, freeView;
ImageView iconView;
String sizeText;
final MainActivity owner;
/**
 * Values from the latest getView fill; each fill resets both to 0 before measuring.
 */
long totalKb = 0;
long freeKb = 0;
String freeText = null;
@Override
public final int getCount() {
	// A null volume list counts as zero rows.
	return MainActivity.volumeEntries != null ? MainActivity.volumeEntries.size() : 0;
}
@Override
public final Object getItem(int pos) {
	// The item is the entry's mount path string, not the entry itself.
	return MainActivity.volumeEntries.get(pos).mountPath;
}
@Override
public final long getItemId(int pos) {
	// The position is used as the id, so ids follow list order.
	return pos;
}

//Interface print mount volume info (base view)
@Override
public final View getView(int position, View convertView, ViewGroup parent) {
	
	View v = convertView;
	// Reuses convertView when given; otherwise it inflates dropdown_item with no parent through
	// MainActivity.layoutInflater.
	if (v == null){
		// If the shared inflater is null, the catch returns convertView unchanged.
		try {
			v = MainActivity.layoutInflater.inflate(R.layout.dropdown_item, null);			
			}catch (NullPointerException ex){return convertView;}
		}
	// A NullPointerException here, for instance from a missing view id or a null file system, ends
	// the fill early and the row is returned as far as it got.
	try {
	//Look up the row views
	folderView = (TextView) v.findViewById(R.id.folder);
	deviceView = (TextView) v.findViewById(R.id.device);
	sizeView = (TextView) v.findViewById(R.id.devicesize);
	freeView = (TextView) v.findViewById(R.id.devicesizeavail);
	iconView = (ImageView)v.findViewById(R.id.dropdowniconlist);
	
	// Until a volume is chosen the icon and device label are hidden and the
	// folder text is cleared; after that they show again.
	if (!MainActivity.targetChosen) {
		iconView.setVisibility(View.INVISIBLE);deviceView.setVisibility(View.INVISIBLE);
		folderView.setText("");	
		}
	else{
		// Visibility is set back here because a recycled row may have been hidden earlier.
		iconView.setVisibility(View.VISIBLE);deviceView.setVisibility(View.VISIBLE);
		String vol=MainActivity.volumeEntries.get(position).mountPath;
		String vols=MainActivity.volumeEntries.get(position).fileSystem;
		
		// The file-system test is a case-sensitive substring match, so vfat counts as fat. Within
		// it, the icon depends on whether the mount path contains usb: vfat on /mnt/usb_storage
		// gets usbicon, and vfat on /storage/sdcard1 gets sdcardicon.
		if(vols.matches(".*fat.*")||vols.matches(".*ntfs.*")) {
		if (vol.matches(".*usb.*")) {
			folderView.setText(vol);			
			iconView.setImageResource(R.drawable.usbicon);
			}
		else{folderView.setText(vol);iconView.setImageResource(R.drawable.sdcardicon);}			
			 
			totalKb = 0;
			freeKb = 0;
			// Sizes are measured only for a non-null path; otherwise both stay 0 and show 0.00 GB.
			if(vol!=null && vol!=""){
			totalKb = MainActivity.getTotalKb(vol);
			freeKb = MainActivity.getAvailableKb(vol);
			}
		
			// KB divided by unitSize squared gives GB.
			sizeText=String.format(" %.2f GB ",(double)totalKb/(MainActivity.unitSize*MainActivity.unitSize));
			// For example, with unitSize 1024 and freeKb 1572864 this gives " 1.50 GB ".
			// String.format uses the default locale, so the decimal mark may be a comma.
			freeText=String.format(" %.2f GB ",(double)freeKb/(MainActivity.unitSize*MainActivity.unitSize));
			
			sizeView.setText(sizeText);freeView.setText("/ Free: " +freeText);
			// The label is the upper-cased file system in parentheses; for example, vfat becomes
			// (VFAT).
			deviceView.setText("(" + MainActivity.volumeEntries.get(position).fileSystem.toUpperCase()+ ")");
			}
		
		// This is a separate if, not an else-if, so a name that passes both tests is filled twice
		// and the ext pass writes last. A name passing neither test leaves the path, icon and size
		// texts untouched.
		if(vols.matches(".*ext.*")){
			
			folderView.setText(vol);
			// ext volumes always get the SD card icon, whatever the path.
			iconView.setImageResource(R.drawable.sdcardicon);
			totalKb = 0;
			freeKb = 0;
			if(vol!=null && vol!=""){
			totalKb = MainActivity.getTotalKb(vol);
			freeKb = MainActivity.getAvailableKb(vol);
			}
		
			sizeText=String.format(" %.2f GB ",(double)totalKb/(MainActivity.unitSize*MainActivity.unitSize));
			freeText=String.format(" %.2f GB ",(double)freeKb/(MainActivity.unitSize*MainActivity.unitSize));						
			
			sizeView.setText(sizeText);freeView.setText("/ Free: " +freeText);
			deviceView.setText("(" + MainActivity.volumeEntries.get(position).fileSystem.toUpperCase()+ ")");
			}
		}}catch (NullPointerException ex){}
	return v;
}

//Interface print mount volume info (dropdown view)
@Override
public final View getDropDownView(int position, View convertView, ViewGroup parent) {
	// Same inflation and null-inflater fallback as getView.
	View v = convertView;
	if (v == null){
		try {v = MainActivity.layoutInflater.inflate(R.layout.dropdown_item, null);}
		catch (NullPointerException ex){return convertView;}
		}
	try {
	//Look up the row views
	TextView folderView;
	TextView deviceView;
	TextView sizeView;
	TextView freeView;
	ImageView iconView;
	folderView = (TextView) v.findViewById(R.id.folder);
	deviceView = (TextView) v.findViewById(R.id.device);
	sizeView = (TextView) v.findViewById(R.id.devicesize);
	freeView = (TextView) v.findViewById(R.id.devicesizeavail);
	iconView = (ImageView)v.findViewById(R.id.dropdowniconlist);	
	
	if (!MainActivity.targetChosen) {
		iconView.setVisibility(View.INVISIBLE);
		deviceView.setVisibility(View.INVISIBLE);
		folderView.setText("");				
	}
	else{
		String vol=MainActivity.volumeEntries.get(position).mountPath;
		String vols=MainActivity.volumeEntries.get(position).fileSystem;

		// Same fat/ntfs test and then ext test as getView, with the same size and label
		// formatting.
		if(vols.matches(".*fat.*")||vols.matches(".*ntfs.*")) {
		if (vol.matches(".*usb.*")) {
			folderView.setText(vol);			
			iconView.setImageResource(R.drawable.usbicon);
		}
		else{folderView.setText(vol);iconView.setImageResource(R.drawable.sdcardicon);}			
			long totalKb = 0;
			long freeKb = 0;
			if(vol!=null && vol!=""){
			totalKb = MainActivity.getTotalKb(vol);
			freeKb = MainActivity.getAvailableKb(vol);
			}
			String sizeText=String.format(" %.2f GB ",(double)totalKb/(MainActivity.unitSize*MainActivity.unitSize));
			String freeText=String.format(" %.2f GB ",(double)freeKb/(MainActivity.unitSize*MainActivity.unitSize));
			
				sizeView.setText(sizeText);freeView.setText("/ Free: " +freeText);
				deviceView.setText("(" + MainActivity.volumeEntries.get(position).fileSystem.toUpperCase()+ ")");
			}
		
		if(vols.matches(".*ext.*")){
			folderView.setText(vol);
			iconView.setImageResource(R.drawable.sdcardicon);
			long totalKb = 0;
			long freeKb = 0;
			if(vol!=null && vol!=""){
			totalKb = MainActivity.getTotalKb(vol);
			freeKb = MainActivity.getAvailableKb(vol);
			}
			String sizeText=String.format(" %.2f GB ",(double)totalKb/(MainActivity.unitSize*MainActivity.unitSize));
			String freeText=String.format(" %.2f GB ",(double)freeKb/(MainActivity.unitSize*MainActivity.unitSize));
						
			sizeView.setText(sizeText);freeView.setText("/ Free: " +freeText);
			deviceView.setText("(" + MainActivity.volumeEntries.get(position).fileSystem.toUpperCase()+ ")");
			}
		}}catch (NullPointerException ex){}
	return v;
}
StorageAdapter(MainActivity owner) {
	this.owner = owner;
}
}
