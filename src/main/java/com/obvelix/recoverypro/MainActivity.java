/*
 * Lets the user pick a source device to scan and a target volume for recovered files. It runs the
 * shell mount command and parses its output into two parallel lists, mountEntries and
 * volumeEntries, which back the two spinners. Each onResume resolves the app data directory, fixes
 * the orientation, loads the layout, picks ARM7 or ARM6 helper names from the CPU ABI, refreshes
 * the helper files from assets into the app_/... folder, shows a prompt, wires the buttons, and
 * only then calls loadMountPoints, which needs databasesPath already set. Most state sits in
 * static fields, shared by every instance and readable by other classes in the package. getTotalKb
 * and getAvailableKb report volume sizes through StatFs.
 */
package com.obvelix.recoverypro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.StatFs;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
     * Activity de la seleccio del escanejat.
     *
     */
    public class MainActivity extends Activity{
                
        //Declaracions
        public static File thumbsFolder = null;
        public static String recoveredFolder = null;
        public static String dataDir = null;
        public static String databasesPath= null;
        /**
         * Rebuilt on each loadMountPoints call. It stays index-aligned with volumeEntries, because
         * both lists receive the same lines, the same fuse remap and the same removals.
         */
        public static ArrayList<MountEntry> mountEntries = null;
        public static String sourcePath = null;
        public static String scanPath = null;
        public static String sourceFileSystem = null;
        public static Spinner sourceSpinner = null;
        public static boolean sourceChosen = false;
        public static ArrayList<StorageVolume> volumeEntries = null;
        public static String selectedTargetPath = null;
        public static String resultPath = null;
        public static String targetFileSystem = null;
        public static Spinner targetSpinner = null;
        public static boolean targetChosen = false;
        static Toast toast = null;      
        public static String targetPath = null;        
        static Intent intent = null;
        static long availableKb; //Espai lliure al desti (KB)
        /**
         * Divisor that turns a block size in bytes into the KB unit used by getTotalKb and
         * getAvailableKb.
         */
        static int unitSize = 1024;
        static long totalKb; // Espai total al desti (KB)
        static boolean scanCompleted = false;       
        public static boolean startedOnClick = false;
        public static LayoutInflater layoutInflater =  null;
        /**
         * Asset base names chosen in onResume from the CPU ABI. copyAssets is given these names
         * plus ".png" to find each asset.
         */
        String cxpLibName = null;
        String rxmLibName = null;
        /**
         * Working objects for the mount line being parsed. They are set back to null after being
         * added to the lists.
         */
        MountEntry currentEntry = null;
        File hiddenFolder= null;
        public boolean isActive = false;      
        StorageVolume currentVolume = null;
        File databasesFolder = null;      
        /**
         * Static. It is looked up again on every onResume from the freshly set layout, and
         * disabled on every onPause.
         */
        static Button nextButton = null;
        TextView modeLabel = null;
        //Declaracions de processos en segon pla
        Process mSuProcess = null;
        DataOutputStream mSuOut = null;
    	

        /**
         * Adapters and listeners are created with a reference to this activity. They are bound to
         * the spinners at the end of loadMountPoints.
         */
        public AdapterView.OnItemSelectedListener sourceSelectionListener = new DeviceSelectListener(this);
        private View.OnTouchListener sourceTouchListener = new MainTouchListener(this);            
        public SpinnerAdapter sourceAdapter = new DeviceDropdownAdapter(this);
        public SpinnerAdapter targetAdapter = new StorageAdapter(this);      
        public AdapterView.OnItemSelectedListener targetSelectionListener = new StorageSelectListener(this);
        private View.OnTouchListener targetTouchListener = new TouchRefreshListener(this);

        
            /**
             * @param path
             * @return espai total al volum, en unitats de unitSize bytes.
             */  //Obtenir l'espai total al desti utilitzant StatFs
            public static long getTotalKb(String path){
		// StatFs describes the whole file system that contains path, not just that one folder.
		StatFs stat = new StatFs(path);
                int blocks =  stat.getBlockCount();
                int blockSize = stat.getBlockSize();
		
		// The result is in units of unitSize bytes, and the division runs first in integer
		// arithmetic. For example, a 4096-byte block gives 4096/1024 = 4, and 1,000,000 blocks
		// give 4,000,000 KB. The static totalKb keeps the last value computed.
		totalKb = (blockSize/unitSize) * blocks;
                return totalKb;
        }
            /**
             * 
             * @return espai lliure al volum, en unitats de unitSize bytes.
             */    
        
        public static long getAvailableKb(String path){
		
            // getAvailableBlocks counts only the blocks usable by the app, which can be fewer than
            // the file system's free blocks.
            StatFs stat = new StatFs(path);
            int availBlocks = stat.getAvailableBlocks();
            int blockSize = stat.getBlockSize();
            // Same arithmetic as getTotalKb, but over the blocks free to the app, so the result
            // is in KB. For example, 4096/1024 = 4, and 250,000 free blocks give 1,000,000 KB. The
            // static availableKb keeps the last value.
            availableKb = (blockSize/unitSize) * availBlocks;
            return availableKb;
            
        }
        
        /** Llegeix la sortida de "mount" i omple les llistes de punts de muntatge i els spinners */
        private void loadMountPoints(){
                
               // Runs mount through "sh -c". The parsing below expects each output line as device,
               // mount path, type and options, separated by single spaces.
               String cmdMount = "/system/bin/sh";
               String cmdCon =  "-c";
               String cmd = "mount";
                //Regular expresions
                Pattern TFatId = Pattern.compile(".*fat.*");
                Pattern TExt = Pattern.compile(".*ext.*");
                Pattern TNtfs = Pattern.compile(".*ntfs.*");
                Pattern TTntfs = Pattern.compile(".*tntfs.*");
                Pattern TFuse =  Pattern.compile(".*fuse.*");
                Pattern TEmmc =  Pattern.compile(".*emmc.*");
                Pattern TEmov =  Pattern.compile(".*emov.*");
                Pattern TSDId =  Pattern.compile(".*sd.*");
                Pattern TSDDIrectory =  Pattern.compile(".*SD.*");
                Pattern TUsbId =  Pattern.compile(".*usb.*");
                Pattern TUSBDirectory =  Pattern.compile(".*USB.*");
                // A kept line must also contain "rw" somewhere in it.
                Pattern TMode =  Pattern.compile(".*rw.*");
                // Lets a path ending in emulated/legacy count as a candidate even when no matching
                // type appears.
                Pattern TDirectoryLegacy = Pattern.compile(".*emulated/legacy");
                // Exclusion patterns. A line containing any of these substrings is dropped, which
                // removes asec, secure, tmpfs, cache, proc, system, obb, shell, per-user emulated
                // folders and similar mounts.
                Pattern TAsec = Pattern.compile(".*(asec).*");
                Pattern TSecure = Pattern.compile(".*(secure).*");
                Pattern TTmpfs = Pattern.compile(".*(tmpfs).*");
                Pattern TCache = Pattern.compile(".*(cache).*");
                Pattern TDrm = Pattern.compile(".*(drm).*");
                // This rejects every line with "fs" anywhere, but not after a "t", so ntfs stays.
                Pattern TFs = Pattern.compile(".*[^t]fs.*");
                Pattern TRfs = Pattern.compile(".*(rfs).*");
                Pattern TBus = Pattern.compile(".*(bus).*");
                Pattern TProc = Pattern.compile(".*(\\/proc).*");
                Pattern TCacheEntry = Pattern.compile(".*(\\/cache).*");
                Pattern TAcct = Pattern.compile(".*(\\/acct).*");
                Pattern TSystem = Pattern.compile(".*(\\/system).*");
                Pattern TCputl = Pattern.compile(".*(cputl).*");
                Pattern TRootfs = Pattern.compile(".*(rootfs).*");
                Pattern TDevpts = Pattern.compile(".*(devpts).*");
                Pattern TPersis = Pattern.compile(".*(persis).*");
                Pattern TObb = Pattern.compile(".*(obb).*");
                Pattern TShell = Pattern.compile(".*(shell).*");
                Pattern TEmulated0 = Pattern.compile(".*(emulated/0).*");
                Pattern TEmulated10 = Pattern.compile(".*(emulated/10).*");
                Pattern TEmulated11 = Pattern.compile(".*(emulated/11).*");
                Pattern TEmulated12 = Pattern.compile(".*(emulated/12).*");
                Pattern TEmulated13 = Pattern.compile(".*(emulated/13).*");
                
                Process mountProc = null;
		try {
			mountProc = Runtime.getRuntime().exec(new String[] {  cmdMount , cmdCon , cmd});
                        
                        InputStreamReader mountFileReader= null;
                        BufferedReader mountBufferedReader = null;
                        
                        mountFileReader = new InputStreamReader(mountProc.getInputStream());
                        // Lines are read one at a time until readLine returns null at the end of
                        // the mount output.
                        mountBufferedReader = new BufferedReader(mountFileReader, 8192);
                        String getMount = mountBufferedReader.readLine();
                        // mountOrder always equals the current size of both lists. So
                        // add(mountOrder, ...) appends, and entry i of mountEntries stays paired
                        // with entry i of volumeEntries.
                        int mountOrder = 0;
                        
                        //declaracions matchers
                        Matcher matchFat = null;
                        Matcher matchExt = null;
                        Matcher matchNtfs = null;
                        Matcher matchTntfs = null;
                        Matcher matchFuse = null;
                        Matcher matchEmmc = null;
                        Matcher matchEmov =null;
                        Matcher matchSD = null;
                        Matcher matchSDD = null;
                        Matcher matchUsb = null;
                        Matcher matchUsbD= null;
                        Matcher matchRW = null;
                        Matcher matchDLegacy = null;
                        Matcher testAsec = null;
                        Matcher testSecure = null;
                        Matcher testTmpfs = null;
                        Matcher testCache = null;
                        Matcher testFs = null;
                        Matcher testRfs = null;
                        Matcher testDrm = null;
                        Matcher testBus = null;
                        Matcher testProc = null;
                        Matcher testCacheEntry = null;
                        Matcher testAcct = null;
                        Matcher testSystem = null;
                        Matcher testCputl = null;
                        Matcher testRootfs = null;
                        Matcher testDevpts = null;
                        Matcher testPersis = null;
                        Matcher testObb = null;
                        Matcher testShell = null;
                        Matcher testEmulated0 = null;
                        Matcher testEmulated10 = null;
                        Matcher testEmulated11 = null;
                        Matcher testEmulated12 = null;
                        Matcher testEmulated13 = null;
                        
                        //initializacions
                        mountEntries = new ArrayList<MountEntry>();
                        volumeEntries = new ArrayList<StorageVolume>();
                        
                        // databasesPath must already be set by onResume. mkdirs creates the folder
                        // and any missing parents.
                        databasesFolder = new File(databasesPath);
	                databasesFolder.mkdirs();
                       //Loop al mount del resultat
                        while (getMount != null) {
                        	// A fresh MountEntry and StorageVolume are made for every line, but
                        	// only those for a kept line are added.
                        	currentEntry = new MountEntry(this);
                                currentVolume = new StorageVolume(this);
                        	// find() searches for each pattern anywhere in the line.
                        	matchFat = TFatId.matcher(getMount);
                        	matchExt = TExt.matcher(getMount);
                        	matchNtfs = TNtfs.matcher(getMount);
                        	matchTntfs = TTntfs.matcher(getMount);
                        	matchFuse = TFuse.matcher(getMount);
                        	matchEmmc = TEmmc.matcher(getMount);
                        	matchEmov = TEmov.matcher(getMount);
                        	matchSD = TSDId.matcher(getMount);
                        	matchSDD = TSDDIrectory.matcher(getMount);
                        	matchUsb = TUsbId.matcher(getMount);
                        	matchUsbD = TUSBDirectory.matcher(getMount);
                        	matchRW = TMode.matcher(getMount);
                        	matchDLegacy = TDirectoryLegacy.matcher(getMount);
                        	testDrm = TDrm.matcher(getMount);
                        	testAsec = TAsec.matcher(getMount);
                        	testSecure = TSecure.matcher(getMount);
                        	testTmpfs = TTmpfs.matcher(getMount);
                        	testCache = TCache.matcher(getMount);
                        	testFs = TFs.matcher(getMount);
                        	testRfs = TRfs.matcher(getMount);
                        	testBus = TBus.matcher(getMount);
                        	testProc = TProc.matcher(getMount);
                        	testCacheEntry = TCacheEntry.matcher(getMount);
                        	testAcct = TAcct.matcher(getMount);
                        	testSystem = TSystem.matcher(getMount);
                        	testCputl = TCputl.matcher(getMount);
                        	testRootfs = TRootfs.matcher(getMount);
                        	testDevpts = TDevpts.matcher(getMount);
                        	testPersis = TPersis.matcher(getMount);
                        	testObb = TObb.matcher(getMount);
                        	testShell = TShell.matcher(getMount);
                        	testEmulated0 = TEmulated0.matcher(getMount);
                        	testEmulated10 = TEmulated10.matcher(getMount);
                        	testEmulated11 = TEmulated11.matcher(getMount);
                        	testEmulated12 = TEmulated12.matcher(getMount);
                        	testEmulated13 = TEmulated13.matcher(getMount);
                        	//comprovaci of R/W mode is applied on selected point
                        	//si es fa match ho afageix a la llista corresponent
                        	if (    ((matchFat.find()) || (matchExt.find()) || (matchNtfs.find()) || (matchTntfs.find()) || (matchFuse.find()) || (matchEmmc.find()) 
                        			|| (matchEmov.find()) || (matchSD.find()) || (matchSDD.find()) || (matchUsb.find()) || (matchUsbD.find()) || (matchDLegacy.find()))
                        	&& (matchRW.find()) 
                    		&& (!testAsec.find()) && (!testSecure.find()) && (!testTmpfs.find()) && (!testCache.find()) && (!testDrm.find()) && (!testFs.find()) && (!testRfs.find()) && (!testBus.find()) 
                    		&& (!testProc.find()) && (!testCacheEntry.find()) && (!testAcct.find()) && (!testSystem.find()) && (!testCputl.find()) && (!testRootfs.find()) && (!testDevpts.find()) && (!testPersis.find()) 
                    		&& (!testObb.find()) && (!testShell.find()) && (!testEmulated0.find()) && (!testEmulated10.find()) && (!testEmulated11.find()) && (!testEmulated12.find()) && (!testEmulated13.find()) ){
                        		// Spaces are swapped for @ and the line is split on @, so
                        		// section[0] is the text before the first space, the device. For
                        		// example, "/dev/block/x /mnt/sdcard vfat rw" gives the device
                        		// "/dev/block/x".
                        		String mount = getMount.replaceAll(" ","@");
                        		String[] section = mount.split("\\@");
                        		currentEntry.device = section[0];
                                currentVolume.volumeName = section[0];
                        		// secondString drops the device. mountEntry starts at the first
                        		// slash after it, and mountPath runs from there to the next space.
                        		// In the example, mountEntry is "/mnt/sdcard vfat rw" and
                        		// mountPath is "/mnt/sdcard".
                        		String secondString = getMount.substring(getMount.indexOf(" ")+1,getMount.length());
                        		String mountEntry = secondString.substring(secondString.indexOf(("/")),secondString.length());
                        		currentEntry.mountPath = mountEntry.substring((mountEntry.indexOf("/")),(mountEntry.indexOf(" ")));
                                currentVolume.mountPath = mountEntry.substring((mountEntry.indexOf("/")),(mountEntry.indexOf(" ")));                                
                        		// The type is searched for within mountEntry, and the first test
                        		// that hits wins, so the order matters. In the example, "vfat"
                        		// sits at index 12, so vfat is set. A line that matches none of
                        		// these tests never gets setFileSystem called.
                        		if (mountEntry.indexOf("vfat") > 0){
                        			currentEntry.setFileSystem("vfat");
                                    currentVolume.setFileSystem("vfat");
                        		}                		
                        		else if (mountEntry.indexOf("exfat") > 0){
                        			currentEntry.setFileSystem("exfat");
                                    currentVolume.setFileSystem("exfat");
                        		}
                        		else if (mountEntry.indexOf("ext2") > 0){
                        			currentEntry.setFileSystem("ext2");
                                    currentVolume.setFileSystem("ext2");
                        		}
                        		else if (mountEntry.indexOf("ext3") > 0){
                        			currentEntry.setFileSystem("ext3");
                                    currentVolume.setFileSystem("ext3");
                        		}
                        			
                        		else if (mountEntry.indexOf("ext4") > 0){
                        			currentEntry.setFileSystem("ext4");
                                    currentVolume.setFileSystem("ext4");
                        		}
                        			
                        		else if (mountEntry.indexOf("fuse") > 0){
                        			currentEntry.setFileSystem("fuse");
                                    currentVolume.setFileSystem("fuse");
                        		}
                        		else if ((mountEntry.indexOf("ntfs") > 0) || (mountEntry.indexOf("tntfs") > 0)){
                        			currentEntry.setFileSystem("ntfs");
                                    currentVolume.setFileSystem("ntfs");
                        		}                 
                        		// Both objects are appended at the same index, then the working
                        		// references are cleared.
                        		mountEntries.add(mountOrder,currentEntry);
                                volumeEntries.add(mountOrder,currentVolume);
                        		mountOrder++;
                        		currentEntry = null;
                                currentVolume = null;
                        	}		
                        	getMount = mountBufferedReader.readLine();
                        }
                        // The readers are closed only after the whole output has been read.
                        mountBufferedReader.close();
                        mountFileReader.close();
                       
                        
                        //Els punts fuse agafen el dispositiu i el sistema de fitxers del punt /data
                        for (int j=0; j <mountEntries.size(); j++){
                        	if (mountEntries.get(j).fileSystem.matches(".*fuse.*")){
                        		for (int k=0; k <mountEntries.size(); k++){
                                    
                        			if (mountEntries.get(k).mountPath.matches(".*/data.*")){
                        				mountEntries.get(j).device = mountEntries.get(k).device;
                        				mountEntries.get(j).setFileSystem(mountEntries.get(k).fileSystem);
                        				}
                        			}
                                            
                        		}
                        	}
                        // Same remap for the volume list, copying volumeName, so the two lists
                        // stay aligned.
                        for (int j=0; j <volumeEntries.size(); j++){
                        	if (volumeEntries.get(j).fileSystem.matches(".*fuse.*")){
                        		for (int k=0; k <volumeEntries.size(); k++){
                                    
                        			if (volumeEntries.get(k).mountPath.matches(".*/data.*")){
                        				volumeEntries.get(j).volumeName = volumeEntries.get(k).volumeName;
                        				volumeEntries.get(j).setFileSystem(volumeEntries.get(k).fileSystem);
                        				}
                        			}
                                            
                        		}
                        	}
                        	
                        	
                        	
                        // Entries under /data are dropped. remove(remove--) passes the current
                        // index and steps the counter back, so the loop's increment revisits that
                        // index, which now holds the next entry. For example, with /data at index
                        // 1 of 3, the entry from index 2 moves to 1 and is still checked.
                        for (int remove=0;remove< mountEntries.size();remove++){	
                        	if (mountEntries.get(remove).mountPath.matches(".*/data.*")){
					mountEntries.remove(remove--);
                        	}
                        }
                                
                        // Same removal for the volume list, matching on the same mount paths, so
                        // indexes keep lining up.
                        for (int removeV=0;removeV< volumeEntries.size();removeV++){	
                                if (volumeEntries.get(removeV).mountPath.matches(".*/data.*")){
                                    volumeEntries.remove(removeV--);
                                }
                        }
                        
                                                
                        } catch (IOException e) {
					// If running mount or reading its output fails, the trace is printed and the
					// spinner setup below still runs on whatever the lists hold.
					e.printStackTrace();
				}
        	
        	// The spinners are bound only after both lists have been rebuilt.
        	sourceSpinner = (Spinner) findViewById(R.id.sourcespinner); // Spinner / ListView of Recovery Sources
        	 
        	sourceSpinner.setAdapter(sourceAdapter);
    	  	sourceSpinner.setOnItemSelectedListener(sourceSelectionListener);
    	  	sourceSpinner.setOnTouchListener(sourceTouchListener);
    	  	
        	targetSpinner = (Spinner) findViewById(R.id.targetspinner); // Spinner / ListView of Recovery Targets
        	
        	//Spinner and Click Adapter - Here called a SpinnerAdapter
        	targetSpinner.setAdapter(targetAdapter);
    	  	targetSpinner.setOnItemSelectedListener(targetSelectionListener);
    	  	targetSpinner.setOnTouchListener(targetTouchListener);
     	  	
    	  	// The inflater is stored in the static layoutInflater field, which other classes can
    	  	// reach.
    	  	layoutInflater = (LayoutInflater)getSystemService( LAYOUT_INFLATER_SERVICE );
        	
        	
        }
        
        /** Copy whatever from the assets folder to a subfolder of the app folder (app_/.../.'filename', without the extension) */
        private void copyAssets(String cpAssetName) {
            // AssetManager.list returns the children of an asset folder and an empty array for a
            // plain file, so the length test below tells a file from a folder.
            AssetManager assetManager = getAssets();
            
            String[] files = null;
            
            try {
                files =assetManager.list(cpAssetName);
                
                if (files.length == 0) {
                    
                    try{
                        InputStream in = assetManager.open(cpAssetName);
                        // The last four characters, the extension, are cut off and a dot is put in
                        // front. For example, "libcxpaux-arm7.png" becomes ".libcxpaux-arm7"
                        // inside app_/... under /data/data/ plus the package name.
                        String cpBinaryPath ="/data/data/" + getPackageName() + "/app_/.../." + cpAssetName.substring(0,cpAssetName.length() - 4);
                        OutputStream out = new FileOutputStream(cpBinaryPath);
                        // The asset is copied in 1024-byte chunks until read returns -1 at its
                        // end.
                        byte[] buf =new byte[1024];
                        int len;
                        
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf,0, len);
                        }
                        
                        in.close();
                        out.flush();
                        out.close();
                        File binaryFile =new File(cpBinaryPath);
                        // Every user may read and run the copied file; only the app may write it.
                        binaryFile.setReadable(true,false);
                        binaryFile.setWritable(true,true);
                        binaryFile.setExecutable(true,false);
                    }
                    catch (Exception e) {
                        // A failure on one file is logged with tag "tag", and the call returns
                        // without throwing.
                        Log.e("tag",String.valueOf(e.getMessage()));
                    }
                }
                
                else {
                    // For a folder, a matching folder is created and each child is copied by a
                    // recursive call on the path "folder/child".
                    String fullPath ="/data/data/" + getPackageName() + "/app_/.../" + cpAssetName;
                    File dir = new File(fullPath);
                    if (!dir.exists())
                        dir.mkdir();
                    for (int i =0;i <files.length;i++)
                        copyAssets(cpAssetName + "/" +files[i]);
                }
            }
            
            catch (IOException e) {
                // If the listing fails, it is logged and nothing is copied.
                Log.e("tag","I/O Exception", e);
            }
        }
        
        /** Consumeix totes les tecles */
        @Override
        public boolean onKeyDown(int keyDirection, KeyEvent keyPress) {
            // Because every key returns true, Back never reaches the default handling that would
            // finish the activity.
            return true;
        }
        /** Aplicacio en pausa */
        @Override
        public void onPause() {
            super.onPause();
            // Runs on every pause. The next onResume looks up the button again from the newly set
            // layout.
            nextButton.setEnabled(false);
        }
        
        /** Reprendre Aplicacio */
        @Override
        protected void onResume() {
        	super.onResume();
            //data directory variable
            PackageManager m = getPackageManager();
            String s = getPackageName();
            try {
                    PackageInfo p = m.getPackageInfo(s,0);
                    s = p.applicationInfo.dataDir;
            }
            catch (PackageManager.NameNotFoundException e) {
            }
            MainActivity.dataDir = s;
            // This must be set here, before loadMountPoints, which creates this folder.
            MainActivity.databasesPath = MainActivity.dataDir +"/.databases/";                                                                  
             //Obtinc si es tablet o no
             boolean tabletFlag = getResources().getBoolean(R.bool.isTablet);
             // Tablets get landscape and other devices portrait, based on a boolean resource.
             if (tabletFlag){
            	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); //Fixo la pantalla al umbral del Paysage
             }
             else{
            	 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
             }
            // The layout is set on every resume, so every view below is looked up again each time.
            setContentView(R.layout.main);
                
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                                	
        	// For example, "armeabi-v7a" matches and selects the arm7 names, while "armeabi" has
        	// no 7 and falls back to arm6. The second pattern accepts every string the first one
        	// does.
        	String abi = Build.CPU_ABI;
        	if (abi.matches(".*arm.*v7.*") || abi.matches(".*arm.*7.*") ){
        		cxpLibName = "libcxpaux-arm7";
        		rxmLibName = "librxmaux-arm7";
        	}
        	else{
        		cxpLibName = "libcxpaux-arm6";
        		rxmLibName = "librxmaux-arm6";
        	}

            //try to create application libs in the application folder
        	//clean libs from hiddenfolder
        	
        	hiddenFolder = new File (dataDir + "/app_/.../");
        	if (hiddenFolder.exists()){
	        	// When the folder already exists, this command line, which starts with the rxm
	        	// helper file copied there earlier and passes -r and the folder path, is sent to a
	        	// root shell.
	        	String rmHiddenLib = dataDir + "/app_/.../." +rxmLibName+ " -r  " + hiddenFolder.getAbsolutePath();
				
				try {
					// The command and then "exit" are written to su's standard input. waitFor
					// blocks until the shell ends, so the steps below start only after the command
					// has finished. Any exception, for example when su cannot be started, is
					// ignored.
					mSuProcess = Runtime.getRuntime().exec("su");
					mSuOut = new DataOutputStream(mSuProcess.getOutputStream());
					mSuOut.writeBytes(rmHiddenLib + "\n");
					mSuOut.flush();
	                mSuOut.writeBytes("exit\n");
	                mSuOut.flush();
	                mSuProcess.waitFor();
				} catch (Exception e) {
	                                }
				mSuProcess = null;
			}
        	
        	// mkdirs makes sure the folder exists whether or not the step above removed it.
        	hiddenFolder.mkdirs();
        	
    		// Any existing rxm helper file is deleted before copyAssets writes it again from
    		// assets.
    		hiddenFolder = new File (dataDir + "/app_/.../." + rxmLibName);
    		if (hiddenFolder.exists()){
    			hiddenFolder.delete();
    		}
    		// The assets are stored with a .png suffix, which copyAssets strips when naming each
    		// copy.
    		copyAssets(cxpLibName + ".png");
    		copyAssets(rxmLibName + ".png");		
                                    
             modeLabel = (TextView) findViewById(R.id.IDLayoutMainActivity);
             // If both mode flags are set, the second assignment wins and the massive recovery
             // label is shown.
             if (DashBoardActivity.selectiveRecovery){
            	 modeLabel.setText(getString(R.string.Recuperacioselectiva));
             }
             if (DashBoardActivity.massiveRecovery){
            	 modeLabel.setText(getString(R.string.Recuperaciomasiva));
             }

             //Dialeg solicitant seleccionar correctament els dispositius
             final AlertDialog.Builder builder = new AlertDialog.Builder(this);
         	builder.setMessage(R.string.SelectDevicesCorrectly)
         	
         	       .setCancelable(false)
         	       
             	       .setNegativeButton(R.string.Close, new SelectDevicesCloseListener(this));

         		AlertDialog alertOne = builder.create();
         		alertOne.show();
         		 
                    try {                                                              
                    // Both choices start as not made on every resume.
                    sourceChosen = false;
                    targetChosen = false;
                                                            
                    // Each button gets a listener object that holds this activity.
                    Button backButton = (Button) findViewById(R.id.BackButton);
                    backButton.setOnClickListener(new BackToDashListener(this));
                   
                    
                    Button exitButton = (Button) findViewById(R.id.exitbutton);
                    exitButton.setOnClickListener(new ExitDialogListener(this));
                   
                    
                    Button recoveredFolderButton= (Button) findViewById(R.id.RecoveredFolderButton);
                    recoveredFolderButton.setOnClickListener(new SecureDeleteClickListener(this));
                    
                    
                    // The static button is bound again to the view from the new layout.
                    nextButton = (Button) findViewById(R.id.NextButton);
                    nextButton.setOnClickListener(new StartRecoveryClickListener(this));
                    
                    // Called last, after dataDir, databasesPath and the layout are ready, because
                    // it creates the databases folder and looks up the spinners. A
                    // NullPointerException from a missing view anywhere in this block is
                    // swallowed.
                    loadMountPoints();
                    
                        } catch (NullPointerException e) {
                }
        }
                 
        
        @Override
        public void onStart() {
            super.onStart();
            
        }
        
        @Override
        public void onStop() {
            super.onStop();
            
        }
    
            }
