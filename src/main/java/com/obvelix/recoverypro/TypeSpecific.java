/*
 * Lets the user type a file extension and continues to recovery only when that extension is on a
 * fixed list. Next lowercases the text and stores it in the static `fileType`. If the extension is
 * accepted, it sets `MainActivity.startedOnClick` and hands off to
 * `TypeSpecificStartClickListener`; otherwise it shows a dialog that only its button can close.
 * The Back key and the Back button both finish this screen and start `MainActivity`.
 */
package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

/**
 * Asks for a file extension and goes on to the recovery only for extensions on a fixed list.
 */
public class TypeSpecific extends Activity {

   static Intent intent = null;
   /**
    * Static, so it keeps the last value entered on Next, accepted or not, after this screen is
    * gone.
    */
   public static String fileType = null;
   
	public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);

        // The orientation follows a resource flag: landscape where `isTablet` is true, portrait
        // otherwise.
        boolean isTablet = getResources().getBoolean(R.bool.isTablet);
        
        if (isTablet) {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
        } else {
        	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
        }
        
        setContentView(R.layout.types);
        
        this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
		 if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
			Intent myIntent = new Intent(this, MainActivity.class);
		    startActivity(myIntent);
	
		 }
		 
		 // Returns true for every key, not just Back, so no key event passes on to the default
		 // handling.
		 return true; 
	}
		
	@Override
    protected void onResume() {
	    super.onResume();
	      
	    final EditText filterText = (EditText) findViewById(R.id.filterfiletype);      
	    // The field becomes focusable in touch mode only after it is tapped.
	    filterText.setOnClickListener(new OnClickListener() {
	    	public void onClick (View v) {
	    		EditText mEditText = (EditText) findViewById(R.id.filterfiletype);
	    		mEditText.setFocusableInTouchMode(true);
	    		mEditText.requestFocus();
	      	}  	
	    });
	    
		Button backButton = (Button) findViewById(R.id.BackButton);
		backButton.setOnClickListener(new OnClickListener() {
			public void onClick (View v) {
				finish();
				Intent myIntent = new Intent(TypeSpecific.this, MainActivity.class);
			    startActivity(myIntent);
			}
		});
		
		Button exitButton = (Button) findViewById(R.id.exitbutton);
		exitButton.setOnClickListener(new OnClickListener() {
			public void onClick (View v) {
				new TypeSpecificExitClickListener(TypeSpecific.this).onClick(v);
			}
		});

		Button nextButton = (Button) findViewById(R.id.NextButton);
		nextButton.setOnClickListener( new OnClickListener() {
	    	public void onClick (View v) {
		    	// Lowercasing lets "JPG" match, but nothing trims the text, so " jpg" is rejected.
		    	fileType = filterText.getText().toString().toLowerCase();
			
		    	
		    	if ((fileType.equals("jpg")) ||
		    		(fileType.equals("jpeg")) ||
		    		(fileType.equals("bmp")) ||
		    		(fileType.equals("gif")) ||
		    		(fileType.equals("png")) ||
		    		(fileType.equals("doc")) ||
		    		(fileType.equals("ogg")) ||
		    		(fileType.equals("mp3")) ||
		    		(fileType.equals("avi")) ||
		    		(fileType.equals("docx")) ||
		    		(fileType.equals("pdf")) ||
		    		(fileType.equals("flv")) ||
		    		(fileType.equals("mp4")) ||
		    		(fileType.equals("mpeg")) ||
		    		(fileType.equals("ppt")) ||
		    		(fileType.equals("pptx")) ||
		    		(fileType.equals("tiff")) ||
		    		(fileType.equals("txt")) ||
		    		(fileType.equals("wav")) ||
		    		(fileType.equals("wmv")) ||
		    		(fileType.equals("xls")) ||
		    		(fileType.equals("xlsx"))) { 
		    		
		    			// Set before the next screen starts so that screen can see this launch came
		    			// from here.
		    			MainActivity.startedOnClick = true;
						new TypeSpecificStartClickListener(TypeSpecific.this, filterText).onClick(v);
				        
		    			
				    } else {
				    	
				    	AlertDialog.Builder errorBuilder = new AlertDialog.Builder(TypeSpecific.this);
				       	
						errorBuilder.setMessage(R.string.filetypeError)
				        .setCancelable(false)
					 	
				        .setNegativeButton(R.string.TPBAceptar, new DialogInterface.OnClickListener() {
					           public void onClick(DialogInterface dialog, int id) {
					        	   dialog.cancel();
								   
					           }
				        });
						
				        AlertDialog alert = errorBuilder.create();
				    	
				    	alert.show();
				    } 
	    	}
	    });	    
	}
    
	public void onStart() {
		super.onStart();
      
		
	}	
	
  @Override
  public void onStop() {
    super.onStop();
 
  }
}
