/*
 * Opens and queries a SQLite file at `databasePath` + ".Recovery.db`", where `databasePath` is
 * static and is set by the most recently built helper. `openDatabase` must run before any query,
 * because every query reads the `database` field. Queries read TableRecoverables or TableRecovered
 * using the shared `selection` and `sortOrder` fields. `querySelectedRecoverables` and
 * `countSelected` overwrite `selection` with "selected = 1", so a later `queryRecoverables` also
 * sees only selected rows until `selection` is set again. `onCreate` copies a packaged asset to
 * the path when `databaseExists` returns false.
 */
package com.obvelix.recoverypro;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlHelper extends SQLiteOpenHelper {

      /**
       * Static and overwritten by each constructor, so all instances open the same path. It is
       * joined to the file name with no separator, so it must end with "/".
       */
      public static String databasePath = null;
      private final Context context;
      public SQLiteDatabase database;
     
                 
      public static ArrayList recoveredList = null;
     
      
      public String filter = null;
	  /**
	   * The ORDER BY text used by every query except `countSelected`.
	   */
	  public String sortOrder = "type ASC";
	  /**
	   * Raw WHERE text with no bound arguments; null means no WHERE clause, so all rows are
	   * returned.
	   */
	  public String selection = null;
	 

      public SqlHelper (Context context, String databasePath) {
		super(context, ".Recovery.db", null, 1);
	   	  this.context = context;
	      SqlHelper.databasePath = databasePath;
  }

	
      private static boolean databaseExists() {
    	  boolean ok = true;
    	  
    	  SQLiteDatabase localDb = null;
    	  
    	  try {
    		  // Opening with CREATE_IF_NECESSARY makes the file if it is absent. False comes back
    		  // only when opening throws SQLiteException.
    		  localDb = SQLiteDatabase.openDatabase(databasePath+".Recovery.db", null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    		  localDb.setLockingEnabled(true);
    		  localDb.setVersion(1);
    	    
    	  } catch (SQLiteException e) {
    		  Log.e("SqlHelper", "database not found");
    	  }
    	 
    	  if (localDb != null) {
    		  localDb.close();
    	  }
    	    
    	  return localDb != null ? ok : false;
      }
   
      
      /**
       * Sets the selection to baseFilter, unless it already narrows baseFilter: a search, which a
       * new sort keeps.
       */
      public final void selectWithin(String baseFilter) {
    	  // Example: with a base of "type == 'mp4'", a selection of "type == 'mp4' AND path LIKE
    	  // '%x%'" is kept, while null or "selected = 1" is replaced by the base.
    	  if (selection == null || !selection.startsWith(baseFilter)) {
    		  selection = baseFilter;
    	  }
      }

      public final void openDatabase() {
  		String myPath = databasePath+".Recovery.db";
  		
   	    // The result goes into the shared field that the query methods use; calling this again
   	    // replaces the reference without closing the earlier one.
   	    database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
   	    
   	    return;
      }
      
      public final Cursor queryRecoverables () {
  		
       	 SQLiteQueryBuilder querybuilder = new SQLiteQueryBuilder();
         
 	    querybuilder.setTables("TableRecoverables");
 
 	    String columns[] = new String [] {
 	    				"_id",
 	    				"inode",
 	    				"path",
 	    				"pathtarget",
 	    				"type",
 	    				"whenwasdeleted", 
 	    				"size",
						"estatdelarxiu",
 				     	"selected"
 	    				};
    
    // `selection` is passed as raw WHERE text and `sortOrder` as ORDER BY; the groupBy, having and
    // selection arguments are all null.
    Cursor c = querybuilder.query(database, columns, selection, null, null, null, sortOrder);
    
    return c;
      }
      
      public final Cursor querySelectedRecoverables () {
    		
         	 SQLiteQueryBuilder querybuilder = new SQLiteQueryBuilder();
           
   	    querybuilder.setTables("TableRecoverables");
   
   	    String columns[] = new String [] {
   	    				"_id",
   	    				"inode",
   	    				"path",
   	    				"pathtarget",
   	    				"type",
   	    				"whenwasdeleted", 
   	    				"size",
  	    				"minsector",
  	    				"maxsector",
  	    				"estatdelarxiu",
 				     	"selected"
 	    				};
   	    
	  	        // Writes to the shared field, so this filter stays in force for later queries on
	  	        // this helper.
	  	        selection=  "selected = 1";
   	    
   	    Cursor c = querybuilder.query(database, columns, selection, null, null, null, sortOrder);
      
      return c;
        }
      
      @Override
      public synchronized void close() {

      	    if (database != null)
      	        database.close();

      	    super.close();

      	}
      

      
      public final Cursor queryRecovered () {
    		
      	 SQLiteQueryBuilder querybuilder = new SQLiteQueryBuilder();
        
	    querybuilder.setTables("TableRecovered");
	
	    String columns[] = new String [] {
	    				"_id",
	    				"inode",
	    				"path",
	    				"pathtarget",
	    				"type",
	    				"whenwasdeleted", 
	    				"size",
				     	"selected"
	    				};
   
   Cursor c = querybuilder.query(database, columns, selection, null, null, null, sortOrder);
   
   return c;
     }
    
      
    public final int countSelected () {
    		
   	 	SQLiteQueryBuilder querybuilder = new SQLiteQueryBuilder();
     
 	    querybuilder.setTables("TableRecoverables");
 
 	    String columns[] = new String [] {
 	    				"_id",
 	    				"inode",
 	    				"path",
 	    				"pathtarget",
 	    				"type",
 	    				"size",
 				     	"selected"
 	    				};
 	    
        selection=  "selected = 1";
 	    
 	    Cursor c = querybuilder.query(database, columns, selection, null, null, null, null);
  
 	    // Takes the count before closing, because a closed cursor can no longer be read.
 	    int cursorCount = c.getCount();
 	    
		if (c != null) c.close();
 	    
 	    return cursorCount;
       }
      
            @Override
            public void onCreate(SQLiteDatabase db) {

            	boolean dbExist;
            	   
          	    dbExist = databaseExists();
          	    
          	    //Check that the database file does not exist
          		if (!dbExist) {
          		    InputStream is = null;
					try {
							is = context.getAssets().open(".Recovery.db");
          		  
			
          		    String outFile = databasePath+".Recovery.db";
          		    OutputStream os = new FileOutputStream(outFile);

          		    //transfer bytes from the input file to the output file
          		    byte[] buffer = new byte[1024];
          		    
          		    int length;
          		    // Copies in 1024-byte chunks; `read` returns -1 at the end of the stream,
          		    // which ends the loop.
          		    while ((length = is.read(buffer)) > 0) 
          		    	{
          		    	os.write(buffer, 0, length);
          		    	}

          		    //Close the streams
          		    os.flush();
          		    os.close();
          		    is.close();
          		    
          		    } catch (IOException e) {
            		      // Any copy failure, including a missing asset, becomes an unchecked
            		      // Error.
            		      throw new Error("Problem copying database from resource file.");
          			}
          		}
            }

         
            @Override
            public void onUpgrade(SQLiteDatabase db,
                                  int oldVersion,
                                  int newVersion) {
                Log.w("SqlHelper",
                      "Upgrading database from version " + oldVersion + " to "
                      + newVersion + ", which will destroy all old data");

                // No tables are dropped; upgrading only reruns `onCreate`, which copies the asset
                // only when `databaseExists` returns false.
                onCreate(db);
            }
        }
