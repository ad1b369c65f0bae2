/*
 * Opens a tapped recovered file in another app. It takes the row's path from the adapter's static
 * entries list and splits it into a base name and a lowercase extension, which it stores on the
 * adapter. It then picks a MIME type from that extension and sends a VIEW intent for a file URI.
 */
package com.obvelix.recoverypro;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import java.io.File;

final class RecoveredItemClickListener implements View.OnClickListener {
    final RecoveredAdapter adapter;
    private final int position;

    RecoveredItemClickListener(RecoveredAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.selectedPath = ((RecoveredItem) RecoveredAdapter.entries.get(this.position)).filePath;
        // For /sdcard/DCIM/a.JPG, the dot is at 14 and the slash at 12. With no dot at all,
        // lastIndexOf gives -1, which is also below the slash.
        int extPos = this.adapter.selectedPath.lastIndexOf(".");
        int slashPos = this.adapter.selectedPath.lastIndexOf("/");
        // A name with no dot of its own is all base name, with an empty extension.
        if (extPos < slashPos) extPos = this.adapter.selectedPath.length();
        this.adapter.baseName = this.adapter.selectedPath.substring(slashPos + 1, extPos);
        // Math.min keeps the start in range when extPos equals the length. The example gives base
        // a and extension jpg; a name without a dot gives an empty extension.
        this.adapter.extension = this.adapter.selectedPath.substring(Math.min(extPos + 1, this.adapter.selectedPath.length()), this.adapter.selectedPath.length()).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.adapter.extension);
        // When the platform map knows no type, apk gets the package-archive type and any other
        // extension becomes application/<ext>. For example, an extension xyz gives
        // application/xyz.
        if (mime == null) {
            if ("apk".equals(this.adapter.extension)) {
                mime = "application/vnd.android.package-archive";
            } else {
                mime = "application/" + this.adapter.extension;
            }
        }
        if (mime != null) {
            this.adapter.selectedFile = new File(this.adapter.selectedPath);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.addFlags(276824064);
            intent.setDataAndType(Uri.fromFile(this.adapter.selectedFile), mime);
            // If no installed app handles the type, the tap does nothing.
            try {
                this.adapter.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }
}
