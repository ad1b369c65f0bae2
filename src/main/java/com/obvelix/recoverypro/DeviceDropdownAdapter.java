/*
 * Feeds a dropdown of mounted volumes from the static MainActivity.mountEntries list, drawing each
 * row with the mount folder, a USB or SD-card icon, the filesystem type in capitals and total and
 * free space in GB. getView and getDropDownView fill the same dropdown_item layout by the same
 * rules. getView also keeps the last row's views and figures in instance fields, while
 * getDropDownView uses only locals. Until MainActivity.sourceChosen is set, rows get an empty
 * folder text with icon and type label hidden. Sizes are read again from MainActivity.getTotalKb
 * and getAvailableKb on every draw, so a row shows the volume as it is at redraw time.
 */
package com.obvelix.recoverypro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class DeviceDropdownAdapter extends BaseAdapter {
    /**
     * The view fields are written only by getView, and after each call they point at the views of
     * the row it last drew.
     */
    private TextView availView;
    ImageView iconView;
    /**
     * Total and free KB of the last fat, ntfs or ext row drawn by getView, or zero when that row's
     * folder was null or empty.
     */
    long totalKb;
    long freeKb;
    private TextView deviceView;
    private TextView sizeView;
    /**
     * sizeText and freeText hold that row's formatted strings, padded with a space on each side,
     * such as " 15.00 GB ".
     */
    String sizeText;
    private TextView folderView;
    String freeText;
    final MainActivity activity;

    DeviceDropdownAdapter(MainActivity activity) {
        this.activity = activity;
        this.totalKb = 0;
        this.freeKb = 0;
        this.freeText = null;
    }

    /**
     * Returns zero while mountEntries is still null, so the dropdown shows no rows instead of
     * failing.
     */
    public final int getCount() {
        int size = 0;
        if (MainActivity.mountEntries != null) {
            size = MainActivity.mountEntries.size();
        }
        return size;
    }

    /**
     * The item is the mount folder path, the mountPath field.
     */
    public final Object getItem(int position) {
        return MainActivity.mountEntries.get(position).mountPath;
    }

    /**
     * Ids are plain positions, so the same id can name a different volume once the list is
     * rebuilt.
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row of the open dropdown list, using locals so that drawing here leaves getView's
     * fields untouched.
     */
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        try {
            // A recycled convertView keeps its earlier texts and icon, and each branch below
            // overwrites only what it sets.
            if (convertView == null) {
                itemView = MainActivity.layoutInflater.inflate(R.layout.dropdown_item, null);
            }
            TextView folderText = (TextView) itemView.findViewById(R.id.folder);
            TextView deviceText = (TextView) itemView.findViewById(R.id.device);
            TextView sizeText = (TextView) itemView.findViewById(R.id.devicesize);
            TextView availText = (TextView) itemView.findViewById(R.id.devicesizeavail);
            ImageView icon = (ImageView) itemView.findViewById(R.id.dropdowniconlist);

            // sourceChosen is set when a volume is picked, so before any pick the rows stay blank
            // apart from the size texts.
            if (!MainActivity.sourceChosen) {
                icon.setVisibility(View.INVISIBLE);
                deviceText.setVisibility(View.INVISIBLE);
                folderText.setText("");
            } else {
                icon.setVisibility(View.VISIBLE);
                deviceText.setVisibility(View.VISIBLE);
                String folder = MainActivity.mountEntries.get(position).mountPath;
                String deviceType = MainActivity.mountEntries.get(position).fileSystem;
                String sizeStr;
                String freeStr;
                long totalKb;
                long freeKb;

                // matches must cover the whole string, hence the .* on each side: vfat and exfat
                // both pass the fat test. The check is case-sensitive, so FAT or NTFS in capitals
                // fail it. A type that passes neither this test nor the ext test leaves the row as
                // it was before.
                if (deviceType.matches(".*fat.*") || deviceType.matches(".*ntfs.*")) {
                    // Any folder path containing usb gets the USB icon, and every other fat or
                    // ntfs folder gets the SD-card icon.
                    if (folder.matches(".*usb.*")) {
                        folderText.setText(folder);
                        icon.setImageResource(R.drawable.usbicon);
                    } else {
                        folderText.setText(folder);
                        icon.setImageResource(R.drawable.sdcardicon);
                    }
                    // With no folder, both sizes fall back to 0, which formats as 0.00 GB.
                    if (folder != null && folder != "") {
                        totalKb = MainActivity.getTotalKb(folder);
                        freeKb = MainActivity.getAvailableKb(folder);
                    } else {
                        totalKb = 0;
                        freeKb = 0;
                    }
                    // KB over unitSize squared gives GB. %.2f uses the default locale's decimal mark.
                    sizeStr = String.format(" %.2f GB ", totalKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    // Casting the divisor to double keeps the fraction. For example, with unitSize
                    // 1024, 15728640 KB over 1048576 gives 15.00 GB.
                    freeStr = String.format(" %.2f GB ", freeKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    sizeText.setText(sizeStr);
                    availText.setText("/ Free: " + freeStr);
                    // The type is shown upper-cased in brackets, so vfat becomes (VFAT).
                    deviceText.setText("(" + MainActivity.mountEntries.get(position).fileSystem.toUpperCase() + ")");
                }
                // This is a separate if, not an else: a type matching both tests is drawn twice,
                // and the ext pass wins with the SD-card icon.
                if (deviceType.matches(".*ext.*")) {
                    folderText.setText(folder);
                    icon.setImageResource(R.drawable.sdcardicon);
                    if (folder != null && folder != "") {
                        totalKb = MainActivity.getTotalKb(folder);
                        freeKb = MainActivity.getAvailableKb(folder);
                    } else {
                        totalKb = 0;
                        freeKb = 0;
                    }
                    sizeStr = String.format(" %.2f GB ", totalKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    freeStr = String.format(" %.2f GB ", freeKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    sizeText.setText(sizeStr);
                    availText.setText("/ Free: " + freeStr);
                    deviceText.setText("(" + MainActivity.mountEntries.get(position).fileSystem.toUpperCase() + ")");
                }
            }
        } catch (NullPointerException e) {
        }
        // A NullPointerException anywhere above is swallowed, so the row comes back filled only up
        // to the step that failed.
        return itemView;
    }

    /**
     * Draws the selected row of the closed dropdown by the same rules as getDropDownView, but
     * stores the views, sizes and strings in fields and overwrites them on every call.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        try {
            if (convertView == null) {
                itemView = MainActivity.layoutInflater.inflate(R.layout.dropdown_item, null);
            }
            this.folderView = (TextView) itemView.findViewById(R.id.folder);
            this.deviceView = (TextView) itemView.findViewById(R.id.device);
            this.sizeView = (TextView) itemView.findViewById(R.id.devicesize);
            this.availView = (TextView) itemView.findViewById(R.id.devicesizeavail);
            this.iconView = (ImageView) itemView.findViewById(R.id.dropdowniconlist);

            if (!MainActivity.sourceChosen) {
                this.iconView.setVisibility(View.INVISIBLE);
                this.deviceView.setVisibility(View.INVISIBLE);
                this.folderView.setText("");
            } else {
                this.iconView.setVisibility(View.VISIBLE);
                this.deviceView.setVisibility(View.VISIBLE);
                String folder = MainActivity.mountEntries.get(position).mountPath;
                String deviceType = MainActivity.mountEntries.get(position).fileSystem;

                if (deviceType.matches(".*fat.*") || deviceType.matches(".*ntfs.*")) {
                    if (folder.matches(".*usb.*")) {
                        this.folderView.setText(folder);
                        this.iconView.setImageResource(R.drawable.usbicon);
                    } else {
                        this.folderView.setText(folder);
                        this.iconView.setImageResource(R.drawable.sdcardicon);
                    }
                    if (folder != null && folder != "") {
                        this.totalKb = MainActivity.getTotalKb(folder);
                        this.freeKb = MainActivity.getAvailableKb(folder);
                    } else {
                        this.totalKb = 0;
                        this.freeKb = 0;
                    }
                    // These results stay in the fields until the next getView call replaces them.
                    this.sizeText = String.format(" %.2f GB ", this.totalKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    this.freeText = String.format(" %.2f GB ", this.freeKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    this.sizeView.setText(this.sizeText);
                    this.availView.setText("/ Free: " + this.freeText);
                    this.deviceView.setText("(" + MainActivity.mountEntries.get(position).fileSystem.toUpperCase() + ")");
                }
                if (deviceType.matches(".*ext.*")) {
                    this.folderView.setText(folder);
                    this.iconView.setImageResource(R.drawable.sdcardicon);
                    if (folder != null && folder != "") {
                        this.totalKb = MainActivity.getTotalKb(folder);
                        this.freeKb = MainActivity.getAvailableKb(folder);
                    } else {
                        this.totalKb = 0;
                        this.freeKb = 0;
                    }
                    this.sizeText = String.format(" %.2f GB ", this.totalKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    this.freeText = String.format(" %.2f GB ", this.freeKb / ((double) (MainActivity.unitSize * MainActivity.unitSize)));
                    this.sizeView.setText(this.sizeText);
                    this.availView.setText("/ Free: " + this.freeText);
                    this.deviceView.setText("(" + MainActivity.mountEntries.get(position).fileSystem.toUpperCase() + ")");
                }
            }
        } catch (NullPointerException e) {
        }
        return itemView;
    }
}
