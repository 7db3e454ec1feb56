/*
 * Extends the Unity player activity with background music through one MediaPlayer, ad setup,
 * device identifiers and creation of storage folders. onCreate builds the player and starts the ad
 * agent, and onDestroy releases the player, so the music methods only work between those two
 * calls. Playback follows MediaPlayer's state order: InitMusic loads and prepares a file, then
 * PlayMusic, PauseMusic, RestartMusic and StopMusic act on it. Any failure is logged rather than
 * thrown.
 */
package com.vallavan.musicbox;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;

import com.qihoo.gamead.QihooAdAgent;
import com.unity3d.player.UnityPlayerActivity;

import java.io.File;

public class EntryActivity extends UnityPlayerActivity {
	/**
	 * Reused for every track; InitMusic resets it before loading a new file.
	 */
	private MediaPlayer m_MediaPlayer;
	/**
	 * Holds the activity itself once onCreate runs; stays null before that, which showAdsOffers
	 * depends on.
	 */
	private Context ctx = null;
	protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        m_MediaPlayer=new MediaPlayer();
        
        ctx = this;
        
        QihooAdAgent.init(this);
        
        // Sets a rate of 10 under the same currency label that QIntegralReceiver strips from
        // incoming credit strings.
        QihooAdAgent.setConvertUnit(this, 10f, "乐币");
	}

	protected void onDestroy() {
		m_MediaPlayer.release();
		super.onDestroy();
	}
	
	public void showAdsOffers() {
        QihooAdAgent.loadAd(ctx) ;
        QihooAdAgent.setADWallMode(3);
    }
	
	public void ShowInfo(String strTitle,String strText,String strButton)
	{

	}
	
	public void setAdVisible(){
		
	}
	
	public void setAdInvisible(){

	}
	
	public void setAdPos(int l,int t,int w,int h){

	}
	
	public int getAdWidth(){
		return 0;
	}
	
	public int getAdHeight(){
		return 0;
	}
		
	/**
	 * Returns the external storage root plus a trailing separator, and creates the five VallaVan
	 * subfolders if they are absent; with no storage directory it returns an empty path and
	 * creates nothing.
	 */
	public String getSDPath()
	{
		File SDFile = Environment.getExternalStorageDirectory(); 
		String strSDPath = ""; 
		if(SDFile==null){  			
			
		}  
		else{  
			strSDPath=SDFile.getAbsolutePath() + File.separator;  
			String strMusicBoxPath=strSDPath+"VallaVan"+File.separator+"MusicBox"+File.separator;
			String strPicPath=strSDPath+"VallaVan"+File.separator+"Pic"+File.separator;
			String strTempPath=strSDPath+"VallaVan"+File.separator+"Temp"+File.separator;
			String strDataPath=strSDPath+"VallaVan"+File.separator+"Data"+File.separator;
			String strGPYPath=strSDPath+"VallaVan"+File.separator+"GPY"+File.separator;
			
			File FileMusicBoxPath = new File(strMusicBoxPath); 
		    if (!FileMusicBoxPath.exists()) 
		    { 
		    	FileMusicBoxPath.mkdirs(); 
		    }
		    File FilePicPath = new File(strPicPath); 
		    if (!FilePicPath.exists()) 
		    { 
		    	FilePicPath.mkdirs(); 
		    }
		    File FileTempPath = new File(strTempPath); 
		    if (!FileTempPath.exists()) 
		    { 
		    	FileTempPath.mkdirs(); 
		    }
		    File FileDataPath = new File(strDataPath); 
		    if (!FileDataPath.exists()) 
		    { 
		    	FileDataPath.mkdirs(); 
		    }
			
		    File FileGPYPath = new File(strGPYPath); 
		    if (!FileGPYPath.exists()) 
		    { 
		    	FileGPYPath.mkdirs(); 
		    }
		}
		

		return strSDPath;
	}
	
	public String getDevID(){
		// A new factory is built on every call.
		DeviceIDFactory di=new DeviceIDFactory(this);
		return di.getDeviceID();
	}
	
	public String getUuid(){
		DeviceUuidFactory du=new DeviceUuidFactory(this);
		return du.getDeviceUuid();
	}
	
	public void InitMusic(String strFile){
        try {
        	// Resetting first lets setDataSource be called whatever state the previous track left
        	// the player in.
        	m_MediaPlayer.reset();
        	m_MediaPlayer.setDataSource(strFile);
        	// Blocks until the file is ready, so PlayMusic can start at once.
        	m_MediaPlayer.prepare();
        } catch (Exception e) {
        	Log.i("MusicException",e.toString());
        } 
	}	
	public void PlayMusic(){
        try {
        	m_MediaPlayer.start();

        } catch (Exception e) {
        	Log.i("MusicException",e.toString());
        } 
	}	

	public void PauseMusic(){
        try {
        	m_MediaPlayer.pause();
        } catch (Exception e) {
        	Log.i("MusicException",e.toString());
        } 
	}	
	public void RestartMusic(){
        try {
        	// Rewinds without starting, so a paused track stays paused.
        	m_MediaPlayer.seekTo(0);
        } catch (Exception e) {
        	Log.i("MusicException",e.toString());
        } 
	}	
	
	public void StopMusic(){
        try {
        	// After stop, the player must go through InitMusic again before PlayMusic works.
        	m_MediaPlayer.stop();
        } catch (Exception e) {
        	Log.i("MusicException",e.toString());
        } 
	}	

	public void U3DExit(){
	    // Ends the whole process at once, so onDestroy and its player release do not run.
	    System.exit(0);
	}
		
	public boolean onTouchEvent(MotionEvent event) 
	{
		return super.onTouchEvent(event);
	}
}
