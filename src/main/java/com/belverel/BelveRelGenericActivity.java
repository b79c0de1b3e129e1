/*
 * Hosts the game inside an Android activity. A new SurfaceView is built on each resume, and its
 * render thread loops through the current screen's Resume, Click and Draw before copying the frame
 * to the surface. Touch events on the UI thread are not handled directly: they become flags and
 * coordinates in game.state, which the screen reads on the render thread, and a two-finger spread
 * or pinch steps the map scale among 0.5, 1 and 2. The Back and Menu keys swap
 * game.state.currentScreen. onPause joins the render thread (or the AI thread), onStop saves the
 * game and waits for AI, onDestroy frees sounds and bitmaps, and LoadStuff fills game.assets with
 * sound IDs and sprite sheets.
 */
package com.belverel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pribenor.BaseGenericActivity;
import com.pribenor.GameMode;
import com.pribenor.PrefsScreen;
import com.pribenor.QuitScreen;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Implements View.OnTouchListener so onResume can register the activity itself as the touch
 * listener of each view it creates.
 */
public class BelveRelGenericActivity extends BaseGenericActivity implements View.OnTouchListener{
	SoundPool soundPool;
    Vibrator vibrator;
    PowerManager.WakeLock wakeLock;
    /**
     * True while wakeLock is held; resume acquires only when false and pause releases only when
     * true, so acquire and release stay paired across the views created on each resume.
     */
    Boolean wakeLockSet=false;
    int electric;
    public Game game;
    Paint paint;
    /**
     * Replaced by a new view on every onResume; onPause pauses whichever view was created last.
     */
    RandomempireView randomview;
    
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
		Log.d("test","Activity:OnCreate");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);					
		// game must exist before refActivity is set and prefs are loaded into it.
		InitializeGame();
		game.refActivity = this;
		game.fileIO.LoadPrefs(game);
    }
		  	    
	/**
	 * Builds the Game in GameMode.FULL; onCreate relies on game being non-null right after this
	 * returns.
	 */
	public void InitializeGame() {
	    game=new Game(GameMode.FULL);
	}
	
    
	/**
	 * Each sound asset is loaded into the pool and its returned sample ID is stored in
	 * game.assets, closing the descriptor afterwards. Graphics mode 1 decodes the ARGB sheets; any
	 * other mode decodes only the 565 sheet.
	 */
	public void LoadStuff() {

		// load sounds
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// At most 4 sounds can play at once on the music stream.
		soundPool=new SoundPool(4,AudioManager.STREAM_MUSIC, 0);
	    try {
	    	AssetManager assetManager=this.getAssets();
	        AssetFileDescriptor descriptor= assetManager.openFd("tankgun.wav");
	        game.assets.soundAttackGun=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("smallarms.wav");
	        game.assets.soundAttackRifle=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("tracked.wav");
	        game.assets.soundMoveMech=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("defeat.wav");
	        game.assets.soundDefeat=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("marching.wav");
	        game.assets.soundMoveFoot=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("victory.wav");
	        game.assets.soundVictory=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("intro.wav");
	        game.assets.soundIntro=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("upgrade.wav");
	        game.assets.soundUpgrade=soundPool.load(descriptor, 1);
	        descriptor.close();
	        descriptor= assetManager.openFd("dice.wav");
	        game.assets.soundDiceDrop=soundPool.load(descriptor, 1);
	        descriptor.close();
	     	// The mixer shares this pool. vibrator is assigned only in the RandomempireView
	     	// constructor, so it is non-null here only if a view was built first.
	     	game.mixer.soundPool=this.soundPool;
	        game.mixer.vibrator=vibrator;
	        
	        // check memory available and load either big or small different sized PNGs
	        game.totalMemory=16;
	        if (game.graphicsMode==1) {
		    	InputStream ins=assetManager.open("belverel.png");
		    	BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			    game.assets.sheet= BitmapFactory.decodeStream( ins );
			    ins.close();
	        	
			    // banners
		    	ins=assetManager.open("banners.png");
		    	BitmapFactory.Options options4 = new BitmapFactory.Options();
			    options4.inPreferredConfig = Bitmap.Config.ARGB_8888;
			    game.assets.sheet4= BitmapFactory.decodeStream( ins );
			    ins.close();
			    
			    
		    	// Heap limit in bytes, divided to MB. A 32 MB limit gives 32, which loads both the
		    	// ocean and river sheets and sets 28. A 24 MB limit loads only the ocean sheet and
		    	// sets 24.
		    	int maxMemory=(int)Runtime.getRuntime().maxMemory();
		    	if (maxMemory/(1024*1024)>=24) {
		    		game.totalMemory=24;
			    	ins=assetManager.open("qualityocean.png");
			    	BitmapFactory.Options options2 = new BitmapFactory.Options();
				    options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
				    game.assets.sheet2= BitmapFactory.decodeStream( ins );
				    ins.close();

			    	if (maxMemory/(1024*1024)>=28) {
			    		game.totalMemory=28;
				    	ins=assetManager.open("qualityriver.png");
				    	BitmapFactory.Options options3 = new BitmapFactory.Options();
					    options3.inPreferredConfig = Bitmap.Config.ARGB_8888;
					    game.assets.sheet3= BitmapFactory.decodeStream( ins );
					    ins.close();
			    	}
		    	}
		    } else {
		    	/* additional compatibility code */
		    	InputStream ins=assetManager.open("belverel565.png");
		    	BitmapFactory.Options options = new BitmapFactory.Options();
			    options.inPreferredConfig = Bitmap.Config.RGB_565;
			    game.assets.sheet= BitmapFactory.decodeStream( ins );
			    ins.close();
		    }
	    } catch (IOException e) {  }
	}
	
	/* ****
	 *  Z O O M   V E R S I O N   O F   O N T O U C H  
	 */
	
	public boolean onTouch(View v, MotionEvent event) {
		// Hex metrics at scale 1: 106 px per column, 48 px downward shift of odd columns, 96 px
		// per row. They are scaled to the current zoom before any hit test.
		int SIZ106=106;
		int SIZ48=48;
		int SIZ96=96;
		SIZ106=(int) (SIZ106*game.state.scale);
		SIZ48=(int) (SIZ48*game.state.scale);
		SIZ96=(int) (SIZ96*game.state.scale);
		boolean justCancelMulti=false;
		// Lifting any finger ends a pinch and drops the anchor hex.
		if (game.state.multiTouch) {
			if (event.getAction()==MotionEvent.ACTION_UP ||
					event.getActionMasked()==MotionEvent.ACTION_POINTER_UP	) {
		        game.state.multiTouch=false;
		        justCancelMulti=true;
		        game.state.scaleX=-1;
		        game.state.scaleY=-1;
			}
		}
		
		// Zoom is forced off and scale reset to 1 under 28 MB, in graphics mode 2, with no map
		// data, or when forbidScale is set.
		if (game.totalMemory<28 || game.graphicsMode==2 || game.data==null || game.state.forbidScale) {
	        // multitouch is not supported for configurations under 28 MB memory
	        justCancelMulti=true;
	        game.state.scale=1.0f;
	        game.state.scaleX=-1;
	        game.state.scaleY=-1;
		}
		if (game.data!=null) {
			// Round 0 is also always shown at scale 1.
			if (game.data.round==0) {
				justCancelMulti=true;
		        game.state.scale=1.0f;
		        game.state.scaleX=-1;
		        game.state.scaleY=-1;
			}
		}
		
		// Pinch logic runs only on ACTION_MOVE, with two or more pointers or a pinch already under
		// way.
		if ((event.getPointerCount()>1 || game.state.multiTouch) && !justCancelMulti
				&& event.getAction()==MotionEvent.ACTION_MOVE) {
					int avgx=0;
					int avgy=0;
					int avgc=0;
					int dist=0;
					int cnt=0;
					// Pointer indexes are pnr-1. Positions are summed for the centroid, and
					// Manhattan distances are summed once per unordered pair. For pointers at
					// (100,200) and (300,250) there is one pair with dist 250, and the centroid is
					// (200,225).
					for (int pnr=1;pnr<=event.getPointerCount();pnr++) {
		 				try {
		 					
		 					int x1=(int)event.getX(pnr-1);
		 					int y1=(int)event.getY(pnr-1);
		 					avgx+=x1;
		 					avgy+=y1;
		 					avgc++;
		 					for (int pnr2=1;pnr2<=event.getPointerCount();pnr2++) {
		 						if (pnr!=pnr2 && pnr<pnr2) {
		 							try {
		 							int x2=(int)event.getX(pnr2-1);
		 							int y2=(int)event.getY(pnr2-1);
		 							cnt++;
		 							dist+=Math.abs(x1-x2)+Math.abs(y1-y2);
		 							} catch (Exception e) {
		 								// A pointer that cannot be read zeroes cnt, so this event
		 								// neither starts nor changes a zoom.
		 								cnt=0;
		 								game.state.multiTouch=false;
		 							}
		 						}
		 					}
		 				} catch (Exception e) {
		 					cnt=0;
		 				}
					}
					if (cnt>0) {
						// Turns the summed distance into the mean distance per pair.
						dist=dist/cnt;
					}
					// First move of a gesture: records the hex under the centroid as the zoom
					// anchor and the current spread as the baseline.
					if (!game.state.multiTouch && cnt>0) {
						// ratioX/ratioY convert view coordinates to frame pixels. The map offsets
						// 11 and 160 are then removed and the scroll corner added, giving
						// map-pixel coordinates.
						int tx=(int)((avgx/avgc)*game.state.ratioX);
						int ty=(int)((avgy/avgc)*game.state.ratioY);
						tx=tx-11;
						ty=ty-160;
						tx+=game.state.cornerPixelX;
						ty+=game.state.cornerPixelY;
						// At scale 1, tx=330 gives ix=3. Column 3 is odd, so ty is shifted up by
						// 48 first, and ty=300 becomes 252/96=2.
						int ix=tx/SIZ106;
						if (ix==1 || ix==3 || ix==5 || ix==7 || ix==9 || ix==11 || ix==13 || ix==15 || 
								ix==17 || ix==19 || ix==21 || ix==23) {
							
							ty=ty-SIZ48;
						}
						
						int iy=ty/SIZ96;
						ix=Math.max(0, ix);
						iy=Math.max(0, iy);
						// The anchor is clamped to 0..width and 0..height.
						ix=Math.min(ix, game.data.width);
						iy=Math.min(iy, game.data.height);

						game.state.scaleX=ix;
						game.state.scaleY=iy;
						
						game.state.multiTouch=true;
						game.state.lastScale=game.state.scale;
						game.state.initialScale=game.state.scale;
						game.state.initialMultiDistance=dist;
						// zap a touched situation if any
						game.state.moving=false;
						game.state.clicked=false;
						game.state.firstClick=false;
						game.state.firstClickDone=false;
						game.state.clickX=-1;
						game.state.clickY=-1;
						
						game.state.realReleaseX=-1;
						game.state.realReleaseY=-1;
						game.state.realMoveX=-1;
						game.state.realMoveY=-1;
						game.state.firstReleasedDone=false;
						game.state.releaseX=-1;
						game.state.releaseY=-1;
						game.state.released=false;
						return true;
					} else {
						// multitouch
						game.state.clicked=false;
						// Later moves compare the mean spread with the baseline using a 50 px dead
						// zone, so small jitter never changes scale.
						if (cnt>0) {
							if (dist>game.state.initialMultiDistance+50) {
								// zoom in
								if (game.state.initialScale==1.0f) {
									game.state.scale=2.0f;
									if (game.state.lastScale!=game.state.scale) {
				    					game.state.lastScale=game.state.scale;
				    					// Map pixel coordinates double with the scale, so the
				    					// scroll corner doubles to keep the same map area in view.
				    					game.state.cornerPixelX=game.state.cornerPixelX*2;
				    					game.state.cornerPixelY=game.state.cornerPixelY*2;
				    					// initialScale is 1 here, so SIZ106 is still 106 and
				    					// becomes 212.
				    					SIZ106=(int) (SIZ106*game.state.scale);
				    					SIZ48=(int) (SIZ48*game.state.scale);
				    					SIZ96=(int) (SIZ96*game.state.scale);
										// Map size in pixels includes 11 px margins on each side.
										// The usable canvas is the frame size minus its borders,
										// and widthInHex is the number of whole columns that fit.
										// On an 800 px canvas at scale 2 with a 20-wide map,
										// mw=766 and widthInHex=min(20,744/212)=3.
										int maxwidth=game.data.width*SIZ106+11+11;
										int maxheight=game.data.height*SIZ96+SIZ48;
										int mw=game.state.frameCanvas.getWidth()-11-23;
										int mh=game.state.frameCanvas.getHeight()-160-17;
										mw=Math.min(mw, maxwidth);
										mh=Math.min(mh, maxheight);
		
										game.state.widthInHex=Math.min(game.data.width, (mw-11-11)/SIZ106);
										game.state.heightInHex=Math.min(game.data.height, mh/SIZ96);
										// Re-centres on the anchor hex only when one was recorded.
										if (game.state.scaleX>-1) {
											game.state.CenterScreenForZoom(game.data, game.state.scaleX, game.state.scaleY);
										}
									}
								} else
								if (game.state.initialScale==0.5f) {
									game.state.scale=1.0f;
									if (game.state.lastScale!=game.state.scale) {
				    					game.state.lastScale=game.state.scale;
				    					game.state.cornerPixelX=game.state.cornerPixelX*2;
				    					game.state.cornerPixelY=game.state.cornerPixelY*2;
				    					SIZ106=(int) (106*game.state.scale);
				    					SIZ48=(int) (48*game.state.scale);
				    					SIZ96=(int) (96*game.state.scale);
										int maxwidth=game.data.width*SIZ106+11+11;
										int maxheight=game.data.height*SIZ96+SIZ48;
										int mw=game.state.frameCanvas.getWidth()-11-23;
										int mh=game.state.frameCanvas.getHeight()-160-17;
										mw=Math.min(mw, maxwidth);
										mh=Math.min(mh, maxheight);
		
										game.state.widthInHex=Math.min(game.data.width, (mw-11-11)/SIZ106);
										game.state.heightInHex=Math.min(game.data.height, mh/SIZ96);
										if (game.state.scaleX>-1) {
											game.state.CenterScreenForZoom(game.data, game.state.scaleX, game.state.scaleY);
										}
									}
								}
								
							} else if (dist<game.state.initialMultiDistance-50) {
								// zoom out
								if (game.state.initialScale==2.0f) {
									game.state.scale=1.0f;
									if (game.state.lastScale!=game.state.scale) {
				    					game.state.lastScale=game.state.scale;
				    					game.state.cornerPixelX=game.state.cornerPixelX/2;
				    					game.state.cornerPixelY=game.state.cornerPixelY/2;
				    					SIZ106=(int) (106*game.state.scale);
				    					SIZ48=(int) (48*game.state.scale);
				    					SIZ96=(int) (96*game.state.scale);
										int maxwidth=game.data.width*SIZ106+11+11;
										int maxheight=game.data.height*SIZ96+SIZ48;
										int mw=game.state.frameCanvas.getWidth()-11-23;
										int mh=game.state.frameCanvas.getHeight()-160-17;
										mw=Math.min(mw, maxwidth);
										mh=Math.min(mh, maxheight);
		
										game.state.widthInHex=Math.min(game.data.width, (mw-11-11)/SIZ106);
										game.state.heightInHex=Math.min(game.data.height, mh/SIZ96);
										if (game.state.scaleX>-1) {
											game.state.CenterScreenForZoom(game.data, game.state.scaleX, game.state.scaleY);
										}
									}
								} else
								if (game.state.initialScale==1.0f) {
									game.state.scale=0.5f;
									if (game.state.lastScale!=game.state.scale) {
				    					game.state.lastScale=game.state.scale;
				    					game.state.cornerPixelX=game.state.cornerPixelX/2;
				    					game.state.cornerPixelY=game.state.cornerPixelY/2;
				    					// initialScale is 1 here, so SIZ106 becomes 106*0.5=53.
				    					SIZ106=(int) (SIZ106*game.state.scale);
				    					SIZ48=(int) (SIZ48*game.state.scale);
				    					SIZ96=(int) (SIZ96*game.state.scale);
										int maxwidth=game.data.width*SIZ106+11+11;
										int maxheight=game.data.height*SIZ96+SIZ48;
										int mw=game.state.frameCanvas.getWidth()-11-23;
										int mh=game.state.frameCanvas.getHeight()-160-17;
										mw=Math.min(mw, maxwidth);
										mh=Math.min(mh, maxheight);
		
										game.state.widthInHex=Math.min(game.data.width, (mw-11-11)/SIZ106);
										game.state.heightInHex=Math.min(game.data.height, mh/SIZ96);
										if (game.state.scaleX>-1) {
											game.state.CenterScreenForZoom(game.data, game.state.scaleX, game.state.scaleY);
										}
									}
								}
							}
							// Keeps scale at one of the levels the branches above test for.
							if (game.state.scale<0.25f) game.state.scale=0.5f;
							if (game.state.scale>1.0f) {
								game.state.scale=2.0f;
							}
						}
						return true;
					}
		}
		// Any event reaching this point is not part of a pinch, so the anchor is cleared.
		game.state.multiTouch=false;
        game.state.scaleX=-1;
        game.state.scaleY=-1;
		
	    // While the map is being scrolled with a held touch, events are swallowed. Only ACTION_UP
	    // clears holdClick, letting later events through.
	    if (game.state.holdClick && game.state.moving) {
			/* state is scrolling the map around, user releases touch to continue */
		    game.state.clicked=false;
		    game.state.released=false;
		    game.state.moving=false;
		    switch (event.getAction()) {
		    case MotionEvent.ACTION_UP:
			    game.state.holdClick=false;
			    break;
		    }
		    return true;
	    }
	    game.state.holdClick=false;
	    // Raw view coordinates are stored, without the ratio conversion used for the pinch anchor.
	    int tx=(int)event.getX();
        int ty=(int)event.getY();
        switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		game.state.realClickX=tx;
        		game.state.realClickY=ty;
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
            	game.state.clicked=true;
	        	game.state.firstClickDone=false;
        		break;
        	case MotionEvent.ACTION_UP:
        		game.state.realReleaseX=tx;
        		game.state.realReleaseY=ty;
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
        		game.state.released=true;
            	game.state.firstReleasedDone=false;
        		break;
        	case MotionEvent.ACTION_MOVE:
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
        		game.state.moved=true;
        		break;
        }
	    // ACTION_DOWN resets firstClickDone before this check, so a fresh press is never cleared
	    // here. Only a click already taken once has its coordinates wiped.
	    if (game.state.firstClickDone) {
	    	game.state.clickX=-1;
	    	game.state.clickY=-1;
	    	game.state.clicked=false;
	    }
	    if (game.state.firstReleasedDone) {
	    	game.state.releaseX=-1;
	    	game.state.releaseY=-1;
	    	game.state.released=false;
	    }
	    return true;
	}
	
	/**
	 * Same single-touch handling as the tail of onTouch, with no pinch zoom. onResume registers
	 * the activity, which routes events to onTouch.
	 */
	public boolean Depreciated_onTouch(View v, MotionEvent event) {
	    if (game.state.holdClick && game.state.moving) {
			/* state is scrolling the map around, user releases touch to continue */
		    game.state.clicked=false;
		    game.state.released=false;
		    game.state.moving=false;
		    switch (event.getAction()) {
		    case MotionEvent.ACTION_UP:
			    game.state.holdClick=false;
			    break;
		    }
		    return true;
	    }
	    game.state.holdClick=false;
	    int tx=(int)event.getX();
        int ty=(int)event.getY();
        switch (event.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		game.state.realClickX=tx;
        		game.state.realClickY=ty;
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
            	game.state.clicked=true;
	        	game.state.firstClickDone=false;
        		break;
        	case MotionEvent.ACTION_UP:
        		game.state.realReleaseX=tx;
        		game.state.realReleaseY=ty;
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
        		game.state.released=true;
            	game.state.firstReleasedDone=false;
        		break;
        	case MotionEvent.ACTION_MOVE:
        		game.state.realMoveX=tx;
        		game.state.realMoveY=ty;
        		game.state.moved=true;
        		break;
        }
	    if (game.state.firstClickDone) {
	    	game.state.clickX=-1;
	    	game.state.clickY=-1;
	    	game.state.clicked=false;
	    }
	    if (game.state.firstReleasedDone) {
	    	game.state.releaseX=-1;
	    	game.state.releaseY=-1;
	    	game.state.released=false;
	    }
	    return true;
	}
	
	@Override
	public void onBackPressed() {
	    // Three outcomes: the screen handles Back itself, a QuitScreen is shown, or the render
	    // loop is told to finish.
	    game.state.friendlyBackButtonPress=false;
	    if (game.state.currentScreen.HasFriendlyBackButtonPress()) {
	    	game.state.friendlyBackButtonPress=true;      	
	    } else {
	    	if (!game.state.currentScreen.NoNewBackButton()) {
	    		// Remembers the screen to return to if quitting is declined.
	    		game.state.quitScreen=game.state.currentScreen;
	    		game.state.currentScreen=new QuitScreen();
	    	} else game.state.executeQuit=true;
	    }		
	}	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnValue=true;
		// Menu toggles the preferences screen. prefsScreen holds the screen to go back to, and
		// true is returned so the system does not handle Menu.
		if (keyCode==KeyEvent.KEYCODE_MENU) {
			if (game.state.currentScreen instanceof PrefsScreen) {
				game.state.currentScreen=game.state.prefsScreen;
    		} else {
    			game.state.prefsScreen=game.state.currentScreen;
    			game.state.currentScreen=new PrefsScreen();
    		}
    	} else returnValue=super.onKeyDown(keyCode, event);
	    
	    return returnValue;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d("test","Activity:OnStart");
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
		Log.d("test","Activity:OnRestart");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Saves to slot 0 only when a game exists and at least one turn has been played.
		if (game.data!=null) {
			if (game.data.turn>0) {
				String s=game.data.GetSaveString(game);
				game.fileIO.Save(game, 0, s);
			}
		}
		Boolean ok=true;
		// if AI thread is running wait for it to finish
		if (game.AIRunning) {
			// Blocks the UI thread until the AI thread ends, retrying the join after each
			// interrupt.
			while (ok) {
				try {
					game.aiThread.join();
					Log.d("ai", "AI join thread done");
					ok=false;
				} catch (InterruptedException e) { Log.d("ai", "AI thread - Could not join threads");
				}
			}
			game.AIRunning=false;
		}
	    Log.d("test","Activity:OnStop");
	    System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// recycle the background and drawing context
	    Log.d("test","Activity:OnDestroy");
	    // The sound pool, the decoded sheet and the frame bitmap are freed here. The bitmap fields
	    // are set to null so later code can tell they are gone.
	    if (soundPool!=null) soundPool.release();
	    // The sound pool, the decoded sheet and the frame bitmap are freed, and the bitmap fields
	    // are nulled.
	    if (game.assets.sheet!=null) {
	    	game.assets.sheet.recycle();
	    	game.assets.sheet=null;
	    }
	    game.state.frameCanvas=null;
	    if (game.state.frame!=null) {
	        game.state.frame.recycle();
	        game.state.frame=null;
	    }
	    System.gc();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.d("test","Activity:OnResume initialized="+game.state.initialized);
		game.refActivity=this;
	    // Marks the current screen for a full redraw on the new surface.
	    if (game.state.currentScreen!=null) game.state.currentScreen.refresh=true;
		// A fresh view and render thread are made on every resume, because pause joins and
		// discards the previous thread.
		randomview = new RandomempireView(this);
        randomview.setOnTouchListener(this);
        setContentView(randomview);
   	    randomview.resume();
	}

	@Override
	public void onPause() {
	    super.onPause();
	    Log.d("close","Activity:OnPause: aiRunning="+game.AIRunning);
		// Returns only after the render thread, or the AI thread, has been joined.
		randomview.pause();
	}
	
	
	/**
	 * The render loop runs on its own thread and shares game.state with the UI thread's touch and
	 * key handlers.
	 */
	class RandomempireView extends SurfaceView implements Runnable {
    	SurfaceHolder holder;
    	Random rand = new Random();
    	Thread renderThread = null;
    	/**
    	 * Written by the UI thread in pause and read by the render loop, hence volatile.
    	 */
    	volatile boolean running = false;
    	public RandomempireView(Context tcontext) {
    		super(tcontext);
    		vibrator=(Vibrator)tcontext.getSystemService(Context.VIBRATOR_SERVICE);
    		// A new wake lock is created only when none is held, so the held lock is never lost by
    		// replacing it.
    		if (!wakeLockSet) {
    			PowerManager pm = (PowerManager) tcontext.getSystemService(Context.POWER_SERVICE);
    			wakeLock=pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "tag");
    		}   		
    	}

    	public void resume() {
    		if (!wakeLockSet) {
    			wakeLock.acquire();
    			wakeLockSet=true;
    		}
    		Log.d("test","View: resume");
    		running = true;
    		holder = getHolder();
    		renderThread = new Thread(this);
    		renderThread.start();
    	}

    	/**
    	 * A graphicsModeWish above 0 forces that mode; 0 means automatic. Automatic picks mode 2
    	 * before Gingerbread, and mode 1 with highestRes=1 from Gingerbread on. The surface format
    	 * is set to match the chosen mode.
    	 */
    	public void run() {

    		Log.d("test","View: run");
    		if (game.graphicsModeWish>0) {
    			game.graphicsMode=game.graphicsModeWish;
    		}
    		if (Build.VERSION.SDK_INT<Build.VERSION_CODES.GINGERBREAD) {
    			if (game.graphicsModeWish==0) {
        			game.graphicsMode=2;
        		}
    			if (game.graphicsMode==1) {
    				holder.setFormat(PixelFormat.RGBA_8888); 
    			}
    		} else {
    			if (game.graphicsModeWish==0) {
        			game.graphicsMode=1;
        			game.highestRes=1;
        		}
    			if (game.graphicsMode==2) {
    				holder.setFormat(PixelFormat.RGB_565); 
    			}
    		}
    		// Spins while the surface is not yet valid, so drawing starts as soon as it is.
    		while(running && game.state.executeQuit==false) {
    			if(holder.getSurface().isValid()) {
    				// The first valid surface initialises state with IntroScreen while the canvas
    				// is locked, giving Initialize a canvas to size against.
    				if (!game.state.initialized) {
    					Log.d("test","View: initializing");
    					game.state.screenCanvas=holder.lockCanvas(); 
    					game.state.Initialize(new IntroScreen(), game);
    					holder.unlockCanvasAndPost(game.state.screenCanvas);
    				}
    				// Per-frame order: Resume, then Click, which consumes the touch flags, then
    				// Draw into the frame, and only then lock the screen canvas and copy the
    				// frame.
    				game.state.currentScreen.Resume(game);   				
    				game.state.currentScreen.Click(game);
    				game.state.currentScreen.Draw(game);
    				game.state.screenCanvas=holder.lockCanvas();
    				game.state.DrawToScreen();
    				holder.unlockCanvasAndPost(game.state.screenCanvas);
    			}
    		}
    		// Reached when a quit was requested rather than a pause, so the activity is closed
    		// from the render thread.
    		if (game.state.executeQuit==true) {
    			finish();
    		}
    	}

    	public void pause() {
    		if (wakeLockSet) {
    			wakeLock.release();
    			wakeLockSet=false;
    		}
    		Log.d("close","View: pause");
    		running = false;
    		// When AI is running, quitAIThread is raised and the AI thread joined. executeQuit is
    		// set so the render loop exits, and the method returns without joining renderThread.
    		if (game.AIRunning) {
    			if (game.aiThread!=null) {
    				Boolean ok=true;
    				while (ok) {
    					try {
    						game.quitAIThread=true;
    						game.aiThread.join();
    						Log.d("close","joined thread");
    						game.state.executeQuit=true;
    						finish();
    						return;
    					} catch (Exception e) {
    					}
    				}
    			}
    		}
    			// Retries the join after each interrupt, so pause never returns while the render
    			// thread still draws.
    			while(true) {
    				try {
    					renderThread.join();
    					Log.d("close","View: pause - join thread done");
    					break;
    				} 
    				catch (InterruptedException e) { Log.d("close", "Could not join renderThread threads"); }
    			}
    	}
    	
	}


	
}
