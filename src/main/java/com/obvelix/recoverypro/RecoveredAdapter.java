/*
 * Shows recovered files in a list, one row per database record. The constructor reads the whole
 * cursor into the static `entries` list and a matching list of bare file names. `getView` then
 * reads rows from that list by position and does not go back to the cursor. Each row shows a name,
 * a path, a size or deletion date, and an icon. Image and video rows use a cached bitmap when one
 * exists. Otherwise they hand the name list, the target path and a Handler to one shared static
 * background thread. Because `entries` and that thread are static, a newly built adapter replaces
 * the list that every instance reads.
 */
package com.obvelix.recoverypro;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class RecoveredAdapter extends SimpleCursorAdapter {

	
		public static File recoveryDir = null;
		public static ThumbnailThread thumbnailThread = null;
		private static LayoutInflater inflater=null;
		static Bitmap defaultBitmap = null;
		public static ArrayList entries = new ArrayList();
		ArrayList fileNames = null;
		File targetFile = null;
		Intent intent = null;
		File selectedFile = null;
		String selectedPath = null;
		String selectedName = null;
		int thumbSize = 128;
		String baseName = null;
		String pendingName = null;
		Bitmap iconBitmap = null;
        Bitmap thumbnailBitmap = null;
        DecimalFormat sizeFormat = new DecimalFormat("#.##");
        String extension = null;
    	String currentPath = null;
    	String currentName = null;
    	
		Context context;
		private SqlHelper sqlHelper;

	    private Cursor cursor;


	    public RecoveredAdapter(Context context, int layout, Cursor c, String[] from, int[] to, SqlHelper dbHelper) {
	        super(context, layout, c, from, to);
	        
	        this.cursor = c;
            this.context = context;
            this.sqlHelper = dbHelper;
       
	        // `entries` is static, so this reset also empties the list that any other adapter
	        // instance is still showing.
	        entries = null;
	    
			entries = new ArrayList();
			// `moveToNext` starts from the cursor's current position, so a cursor that has already
			// been read yields no rows here; a fresh cursor starts before its first row.
			loadEntries(cursor);
      
	    }

	    
	    private void loadEntries(Cursor tempCursor) {
			
	    // A NullPointerException, such as a row with a null pathtarget, ends the loop quietly and
	    // keeps only the rows added before it.
	    try {
	     	entries = null;
		    entries = new ArrayList();
			
			fileNames = null;
			fileNames = new ArrayList();
			
			
			while (tempCursor.moveToNext()) {
				
				RecoveredItem entry = new RecoveredItem(this);
		
				entry.filePath = tempCursor.getString(tempCursor.getColumnIndex("pathtarget"));
				entry.deletionDate = tempCursor.getString(tempCursor.getColumnIndex("whenwasdeleted"));
				entry.fileType = tempCursor.getString(tempCursor.getColumnIndex("type"));
				// The size column is read as text and parsed. A non-numeric value throws
				// NumberFormatException, which the NullPointerException catch below does not stop.
				entry.fileSize = Long.valueOf(tempCursor.getString(tempCursor.getColumnIndex("size"))).longValue();
				entry.rowId = Integer.parseInt(tempCursor.getString(tempCursor.getColumnIndex("_id")));
			
		    	entries.add(entry);
		    	
		    	// Keeps only the part after the last slash: "/sdcard/DCIM/a.jpg" becomes "a.jpg".
		    	// A path with no slash gives lastIndexOf -1, so the whole path is kept.
		    	String foundFile = entry.filePath.substring(entry.filePath.lastIndexOf("/")+1, entry.filePath.length());
	
		    	// `fileNames` is filled at the same index as `entries`, so position n in one list
		    	// matches position n in the other.
		    	fileNames.add(foundFile);
		    	

			}
			
					
		}
	      catch (NullPointerException e)
	      {
	      }
		return;
		}



	    

	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	  
	        View view = convertView;
	        RecoveredViewHolder holder = null;
	        String fileType = null;
	        String filename = null;

	        try {
	        	// Inflates and caches the child views only for a new row; a recycled row reuses
	        	// the holder stored in its tag.
	        	if (convertView == null) {
	        		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            view = inflater.inflate(R.layout.single_item_recovered, parent, false);

	            holder = new RecoveredViewHolder(this);
	            holder.pathText = (TextView)view.findViewById(R.id.path);
	            holder.fileNameText = (TextView)view.findViewById(R.id.filename);
	            holder.sizeText = (TextView)view.findViewById(R.id.size);
	            holder.dateText = (TextView)view.findViewById(R.id.deletedate);
	            holder.thumbnail = (ImageView)view.findViewById(R.id.iconlist);
	            
	            
	            
	            view.setTag(holder);
	        	} else {
	            holder = (RecoveredViewHolder)convertView.getTag();
	        	}

	    
	        
	        	// A position beyond the end of `entries` throws IndexOutOfBoundsException. The
	        	// catch below then returns the view with its old text still in place.
	        	int rowId = ((RecoveredItem) entries.get(position)).rowId;
	        	fileType = ((RecoveredItem) entries.get(position)).fileType;
	        	
	        	@SuppressWarnings("unused")
				String pathNoName = new String();

	        	filename = ((RecoveredItem) entries.get(position)).filePath;
	        	filename = filename.substring(filename.lastIndexOf("/")+1, filename.length());
	        		
	        	
	        	holder.fileNameText.setText(filename);
	        	
	        	
	         	if (filename.lastIndexOf("/") != -1)
	        	{
	        		pathNoName = new String();
	        	pathNoName = ((RecoveredItem) entries.get(position)).filePath;
	        	pathNoName = pathNoName.substring(0, pathNoName.lastIndexOf("/"));
	        	
		        holder.pathText.setText(pathNoName);
	        	} else {
	        		// The path line joins `MainActivity.targetPath` and the bare name: a target of
	        		// "/mnt/out" and "a.jpg" give "/mnt/out/a.jpg".
	        		holder.pathText.setText(MainActivity.targetPath+"/"+filename);
	        	}
	        	
	        	// On a "fat" source the size is shown and the deletion date blanked; on any other
	        	// source the reverse, so recycled rows keep no old text.
	        	if (MainActivity.sourceFileSystem.matches(".*fat.*")){
	        		
	        		holder.dateText.setText("");
	        	}else {
			        holder.dateText.setText("Deletion date: "+((RecoveredItem) entries.get(position)).deletionDate);
			    }

	        	
	        	double filesize = ((RecoveredItem) entries.get(position)).fileSize;

				
	        	if (MainActivity.sourceFileSystem.matches(".*fat.*")){
	        	 	
		            // Picks the unit by range: 512 shows "512 bytes", 1536 becomes 1.5 and shows
		            // "1.5 KB", and 3145728 becomes 3 and shows "3 MB". Exactly 1024 gives "1 KB".
		            if (filesize>=1024 && filesize<1048576){
		         	  filesize=filesize/1024;
		         	  
		         	  
		            // The "#.##" pattern keeps up to two decimals and drops trailing zeros, so
		            // 1.3333 shows as "1.33" and 2.0 shows as "2".
		            holder.sizeText.setText(sizeFormat.format(filesize)+" KB");
		         	  
		            	} else if (filesize>=1048576){
			         	  filesize=filesize/1048576;
			         	 
			            holder.sizeText.setText(sizeFormat.format(filesize)+" MB");
		            	}  else {
		            	holder.sizeText.setText(sizeFormat.format(filesize)+" bytes");
	        		} 
	        	} else {
			            holder.sizeText.setText("");
			    }
	        } catch (NullPointerException e)
	        {
	        	// Returning early skips the icon and click listener, so a recycled row can keep
	        	// the previous row's icon and listener.
	        	System.err.println("Error: "+e.getMessage());
	        	return view;
	        } catch (IndexOutOfBoundsException e) {
	        	System.err.println("Error ioobe: "+e.getMessage());
	        	return view;
	        }

	        try {
				// A name with no dot is all base name, with an empty extension.
				int dotPos = filename.lastIndexOf(".");
				if (dotPos < 0) dotPos = filename.length();
				
				// Name without extension, and extension
				baseName = filename.substring(0, dotPos);
				// `Math.min` keeps the start index in range when the name ends with a dot. For
				// "a.", the dot is at 1, the start 2 is clamped to 2, and the extension is empty.
				extension = filename.substring(Math.min(dotPos+1, filename.length()), filename.length());
				extension = extension.toLowerCase();

	        	// Resets the icon first so a recycled row never shows the thumbnail from its
	        	// earlier position.
	        	holder.thumbnail.setImageResource(R.drawable.other_gray);
		              
			        
	        	// Creates the single shared thread lazily, on the first bind that gets this far.
	        	if (thumbnailThread == null) thumbnailThread = new ThumbnailThread();
	        	
	        	
	        	// Checks the recovered copy under the target folder by its bare name, not the
	        	// original path stored in the record.
	        	File tempFile = new File(MainActivity.targetPath+"/"+filename);
	        	
	        	// Only existing, non-empty files get a type icon or thumbnail
	        	if ( tempFile.isFile() && tempFile.length()!=0) {
			
	        		holder.thumbnail.setImageResource(R.drawable.other_gray);
	  
	        	// The branches run in order and the first match wins. This first check ignores
	        	// case and sends image and video types to thumbnail loading; the `equals` checks
	        	// after it match lowercase only.
	        	if (fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("png")  || fileType.equalsIgnoreCase("bmp") || fileType.equalsIgnoreCase("psd") || fileType.equalsIgnoreCase("psd") || fileType.equalsIgnoreCase("xcf") || fileType.equalsIgnoreCase("wmf") || fileType.equalsIgnoreCase("jng") || fileType.equalsIgnoreCase("tif") || fileType.equalsIgnoreCase("x3f") || fileType.equalsIgnoreCase("gif") || fileType.equalsIgnoreCase("tiff") || fileType.equalsIgnoreCase("3gp") || fileType.equalsIgnoreCase("3g2")  || fileType.equalsIgnoreCase("avi") || fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("flv") || fileType.equalsIgnoreCase("mkv") || fileType.equalsIgnoreCase("mov") || fileType.equalsIgnoreCase("mpg") || fileType.equalsIgnoreCase("wmv") || fileType.equalsIgnoreCase("asf") || fileType.equalsIgnoreCase("riff")) {
	        		         		
	             	// The cache is looked up by the copy's full path under the target folder.
	             	Bitmap bitmap = ThumbnailThread.getCachedBitmap(tempFile.getPath());
	             	if (bitmap == null) {
	     		    	
	     		    	// `Handler` with only a callback binds to the looper of the thread that
	     		    	// creates it. `getView` runs on the UI thread, so the callback runs there
	     		    	// too.
	     		    	Handler threadHandler = new Handler(new RecoveredAdapterCallback(this));
	     		    	
	     		    	// Hands over the whole name list and target folder, not just this row,
	     		    	// together with the handler that receives results.
	     		    	thumbnailThread.setSource(fileNames, MainActivity.targetPath, threadHandler);
	     		    	try {
	     		    	// A thread can be started only once. After it has ended, `isAlive` is
	     		    	// false and `start` throws IllegalThreadStateException, which is ignored
	     		    	// here, so the thread is not run again.
	     		    	if (!thumbnailThread.isAlive()) thumbnailThread.start();
	     		    	} catch (IllegalThreadStateException e) {}
	     		    	
	     		    	} else {

	     		        holder.thumbnail.setImageBitmap(bitmap);
	     		 	}	
	   		
	        	}

	        	else if (fileType.equals("mp3") ||
	            		 fileType.equals("wav") ||
	            		 fileType.equals("midi") ||
	            		 fileType.equals("arm") ||
	            		 fileType.equals("wma") ||
	            		 fileType.equals("m4a") ||
	            		 fileType.equals("m4p") ||
	            		 fileType.equals("mid")) {
	            	
	            	holder.thumbnail.setImageResource(R.drawable.songs_gray);
	            } else if (fileType.equals("3gp") ||
	            		 fileType.equals("avi") ||
	            		 fileType.equals("mp4") ||
	            		 fileType.equals("mpeg") ||
	            		 fileType.equals("m4v") ||
	            		 fileType.equals("wmv") ||
	            		 fileType.equals("mov")) {
	            	
	            	holder.thumbnail.setImageResource(R.drawable.videos_gray);
	            } else if (fileType.equals("jpg") ||
	            		 fileType.equals("gif") ||
	            		 fileType.equals("png") ||
	            		 fileType.equals("bmp") ||
	            		 fileType.equals("tiff") ||
	            		 fileType.equals("jpeg")) {
	            	
	            	holder.thumbnail.setImageResource(R.drawable.photos_gray);
	            } else if (fileType.equals("pdf")) {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            } else if (fileType.equals("rar") || fileType.equals("zip") || fileType.equals("gzip") || fileType.equals("rar") || fileType.equals("gz")) {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            } else if (fileType.equals("tar") || fileType.equals("deb") || fileType.equals("rpm") || fileType.equals("db")) {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            } else if (fileType.equals("doc") || fileType.equals("docx")) {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            } else if (fileType.equals("xls") || fileType.equals("xlsx")) {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            } else {
	            	holder.thumbnail.setImageResource(R.drawable.other_gray);
	            }
	        	

	        	}
	        	
	        	// A new listener is set on each bind with the current position, replacing the one
	        	// left from the row's earlier use.
	        	holder.thumbnail.setOnClickListener(new RecoveredItemClickListener(this, position));
	    		
	        
	        } catch (NullPointerException e)
	        {
	        	e.printStackTrace();
	        	
	        } catch (IndexOutOfBoundsException e) { System.err.println("Error ioobe: "+e.getMessage()); }
	        
	        return view;
	    
	    }
	    
	}
