/*
 * Shows recoverable files from a TableRecoverables query as list rows and keeps their selection
 * flags in step with the database. The constructor copies each cursor row into a RecoverableItem
 * held in the static items list, and getView binds row widgets from that list by position rather
 * than from the cursor. selectAll and deselectAll write the same flag into each item and into the
 * matching database row by _id. Row look depends on MainActivity.sourceFileSystem: a name
 * containing "fat" shows the size and blanks the date, any other shows the deletion date and the
 * estatdelarxiucolorgroc marker.
 */
package com.obvelix.recoverypro;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Row adapter for recoverable files. It binds rows from the shared static items list, not straight
 * from the cursor.
 */
public class FoundAdapter extends SimpleCursorAdapter {
	Intent intent = null;
	File file = null;
	String path = null;
	String type = null;
	private static LayoutInflater inflater = null;
	int defaultSize = 128;
	String lastPath = null;
	String lastDate = null;
	Bitmap cachedIcon = null;
	Bitmap cachedThumb = null;
	Bitmap cachedPreview = null;
	private static Context context;
	SqlHelper sqlHelper;
	Cursor cursor;
	/**
	 * Formats sizes with at most two decimals and no trailing zeros, e.g. 1536 / 1024 = 1.5 is
	 * shown as "1.5".
	 */
	DecimalFormat sizeFormat = new DecimalFormat("#.##");
	/**
	 * Shared by every adapter instance and by other classes through FoundAdapter.items; each new
	 * adapter replaces it with an empty list before loading.
	 */
	public static ArrayList items = new ArrayList();
	
    /**
     * Loading reads the cursor through to its end during construction; the same cursor is also
     * kept in the cursor field.
     */
    public FoundAdapter(Context context, int layout, Cursor c, String[] from, int[] to, SqlHelper sqlHelper) {
    	super(context, layout, c, from, to);
    	cursor=c;
    	this.context = context;
    	this.sqlHelper = sqlHelper;
    	// Assigning through this still replaces the static list, so rows from an earlier adapter
    	// are dropped, not merged.
    	this.items = new ArrayList();
        loadItems(cursor);
    }
	
	/**
	 * Copies every remaining cursor row into items, in cursor order. A
	 * NullPointerException stops the loop and keeps the rows read so far. A non-numeric size,
	 * status or _id throws NumberFormatException, which is not caught here.
	 */
	private void loadItems(Cursor c) {
		try {
			while (c.moveToNext()) {
				RecoverableItem recoverableItem = new RecoverableItem(this); 
				recoverableItem.path = c.getString(c.getColumnIndex("path")); 
				recoverableItem.deleteDate = c.getString(c.getColumnIndex("whenwasdeleted")); 
				recoverableItem.type = c.getString(c.getColumnIndex("type")); 
				recoverableItem.size = Long.valueOf(c.getString(c.getColumnIndex("size"))).longValue();
				recoverableItem.status = Integer.parseInt(c.getString(c.getColumnIndex("estatdelarxiu")));
				recoverableItem.id = Integer.parseInt(c.getString(c.getColumnIndex("_id")));
				// A null selected column counts as unselected; any nonzero value, such as 2, is
				// stored as 1.
				if (c.getString(c.getColumnIndex("selected")) != null && (Integer.parseInt(c.getString(c.getColumnIndex("selected"))) != 0)) {
					recoverableItem.selected = 1;
				} else {
					recoverableItem.selected = 0;
				}				
				items.add(recoverableItem); 
			}
		} catch (NullPointerException npe) {
			
		}
		
	}			
	


	
	/**
	 * Walks items rather than the cursor and issues one update per item keyed by its _id; with an
	 * empty list nothing is written.
	 */
	public final void selectAll() {		
		ContentValues initialValues = new ContentValues();
		initialValues.put(" selected", 1);
       	for (int i=0; i < items.size(); i++) {
       		Integer currentId = 0;
       		currentId = ((RecoverableItem) items.get(i)).id;
       		((RecoverableItem) items.get(i)).selected = 1;
       		sqlHelper.database.update("TableRecoverables", initialValues, "_id=?", new String[] { Integer.toString(currentId.intValue()) });
       	}		
	}
	
	
	/**
	 * Mirror of selectAll that writes 0 into each item and its row instead of 1.
	 */
	public final void deselectAll() {	
	
		ContentValues newValues = new ContentValues(); 
		newValues.put(" selected", 0);
       	for (int i=0; i < items.size(); i++) {
       		Integer currentId = 0;
       		currentId = ((RecoverableItem) items.get(i)).id;
       		((RecoverableItem) items.get(i)).selected = 0;
       		sqlHelper.database.update("TableRecoverables", newValues, "_id=?", new String[] { Integer.toString(currentId.intValue()) });
       	}	
	}	
	
	/**
	 * Reuses convertView and its tagged holder when given; otherwise inflates single_item and
	 * builds a holder, so the checkbox listener is attached once per new view rather than on every
	 * bind.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent){
		View vi = convertView;
		ItemViewHolder holder;
		String fileType = null;
		String filename = null;
		double bytesFileSize = 0;
		Integer currentId = 0;
		do {
			try {
				if (vi==null) {
					inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vi = inflater.inflate(R.layout.single_item, parent, false);
					try {
						holder = new ItemViewHolder(this);
						holder.checkBox = (CheckBox) vi.findViewById(R.id.bcheck);
						holder.checkBox.setOnClickListener(new CheckClickListener(this));
						holder.estatdelarxiucolorroig = (RelativeLayout) vi.findViewById(R.id.rlestatdelarxiucolorroig);
						holder.estatdelarxiucolorgroc = (RelativeLayout) vi.findViewById(R.id.rlestatdelarxiucolorgroc);
						holder.estatdelarxiucolorverd = (RelativeLayout) vi.findViewById(R.id.rlestatdelarxiucolorverd);
						holder.pathText = (TextView) vi.findViewById(R.id.path);
						holder.nameText = (TextView) vi.findViewById(R.id.filename);
						holder.dateText = (TextView) vi.findViewById(R.id.deletedate);
						holder.sizeText=(TextView) vi.findViewById(R.id.size);
						holder.iconView=(ImageView)vi.findViewById(R.id.iconlist);
						vi.setTag(holder);
					} catch (NullPointerException npe) {
						System.err.println("Error: " + npe.getMessage());
						// Leaving the loop here returns the freshly inflated view without a tag or
						// any bound data.
						break;
					} catch (IndexOutOfBoundsException ioobe) {
						System.err.println("Error ioobe: " + ioobe.getMessage());
						break;
					}
				} else {
					try {
						holder = (ItemViewHolder)vi.getTag();
					} catch (NullPointerException npe) {
						System.err.println("Error: " + npe.getMessage());
						break;
					} catch (IndexOutOfBoundsException ioobe) {
						System.err.println("Error ioobe: " + ioobe.getMessage());
						break;
					}
				}
				try {
					currentId = ((RecoverableItem) items.get(position)).id;
					// The tag is reset to this item's _id on every bind, since a recycled view
					// would otherwise still carry the id of the row it showed before.
					holder.checkBox.setTag(currentId);
					holder.estatdelarxiucolorverd.setVisibility(View.INVISIBLE);
					// Status 0 shows the roig marker; any other status shows the verd marker.
					if (((RecoverableItem) items.get(position)).status == 0) {
						holder.estatdelarxiucolorroig.setVisibility(View.VISIBLE);
						holder.estatdelarxiucolorverd.setVisibility(View.INVISIBLE);
					} else {
						holder.estatdelarxiucolorroig.setVisibility(View.INVISIBLE);
						holder.estatdelarxiucolorverd.setVisibility(View.VISIBLE);
					}
					filename = ((RecoverableItem) items.get(position)).path; 
					fileType = ((RecoverableItem) items.get(position)).type;
				    // The stored path is shown with a leading slash, e.g. "DCIM/a.jpg" becomes
				    // "/DCIM/a.jpg".
				    String finalpath = "/" + filename;
				    holder.nameText.setText(finalpath);
				    holder.pathText.setText(""); // so it doesn't appear
				    // The pattern matches any file system name containing lowercase "fat"
				    // anywhere, such as "vfat".
				    if (MainActivity.sourceFileSystem.matches(".*fat.*")) {
				    holder.dateText.setText("");
				    } else {
				    // For other file systems the groc marker replaces both status markers set
				    // above, whatever the item's status.
				    holder.estatdelarxiucolorroig.setVisibility(View.INVISIBLE);
				    holder.estatdelarxiucolorgroc.setVisibility(View.VISIBLE);
				    holder.estatdelarxiucolorverd.setVisibility(View.INVISIBLE);
				    holder.dateText.setText("Deletion date: " + ((RecoverableItem) items.get(position)).deleteDate);
				    }
				    bytesFileSize = ((RecoverableItem) items.get(position)).size;
				    if (MainActivity.sourceFileSystem.matches(".*fat.*")) {
					// Division is in double, so fractions survive: 1572864 bytes is at least
					// 1048576 and gives "1.5 MB", 2048 gives "2 KB", and 1000 stays "1000 bytes".
					if (bytesFileSize >= (1048576) ) {
					holder.sizeText.setText(sizeFormat.format(bytesFileSize/(1024*1024)) + " MB");
					} else if (bytesFileSize >= 1024) {
					holder.sizeText.setText(sizeFormat.format(bytesFileSize/(1024)) + " KB");
					} else {
					holder.sizeText.setText(sizeFormat.format(bytesFileSize) + " bytes");
					}
				    } else {
				    holder.sizeText.setText("");
				    }
				    // Selection is read from the in-memory flag, which selectAll, deselectAll and the
				    // row's box keep in step with the database; the cursor keeps the rows as loaded.
				    if (((RecoverableItem) items.get(position)).selected != 0) {
				    	holder.checkBox.setChecked(true);
				    } else {
						holder.checkBox.setChecked(false);
				    }
					
				    // Types are compared exactly and case-sensitively, so "JPG" falls through to
				    // the default icon; each match sets the icon and breaks out of the single-pass
				    // loop, skipping the later checks.
				    if (fileType.equals("mp3") ||
						fileType.equals("wav") ||
						fileType.equals("midi") ||
						fileType.equals("amr") ||
						fileType.equals("wma") ||
						fileType.equals("m4a") ||
						fileType.equals("m4p") ||
						fileType.equals("mid")) {
				    	holder.iconView.setImageResource(R.drawable.music);
				    	break;
				    }
				    if (fileType.equals("3gp") ||
						fileType.equals("avi") ||
						fileType.equals("mp4") ||
						fileType.equals("mpeg") ||
						fileType.equals("m4v") ||
						fileType.equals("wmv") ||
						fileType.equals("mov")) {
				    	holder.iconView.setImageResource(R.drawable.movies);
				    	break;
				    }
					if (fileType.equals("jpg") ||
					    fileType.equals("gif") ||
					    fileType.equals("png") ||
					    fileType.equals("bmp") ||
					    fileType.equals("tiff") ||
					    fileType.equals("jpeg")) {
					    holder.iconView.setImageResource(R.drawable.image);
					    break;
					} 
					if (fileType.equals("pdf")) {
						holder.iconView.setImageResource(R.drawable.pdf);
						break;
					} 
					if (fileType.equals("rar") ||
				    fileType.equals("zip") ||
				    fileType.equals("gzip") ||
				    fileType.equals("gz")) {
				    	holder.iconView.setImageResource(R.drawable.zip);
						break;
					} 
					if (fileType.equals("tar")) {
						holder.iconView.setImageResource(R.drawable.tar);
						break;
					} 
					if (fileType.equals("deb")) {
						holder.iconView.setImageResource(R.drawable.deb);
						break;
					}
					if (fileType.equals("rpm")) {
						holder.iconView.setImageResource(R.drawable.rpm);
						break;
					}
					if (fileType.equals("db")) {
						holder.iconView.setImageResource(R.drawable.db);
						break;
					}
					if (fileType.equals("doc") ||
							    fileType.equals("docx")) {
							    	holder.iconView.setImageResource(R.drawable.word);
									break;
					}
					if (fileType.equals("xls") ||
							    fileType.equals("xlsx")) {
						    holder.iconView.setImageResource(R.drawable.excel);
						    break;
					}
					if (fileType.equals("ppt") ||
							    fileType.equals("pptx")) {
						    holder.iconView.setImageResource(R.drawable.ppt);
						    break;
					}
					if (fileType.equals("html")) {
						holder.iconView.setImageResource(R.drawable.html32);	
						break;
					}
					if (fileType.equals("xml")) {
						holder.iconView.setImageResource(R.drawable.xml32);	
						break;
					}
					if (fileType.equals("conf")) {
						holder.iconView.setImageResource(R.drawable.config32);	
						break;
					}
					if (fileType.equals("apk")) {
						holder.iconView.setImageResource(R.drawable.appicon);	
						break;
					}
					if (fileType.equals("jar")) {
						holder.iconView.setImageResource(R.drawable.jar32);	
						break;
					}
					if (fileType.equals("txt")) {
						holder.iconView.setImageResource(R.drawable.text);	
						break;
					}
					if (fileType.equals("odt")) {
						holder.iconView.setImageResource(R.drawable.odt);	
						break;
					}
					if (fileType.equals("ods")) {
						holder.iconView.setImageResource(R.drawable.ods);	
					    break;
					} 
					// Reached only when none of the listed types matched.
					holder.iconView.setImageResource(R.drawable.default32);
					break;
				} catch (NullPointerException npe) {
					System.err.println("Error: " + npe.getMessage());
					break;
				} catch (IndexOutOfBoundsException ioobe) {
					System.err.println("Error ioobe: " + ioobe.getMessage());
					break;
				}
			} catch (NullPointerException npe) {
				System.err.println("Error: " + npe.getMessage());
				break;
			} catch (IndexOutOfBoundsException ioobe) {
				System.err.println("Error ioobe: " + ioobe.getMessage());
				break;
			}
		} while (false); // single pass, so that "break" can leave early
		// Either the recycled view or a new one, bound fully or partly depending on where the loop
		// was left.
		return vi;
	}
}
