/*
 * Renders each name in EventHandler.items as a row under the lister's current directory. Each row
 * gets an icon chosen by extension, a check mark taken from checkedPositions, and a detail line
 * with size or child count plus a permission string. Selection is held twice: as row positions in
 * this adapter and as full paths in the static EventHandler.selectedItems. toggleSelection and
 * clearSelection update both and then redraw. Image rows may start the handler's shared
 * ThumbnailThread, whose messages reach a ThumbnailCallback that redraws the list so cached
 * bitmaps show.
 */
package com.obvelix.recoverypro;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter that builds each row of the file list.
 */
public final class FileListAdapter extends ArrayAdapter {
	/**
	 * Formatted size of the last file shown.
	 */
	private String sizeText;
	/**
	 * Unit thresholds: 1024, 1048576 and 1073741824 bytes; the last still fits in an int.
	 */
	private final int kiloBytes;
	private final int megaBytes;
	private final int gigaBytes;
	/**
	 * Positions of the checked rows.
	 */
	private ArrayList checkedPositions;
	final EventHandler handler;

	public FileListAdapter(EventHandler par) {
		super(par.context, R.layout.tablerow, par.items);
		this.gigaBytes = 1024 * 1024 * 1024;
		this.megaBytes = 1024 * 1024;
		this.kiloBytes = 1024;
		this.handler = par;
	}

	/**
	 * Adds a path to the shared list of selected items.
	 */
	private static void addPath(String path) {
		// The shared list is created on first use. No duplicate check is done here;
		// toggleSelection only calls this for a path not yet present.
		if (EventHandler.selectedItems == null) {
			EventHandler.selectedItems = new ArrayList();
		}
		EventHandler.selectedItems.add(path);
	}

	public final void clearSelection() {
		// Thumbnail work is stopped first. Either list may be null, and a null list is simply
		// skipped.
		EventHandler.stopThumbnails(this.handler);
		if (this.checkedPositions != null) {
			if (!this.checkedPositions.isEmpty()) {
				this.checkedPositions.clear();
			}
		}
		if (EventHandler.selectedItems != null) {
			if (!EventHandler.selectedItems.isEmpty()) {
				EventHandler.selectedItems.clear();
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Checks the row at the given position, or unchecks it if its path is
	 * already selected.
	 */
	public final void toggleSelection(int position, String path) {
		new File(path);
		// The choice follows the path, not the position: a path already in selectedItems is
		// unchecked, anything else is checked. Example: toggling position 3 for /sdcard/a.jpg
		// twice first adds 3 and the path, then removes both.
		if (this.checkedPositions == null) {
			this.checkedPositions = new ArrayList();
		}
		if (EventHandler.selectedItems == null) {
			// A null shared list means nothing is selected yet, so this branch always checks.
			this.checkedPositions.add(Integer.valueOf(position));
			addPath(path);
		}
		else if (EventHandler.selectedItems.contains(path)) {
			if (this.checkedPositions.contains(position)) {
				// Boxing makes remove(Object) drop the value 3, not the element at index 3.
				this.checkedPositions
						.remove(new Integer(position));
			}
			EventHandler.selectedItems.remove(path);
		}
		else {
			this.checkedPositions.add(Integer.valueOf(position));
			addPath(path);
		}
		
		notifyDataSetChanged();
	}

	@Override
	public final View getView(int pos, View v, ViewGroup par) {
		View r = null;
		// Each bind rebuilds the path, e.g. /sdcard + / + a.jpg gives /sdcard/a.jpg. list()
		// returns null for plain files and unreadable directories, which leaves num at 0.
		String dir = this.handler.lister.getCurrentDir();
		String fullPath = dir + "/"
				+ EventHandler.items.get(pos);
		File rowFile = new File(fullPath);
		String[] children = rowFile.list();
		int num = 0;
		if (children != null) {
			num = children.length;
		}

		// A recycled row is reused as is; new rows cache their four child views in a FileRowHolder
		// tag so later binds skip findViewById.
		if (v == null) {
			LayoutInflater inflater = (LayoutInflater) this.handler.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			r = inflater.inflate(R.layout.tablerow, par,
					false);
			
			FileRowHolder rowHolder = new FileRowHolder();
			rowHolder.topText = (TextView) r.findViewById(R.id.top_view);
			rowHolder.bottomText = (TextView) r
					.findViewById(R.id.bottom_view);
			rowHolder.icon = (ImageView) r.findViewById(R.id.row_image);
			rowHolder.checkIcon = (ImageView) r.findViewById(R.id.checksingle);
			
			r.setTag(rowHolder);
		}
		else {
			r = v;
		}
		FileRowHolder holder = (FileRowHolder) r.getTag();
		// The icon is set both ways on every bind, because a recycled row keeps the previous row's
		// visibility.
		if (this.checkedPositions != null && this.checkedPositions.contains(pos)) {
			holder.checkIcon.setVisibility(View.VISIBLE);
		}
		else {
			holder.checkIcon.setVisibility(View.GONE);
		}
		holder.topText.setTextColor(this.handler.textColor);
		holder.bottomText.setTextColor(this.handler.textColor);
		if (this.handler.thumbnailThread == null) {
			this.handler.thumbnailThread = new ThumbnailThread();
		}
		if (rowFile.isFile()) {
			String file = rowFile.toString();
			// The extension is the text after the last dot of the full path. With no dot,
			// substring(0) yields the whole path, which ends at the default icon.
			String ext = file.substring(file.lastIndexOf(".") + 1);

			if (ext.equalsIgnoreCase("pdf")) {
				holder.icon.setImageResource(R.drawable.pdf);
			}
			else if (ext.equalsIgnoreCase("mp3")
					|| ext.equalsIgnoreCase("wma")
					|| ext.equalsIgnoreCase("m4a")
					|| ext.equalsIgnoreCase("m4p")
					|| ext.equalsIgnoreCase("wav")) {
				holder.icon.setImageResource(R.drawable.music);
			}
			else if (ext.equalsIgnoreCase("png")
					|| ext.equalsIgnoreCase("jpg")
					|| ext.equalsIgnoreCase("jpeg")
					|| ext.equalsIgnoreCase("gif")
					|| ext.equalsIgnoreCase("tiff")) {
				holder.icon.setImageResource(R.drawable.image);
				// Thumbnails are tried only when showThumbnails is set and the file is non-empty;
				// otherwise the generic image icon stays.
				if ((!this.handler.showThumbnails)
						|| (rowFile.length() == 0)) {
					holder.icon.setImageResource(R.drawable.image);
				}
				else {
					// A cached bitmap is used directly; on a miss, the generic icon set above
					// stays until a later redraw.
					Bitmap bmp = ThumbnailThread.getCachedBitmap(rowFile
							.getPath());
					if (bmp == null) {
						// Refresh the list once the thumbnail thread has produced bitmaps
						Handler handler = new Handler(new ThumbnailCallback(this));
						this.handler.thumbnailThread.setSource(EventHandler.items, this.handler.lister.getCurrentDir(),
								handler);
						try {
							// A Thread starts only once. isAlive skips a running thread, and the
							// catch absorbs the exception raised when a finished thread is started
							// again, so an ended thread is never rerun.
							if (!this.handler.thumbnailThread.isAlive()) {
								this.handler.thumbnailThread.start();
							}
						}
						catch (IllegalThreadStateException ignored) {
						}
					}
					else {
						holder.icon.setImageBitmap(bmp);
					}

				}

			}
			else if (ext.equalsIgnoreCase("zip")
					|| ext.equalsIgnoreCase("gzip")
					|| ext.equalsIgnoreCase("rar")
					|| ext.equalsIgnoreCase("gz")) {
				holder.icon.setImageResource(R.drawable.zip);
			}
			else if (ext.equalsIgnoreCase("tar")) {
				holder.icon.setImageResource(R.drawable.tar);
			}
			else if (ext.equalsIgnoreCase("deb")) {
				holder.icon.setImageResource(R.drawable.deb);
			}
			else if (ext.equalsIgnoreCase("rpm")) {
				holder.icon.setImageResource(R.drawable.rpm);
			}
			else if (ext.equalsIgnoreCase("db")) {
				holder.icon.setImageResource(R.drawable.db);
			}
			else if (ext.equalsIgnoreCase("m4v")
					|| ext.equalsIgnoreCase("wmv")
					|| ext.equalsIgnoreCase("3gp")
					|| ext.equalsIgnoreCase("mp4")) {
				holder.icon.setImageResource(R.drawable.movies);
			}
			else if (ext.equalsIgnoreCase("doc")
					|| ext.equalsIgnoreCase("docx")) {
				holder.icon.setImageResource(R.drawable.word);
			}
			else if (ext.equalsIgnoreCase("xls")
					|| ext.equalsIgnoreCase("xlsx")) {
				holder.icon.setImageResource(R.drawable.excel);
			}
			else if (ext.equalsIgnoreCase("ppt")
					|| ext.equalsIgnoreCase("pptx")) {
				holder.icon.setImageResource(R.drawable.ppt);
			}
			else if (ext.equalsIgnoreCase("html")) {
				holder.icon.setImageResource(R.drawable.html32);
			}
			else if (ext.equalsIgnoreCase("xml")) {
				holder.icon.setImageResource(R.drawable.xml32);
			}
			else if (ext.equalsIgnoreCase("conf")) {
				holder.icon.setImageResource(R.drawable.config32);
			}
			else if (ext.equalsIgnoreCase("apk")) {
				holder.icon.setImageResource(R.drawable.appicon);
			}
			else if (ext.equalsIgnoreCase("jar")) {
				holder.icon.setImageResource(R.drawable.jar32);
			}
			else if (ext.equalsIgnoreCase("txt")) {
				holder.icon.setImageResource(R.drawable.text);
			}
			else if (ext.equalsIgnoreCase("odt")) {
				holder.icon.setImageResource(R.drawable.odt);
			}
			else if (ext.equalsIgnoreCase("ods")) {
				holder.icon.setImageResource(R.drawable.ods);
			}
			else if (ext.equalsIgnoreCase("midi")) {
				holder.icon.setImageResource(R.drawable.midi);
			}
			else {
				holder.icon.setImageResource(R.drawable.default32);
			}
		}
		else if (rowFile.isDirectory()) {
			if (rowFile.canRead()) {
				rowFile.list();
			}
			holder.icon.setImageResource(R.drawable.folder);
		}
		// Starts with a dash and appends d, r and w as they apply, e.g. -drw for a readable,
		// writable directory and -r for a read-only file.
		String per = "-";
		if (rowFile.isDirectory()) {
			per = per + "d";
		}
		if (rowFile.canRead()) {
			per = per + "r";
		}
		if (rowFile.canWrite()) {
			per = per + "w";
		}
		if (rowFile.isFile()) {
			// Picks the largest unit reached and prints two decimals. 1536 bytes is at least 1024
			// but below 1048576, so it shows 1.50 Kb; 500 bytes shows 500.00 bytes.
			double length = rowFile.length();
			if (length >= this.gigaBytes) {
				this.sizeText = String.format("%.2f Gb ",
						Double.valueOf(length / this.gigaBytes));
			}
			else if ((length < this.gigaBytes)
					&& (length >= this.megaBytes)) {
				this.sizeText = String.format("%.2f Mb ",
						Double.valueOf(length / this.megaBytes));
			}
			else if ((length < this.megaBytes)
					&& (length >= this.kiloBytes)) {
				this.sizeText = String.format("%.2f Kb ",
						Double.valueOf(length / this.kiloBytes));
			}
			else {
				this.sizeText = String.format("%.2f bytes ",
						Double.valueOf(length));
			}
			if (rowFile.isHidden()) {
				holder.bottomText.setText("(hidden) | "
						+ this.sizeText + " | " + per);
			}
			else {
				holder.bottomText.setText(this.sizeText
						+ " | " + per);
			}

		}
		else if (rowFile.isHidden()) {
			// Anything that is not a plain file, including a path that no longer exists, shows the
			// child count computed above instead of a size.
			holder.bottomText.setText("(hidden) | " + num
					+ " items | " + per);
		}
		else {
			holder.bottomText.setText(num + " items | " + per);
		}
		
		// The title is the last path segment, not the raw item string.
		holder.topText.setText(rowFile.getName());
		
		return r;
	}
}
