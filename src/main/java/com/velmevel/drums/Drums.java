/*
 * Runs a drum screen that wraps a DrumsView. It keeps the tempo in activity preferences, shows an
 * anchored adaptive banner ad and handles system bars and insets. onCreate sets the layout, keeps
 * the screen on, loads the saved tempo, registers itself for window insets, shows the system bars
 * and hands the tempo to the drums view before building the banner. onPause stops the drums view,
 * copies its tempo back and saves it; onConfigurationChanged tears the banner down and rebuilds
 * it. Most methods catch every Throwable, so a failure leaves the fields as they were.
 */
package com.velmevel.drums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Drums extends Activity implements View.OnClickListener, Animation.AnimationListener,
        OnApplyWindowInsetsListener
{
    /**
     * Ad unit id that createAddPrv assigns to the banner it builds.
     */
    private static final String			AD_UNIT_STANDARD_BANNER		= "ca-app-pub-0000000000000000/0000000000"; //anchored

    /**
     * Preference key for the tempo float; loadPrefs and savePrefs must use the same key or the
     * saved tempo is never found.
     */
    private static final String			BPM_KEY						= "BPM";
    private Menu	                    _menu					    = null;
    /**
     * Tempo in beats per minute; 120 is used when nothing is saved, pushed into the drums view in
     * onCreate and read back from it in onPause.
     */
    private float                       _bpm                        = 120.0f;
    /**
     * When set, hideSplash animates the splash out and onAnimationEnd hides it; when null,
     * hideSplash sets the splash to GONE at once.
     */
    private AnimationSet				_splashAnimationHide		= null;
    /**
     * Pending splash-hide timer; startSplashTimer replaces it and stopSplashTimer cancels it and
     * clears it to null.
     */
    Timer								_timer						= null;
    private AdView						_adView						= null;
    /**
     * Makes createAddPrv build the banner at most once; only restartAd clears it so a new banner
     * can be made.
     */
    private boolean						_adLoaded					= false;

    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // Must come before any of the findViewById accessors (mainView, drumsView, splashView,
        // admobParentView), which return null until the layout is set.
        setContentView(R.layout.main_view);
        screenON();
        // Loads before setBPM below, so the saved tempo, not the field default, reaches the drums
        // view.
        loadPrefs();
        try
        {
			ViewCompat.setOnApplyWindowInsetsListener(mainView(), this);
		}
        catch (Throwable e)
        {
        }
		showSystemUI();
        drumsView().init(this);
        drumsView().setBPM(_bpm);
        splashView().setActivity(this);

        // The splash starts hidden, so hideSplash and the back-key check do nothing until
        // something makes it visible.
        splashView().setVisibility(View.GONE);
        // Called on the UI thread, so runOnUiThread inside createAdd runs the banner setup right
        // away instead of queueing it.
        createAdd();
    }

    private void screenON()
    {
        try
        {
            // Keeps the display awake while this window is shown; onDestroy clears the flag again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch (Throwable e)
        {
        }
    }

    private void screenOff()
    {
        try
        {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        catch (Throwable e)
        {
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }
    @Override
    protected void onResume()
    {
        super.onResume();
        // Resume the banner ad.
        try
        {
            // Resumes the banner that onPause paused; it stays null when no banner was ever built,
            // for example with no network.
            if (_adView != null)
            {
                _adView.resume();
            }
        }
        catch (Throwable e)
        {
        }
    }
    @Override
    protected void onPause()
    {
        try
        {
            // Playback stops first, then the view's tempo is copied into _bpm; savePrefs writes
            // _bpm, so the copy must come before it or the older value would be saved.
            drumsView().stop();
            _bpm = drumsView()._bpm;
            savePrefs();
        }
        catch (Throwable e)
        {
        }
        try
        {
            if (_adView != null)
            {
                _adView.pause();
            }
        }
        catch (Throwable e)
        {
        }
        super.onPause();
    }

    /**
     * Works out the physical diagonal as pixels divided by dots per inch on each axis. For
     * example, 1080 x 1920 at 400 dpi gives 2.7 x 4.8 inches, a diagonal of about 5.51, so false;
     * 6 inches or more gives true, and any exception gives false.
     */
    public boolean isTablet()
    {
        boolean result = false;
        try
        {
	        DisplayMetrics metrics = getResources().getDisplayMetrics();
	        float widthPixels = metrics.widthPixels;
	        float heightPixels = metrics.heightPixels;
	
	        float widthDpi = metrics.xdpi;
	        float heightDpi = metrics.ydpi;
	
	        float widthInches = widthPixels / widthDpi;
	        float heightInches = heightPixels / heightDpi;
	
	        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2)
	                + Math.pow(heightInches, 2));
	        result = (diagonalInches >= 6.0);
        }
        catch (Throwable e)
        {
        }
        return (result);
    }    

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        // Kept so updateMenu can run onPrepareOptionsMenu again later.
        _menu = menu;
        return true;
    }
    
    @Override
    protected void onDestroy() 
    {
		try
		{
			// If stop() throws, this block ends before the ad is destroyed and nulled, and the
			// next block destroys it; otherwise _adView is already null there and nothing happens.
			screenOff();
			drumsView().stop();
	        if (_adView != null)
	        {
	            _adView.destroy();
	            _adView = null;
	        }
		}
        catch (Throwable e)
        {
        }
        try
        {
            if (_adView != null)
            {
                _adView.destroy();
            }
        }
        catch (Throwable e)
        {
        }
        
        super.onDestroy();
    }

	public DrumsView drumsView()
    {
        // Cast of the view with id drums; null before setContentView or if the layout lacks that
        // id.
        return( (DrumsView) findViewById(R.id.drums) );
    }

    private void gotoVelmeVel()
    {
        try
        {
            // Opens the page with an ACTION_VIEW intent; when no app can handle it, the exception
            // from startActivity is swallowed.
            Uri	uri = Uri.parse("http://drums-maker.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        catch (Throwable e)
        {
        }
    }

    public void gotoFacebook()
    {
        try
        {
            Uri	uri = Uri.parse("https://www.facebook.com/example-page/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        catch (Throwable e)
        {
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // About
        if (item.getItemId() == R.id.menu_about)
        {
            showAbout();
        }
        // Returns true for every item, handled or not, so the selection never passes on to the
        // default handling.
        return( true );
    }

	private void showAbout()
    {
        try
        {
            // Built and shown on the UI thread, where menu selection arrives.
            AboutDlg dlg = new AboutDlg(this);
            dlg.setTitle(R.string.abouttitle);
            dlg.show();
        }
        catch (Throwable e)
        {
        }
    }
    
    private void loadPrefs()
    {
        try
        {
	        // getPreferences gives this activity's own private preferences file. A missing key
	        // yields 120; an exception leaves _bpm as it was.
	        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
	        _bpm = prefs.getFloat(BPM_KEY, 120.0f);
        }
        catch (Throwable e)
        {
        }
    }
    
    private void savePrefs()
    {
        try
        {
        	SharedPreferences prefs = getPreferences(MODE_PRIVATE);
	        SharedPreferences.Editor editor = prefs.edit();
	        editor.putFloat(BPM_KEY, _bpm);
	        // commit writes to storage synchronously on the calling thread, here onPause on the UI
	        // thread; its success flag is ignored.
	        editor.commit();
        }
        catch (Throwable e)
        {
        }
    }    

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) 
    {
        // Reports the menu as shown only when one exists; no items are changed here.
        boolean result = (menu != null);
        return (result);
    }
    
    protected void updateMenu()
    {
        try
        {
            // Uses the menu saved in onCreateOptionsMenu; before that it is null and the call just
            // returns false.
            onPrepareOptionsMenu( _menu );
        }
        catch (Throwable e)
        {
        }
    }
    protected void getKaboom() 
    {
        try
        {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Opens a store listing through the market scheme; with no store app installed, the
            // failure is swallowed.
            i.setData(Uri.parse("market://details?id=com.velmevel.drumpads"));
            startActivity(i);
        }
        catch (Throwable e)
        {
        }
    }
    @Override
    public void onClick(View view)
    {
    }

    public LinearLayout admobParentView()
    {
        return( (LinearLayout)findViewById(R.id.banner_adview) );
    }


    protected void createAdd()
    {
        try
        {
        	final Drums self = this;
        	// Puts the banner setup on the UI thread, as creating the AdView and changing the view
        	// tree require; called from the UI thread it runs at once.
        	self.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						self.createAddPrv();
					}
					catch (Throwable e)
					{
					}
				}
			});
        }
        catch (Throwable e)
        {
        }
    }

	/**
	 * Checks the country of the current configuration locale against the codes below; for example,
	 * a locale of de_DE gives DE and returns true, en_US gives US and returns false, and a null
	 * locale or any exception returns false.
	 */
	public boolean isUserEU(final Context context)
	{
		boolean result = false;
		try
		{
			// Thirty-one two-letter country codes, compared against the upper-cased locale
			// country.
			String[] keys = new String[] {
					"AT",
					"BE",
					"BG",
					"HR",
					"CY",
					"CZ",
					"DK",
					"EE",
					"FI",
					"FR",
					"DE",
					"GR",
					"HU",
					"IE",
					"IT",
					"LV",
					"LT",
					"LU",
					"MT",
					"NL",
					"PL",
					"PT",
					"RO",
					"SK",
					"SI",
					"ES",
					"SE",
					"IS",
					"LI",
					"NO",
					"GB"
					};
			Resources resources = context.getResources();
			Configuration config = resources.getConfiguration();
			Locale current = config.locale;
			if (current != null)
			{
				String code = current.getCountry().toUpperCase();
				if (code != null)
				{
					int count = keys.length;
					for (int i = 0; i < count; i++)
					{
						// compareTo returns 0 only on an exact string match; the scan stops at the
						// first hit.
						if (code.compareTo(keys[i]) == 0)
						{
							result = true;
							break;
						}
					}
				}
			}
		}
		catch (Throwable e)
		{
		}
		return (result);
	}
	
    /**
     * Converts the screen width from pixels to dp. For example, 1080 px at density 2.625 is 411.4,
     * truncated to 411, and the library picks the anchored adaptive banner size for that width in
     * the current orientation.
     */
    private AdSize getAdSize() 
    {
    	Resources r = this.getResources();
		DisplayMetrics dm = r.getDisplayMetrics();
		float pxToDpi = dm.density;
		int width = (int) (dm.widthPixels / pxToDpi);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
    }

    protected void createAddPrv()
    {
        try
        {
            String publisherID = "";
            
            if( _adLoaded )
            {
            	return;
            }
            
            // With no network, nothing is built and _adLoaded stays false, so a later restartAd
            // can try again.
            if( !hasConnection() )
            {
            	return;
            }
        	
        	publisherID		= AD_UNIT_STANDARD_BANNER;
        	
	        LinearLayout parent	= admobParentView();
	        
            // The completion callback is empty, and the ad request below is sent without waiting
            // for initialization to finish.
            MobileAds.initialize(this,
					new OnInitializationCompleteListener() 
					{
						@Override
						public void onInitializationComplete(InitializationStatus status) 
						{
						}
					});
            
            _adView = new AdView(this);
            _adView.setAdUnitId(publisherID);
			// The size depends on width and orientation, which is why restartAd rebuilds the
			// banner on a configuration change.
			_adView.setAdSize(getAdSize());
			_adView.setAdListener(new MyAdListener());
            // The AdView is put into the banner container and the container is made visible before
            // the request is sent.
            parent.addView(_adView);
            parent.setVisibility(LinearLayout.VISIBLE);
            AdRequest adRequest	= new AdRequest.Builder().build();
            _adView.loadAd(adRequest);
            // Set only after loadAd is called; an exception earlier leaves it false so that
            // creation can be tried again.
            _adLoaded = true;
        }
        catch (Throwable e)
        {
        	e.printStackTrace();
        }
    }
    protected boolean hasConnection()
    {
    	boolean result = false;
        try
        {
        	ConnectivityManager connectivityMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        	// Any non-null active network info counts as a connection; its connected state is not
        	// checked.
        	if (connectivityMgr.getActiveNetworkInfo() != null)
        	{
        		result = true;
        	}
        }
        catch (Throwable e)
        {
        }
        return( result );
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
    	try
    	{
	        super.onConfigurationChanged(newConfig);
	        if (newConfig != null)
	        {
	        	// Rebuilds the banner so its adaptive size matches the new width and orientation.
	        	restartAd();
	        }
    	}
    	catch (Throwable e)
    	{
    		
    	}
    }
	protected void restartAd()
	{
		try
		{
			// Read first because hideAd, run here on the UI thread, hides the container at once;
			// the saved value decides whether to show it again.
			boolean showAd = (admobParentView().getVisibility() == View.VISIBLE);
			hideAd();
			if (_adView != null)
			{
				_adView.destroy();
				// Clears the old AdView out of the container before createAddPrv adds the new one.
				admobParentView().removeAllViews();
			}
			// Without this reset createAddPrv would return early and no new banner would be made.
			_adLoaded = false;
			createAdd();
			if (showAd)
			{
				showAd();
			}
		}
		catch (Throwable e)
		{
		}
	}    
	
    /**
     * Callable from any thread; the work is posted to the UI thread.
     */
    public void showAd()
    {
        try
        {
            final Drums self = this;
            self.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    self.showAdPrv();
                }
            });
        }
        catch (Throwable e)
        {
        }
    }

    public void hideAd()
    {
        try
        {
            final Drums self = this;
            self.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    self.hideAdPrv();
                }
            });
        }
        catch (Throwable e)
        {
        }
    }    
    
    
    protected void hideAdPrv()
    {
    	try
    	{
	        if( _adView != null )
	        {
	            // Paused before the container is hidden so a banner that cannot be seen does not
	            // keep running.
	            _adView.pause();
	        }
            admobParentView().setVisibility( View.GONE );
    	}
    	catch (Throwable e)
    	{
    		e.printStackTrace();
    	}
    }

    protected void showAdPrv()
    {
    	try
    	{
	        // Nothing to show before a banner exists, for example after a start with no network.
	        if( _adView == null )
	        {
	            return;
	        }
	        admobParentView().setVisibility( View.VISIBLE );
	        _adView.resume();
    	}
    	catch (Throwable e)
    	{
    		e.printStackTrace();
    	}
    }    

    public void hideSplashUI()
    {
        try
        {
            final Drums self = this;
            self.runOnUiThread(new Runnable()
            {
                public void run()
                {
                    try
                    {
	                	self.hideSplashPrv();
                    }
                    catch (Throwable e)
                    {
                        
                    }
                }
            });
        }
        catch (Throwable e)
        {
        }
    }
    
    
    public SplashView splashView()
    {
        return( (SplashView) findViewById(R.id.splash) );
    }

    
    public void hideSplashPrv()
    {
        try
        {
            // Hides only a visible splash, so repeated calls do no harm.
            if( splashView().getVisibility() == View.VISIBLE )
            {
            	hideSplash();
            }
        }
        catch (Throwable e)
        {
        }
    }

    /**
     * Runs on the timer's background thread, so it goes through hideSplashUI, which posts the view
     * work to the UI thread.
     */
    class TimeHideSplashUI extends TimerTask 
    {
        @Override
        public void run() 
        {
            try
            {
                Drums.this.hideSplashUI();
            }
            catch (Throwable e)
            {
            }
        }
    }

	private void startSplashTimer()
	{
		try
		{
			// Cancelling any earlier timer first means at most one hide is ever pending.
			stopSplashTimer();
			// A daemon timer thread does not keep the process alive; the hide fires once after
			// 4200 ms.
			_timer = new Timer(true);
			TimeHideSplashUI ui = new TimeHideSplashUI();
			_timer.schedule(ui, 4200);
		}
		catch (Throwable e)
		{
			
		}
	}

	private void stopSplashTimer()
	{
		try
		{
			if(_timer != null )
			{
				_timer.cancel();
				// cancel drops the scheduled task and purge clears it from the queue before the
				// reference is released.
				_timer.purge();
				_timer = null;
			}
		}
		catch (Throwable e)
		{
		}
	}
    
    public void hideSplash()
    {
        try
        {
        	SplashView splash = splashView();
            if( splash == null
            ||  splash.getVisibility() != View.VISIBLE )
            {
                return;
            }
            // With the animation, the view stays visible until onAnimationEnd sets it to GONE.
            if(_splashAnimationHide != null)
            {
                splash.startAnimation(_splashAnimationHide);
            }
            else
            {
                splash.setVisibility( View.GONE );
            }
            
        }
        catch (Throwable e)
        {

        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
        try
        {
            if (event.getAction() == KeyEvent.ACTION_DOWN) 
            {
                switch (keyCode) 
                {
                    case KeyEvent.KEYCODE_BACK:
						SplashView splash = splashView();
						if(splash == null) 
						{
							break;
						}
						// Back while the splash is showing only hides the splash and consumes the
						// key; otherwise the key goes to the default handling.
						if(splash.getVisibility() == View.VISIBLE)
                        {
                            hideSplashUI();
                            return(true);
                        }
                        else
                        {
                            break;
                        } 
                }
            }
        }
        catch (Throwable e)
        {
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void initAnimations()
    {
        try
        {
            // AnimationSet(true) shares one interpolator among its children; the listener is set
            // on the set, so onAnimationEnd receives the set itself.
            _splashAnimationHide = new AnimationSet(true);
            Animation animation1 = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            animation1.setDuration(200);
            Animation animation2 = new AlphaAnimation(1.0f, 0.0f);
            animation2.setDuration(300);
            _splashAnimationHide.addAnimation(animation2);
            _splashAnimationHide.setAnimationListener( this );
        }
        catch (Throwable e)
        {
        }
    }

	@Override
	public void onAnimationEnd(Animation animation)
	{
    	try
    	{
	        // Compares by reference so only the splash-hide set, not another animation reported to
	        // this listener, hides the splash.
	        if(  animation != null
	        &&   animation == _splashAnimationHide	)
	        {
	            splashView().setVisibility( View.GONE );
	        }
    	}
    	catch (Throwable e)
    	{
    		
    	}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}

	public void gotoPage()
	{
        try
        {
            // Opens the label's web page; as with the other links, a missing handler is swallowed.
            Uri	uri = Uri.parse("http://music-label.example/");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
        catch (Throwable e)
        {
        }
	}


	protected void hideSystemUIonUI()
	{
		try
		{
			final Drums self = this;
			// Lets callers on other threads hide the system bars, since window changes must run on
			// the UI thread.
			self.runOnUiThread(new Runnable()
			{
				public void run()
				{
					try
					{
						self.hideSystemUI();
					}
					catch (Throwable e)
					{

					}
				}
			});
		}
		catch (Throwable e)
		{
		}
	}

    private void hideSystemUI() {
		try
		{
			Window window = getWindow();
			// Draws behind the system bars, then hides only the status bar; a swipe brings it back
			// for a short time.
			WindowCompat.setDecorFitsSystemWindows(window, false);
			WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
			if (windowInsetsController != null)
			{
				windowInsetsController.hide(WindowInsetsCompat.Type.statusBars());
				windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
			}
			// Asks for a new insets pass so onApplyWindowInsets updates the padding for the
			// changed bars.
			ViewCompat.requestApplyInsets(mainView());
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}


	private void showSystemUI() {
		try
		{
			Window window = getWindow();
			// When a controller is found, the window ends up fitting the system windows again
			// after the bars are shown; otherwise it stays edge-to-edge.
			WindowCompat.setDecorFitsSystemWindows(window,false);
			WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, window.getDecorView());
			if (windowInsetsController != null)
			{
				windowInsetsController.show(WindowInsetsCompat.Type.systemBars());
				WindowCompat.setDecorFitsSystemWindows(window,true);
				windowInsetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_TOUCH);
			}
			ViewCompat.requestApplyInsets(mainView());
		}
		catch (Throwable e)
		{
			e.printStackTrace();
		}
	}

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat windowInsets) {
        try
        {
            boolean showStatusBar = windowInsets.isVisible(WindowInsetsCompat.Type.statusBars());
            // Pad the view so its content stays clear of the system bars
            Insets desiredInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // Pads the main view by the system bar insets so its content is not drawn under
            // visible bars.
            v.setPadding(desiredInsets.left, desiredInsets.top, desiredInsets.right, desiredInsets.bottom);
            // Only asks for a garbage collection on each insets pass; the runtime may ignore it.
            System.gc();
        }
        catch (Throwable e)
        {
        }
        // Returning CONSUMED stops the insets from reaching child views, so only this view is
        // padded.
        return WindowInsetsCompat.CONSUMED;
    }

    public RelativeLayout mainView()
	{
		return( (RelativeLayout) findViewById(R.id.mainview) );
	}

	/**
	 * Static, so it holds no reference to the activity; every callback is empty, so load results
	 * and ad events have no effect here.
	 */
	protected static class MyAdListener extends AdListener
	{
		public MyAdListener()
		{
		}
		@Override
		public void onAdLoaded()
		{
		}
		@Override
		public void onAdFailedToLoad(LoadAdError adError)
		{
		}
		@Override
		public void onAdClosed()
		{
		}
		@Override
		public void onAdClicked()
		{
		}
		@Override
		public void onAdImpression()
		{
		}

		@Override
		public void onAdOpened()
		{
		}
	}
}
