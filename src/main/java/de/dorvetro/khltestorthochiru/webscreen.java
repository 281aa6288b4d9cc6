/*
 * Shows HTML in a WebView in one of two modes chosen by the launching intent: a numbered series of
 * bundled asset pages paged through by horizontal swipes, or a single URL passed in the intent. In
 * page mode the intent supplies the first and last page. showPage builds a fresh WebView for each
 * page and registers this activity as its touch listener. onTouch turns a completed swipe into
 * showNext or showPrevious, which move the shared page counter within 1..sitemax. The options menu
 * opens the table of contents or ends the process.
 */
package de.dorvetro.khltestorthochiru;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;


public class webscreen extends Activity implements View.OnTouchListener{

	    /**
	     * Pointer positions captured at ACTION_DOWN and ACTION_UP; a swipe is measured only
	     * between these two.
	     */
	    private float downX, downY, upX, upY;
		
		private WebSettings wset;
		/**
		 * Current page and last page; pages run from 1 to sitemax, and both are set only in page
		 * mode.
		 */
		public int swipeindicator, sitemax;
		int[] numbers;
		
		public static final String URL = "";
		/**
		 * Minimum horizontal travel, in view pixels, for a touch to count as a swipe.
		 */
		static final int MIN_DISTANCE=100;
			
		
		
		 @Override public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
		 		 setContentView(R.layout.webscreen);
		 	        
		 	    Bundle extras = getIntent().getExtras();
		 	    // The same extra selects the mode: the literal "file" means page mode, and any
		 	    // other value is loaded as a URL.
		 	    String key = extras.getString(URL);
		 	    if ("file".equals(key)) {		 
		 	    	numbers=extras.getIntArray("numbers");
		            // numbers[0] is the page shown first and numbers[1] the last page, so the
		            // array needs at least two entries.
		            swipeindicator=numbers[0]; sitemax=numbers[1];
		        
		 	        showPage(swipeindicator);
		 	    	}
		 	    else
		 	    {	
		 	        String turl = getIntent().getStringExtra(URL);
	        
		 	       Log.i("TAG", "Recipe url = " + turl);
		 	        // In URL mode the WebView gets no touch listener, so swipes do nothing.
		 	        WebView webview = new WebView(this);
		 	        setContentView(webview);
		 	        
		 	        wset = webview.getSettings();
		 	       wset.setBuiltInZoomControls(true);
		 	       wset.setAllowFileAccess(true);
		        
		 	            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		 	        webview.loadUrl(turl);}}  
		
		 @Override public boolean onCreateOptionsMenu(Menu menu) 
		 {    MenuInflater inflater = getMenuInflater();
		      inflater.inflate(R.menu.main_menu, menu);   
		      return true; } 
		      
		 @Override public boolean onOptionsItemSelected(MenuItem item) 
		      {   
		
		        switch (item.getItemId()) {   
		        case R.id.Inhalt:   
		        	Intent intent = new Intent();
		        	 // The table of contents activity is addressed by a class name built from the
		        	 // package name.
		        	 intent.setClassName(getPackageName(), getPackageName() + ".TOC");
		        	 startActivity(intent);
		        	 break;   
		        case R.id.Beenden:   
		        	 // Ends the whole process rather than finishing this activity.
		        	 android.os.Process.killProcess(android.os.Process.myPid());
		            break;} return true;  }    
		
		// Wischfunktionsauswerteteil
		
	      
		 public boolean onTouch(View view, MotionEvent event) {
		        boolean result = true;
		        
		        switch(event.getAction()) {
		        case MotionEvent.ACTION_DOWN: {
		            downX = event.getX();
		            downY = event.getY();
		           
		            break;
		        }
		        case MotionEvent.ACTION_UP: {
		            upX = event.getX();
		            upY = event.getY();
		            
		            // A positive deltaX means the finger moved left. Example: down at x=400 and up
		            // at x=250 gives 150, above 100, so the next page is shown; down at 250 and up
		            // at 400 gives -150, which shows the previous page.
		            float deltaX = downX - upX;
		            float deltaY = downY - upY;
		            
		            // swipe horizontal ?
		            if(Math.abs(deltaX) > MIN_DISTANCE) {

		            	// left or right
		            	if(deltaX < 0) { showPrevious(); break; }
		            	if(deltaX > 0) { showNext();  break; }
		            	
		            	if(Math.abs(deltaY) > MIN_DISTANCE) {
		            		// top or down
		            		break;
		            		}
		            	else { result = false; break;} }
		            else {
		            	   // A horizontal move that is too short returns false, reporting the
		            	   // touch as not handled.
		            	   result = false; break;
		            }
		        }
		      
		        // Other actions, such as moves, go to the activity's own touch handling, and its
		        // result is returned.
		        default: { result = super.onTouchEvent(event);
		        }
		        
		        }
		        return result; 
		    }
		    
		       private void showNext() {
		       
		    	// At the last page the counter stays put and a short notice is shown instead.
		    	if (swipeindicator < sitemax) { 
		    		 
		            // Next View
		    		
		    		swipeindicator++; 
		    		
		    	  	showPage(swipeindicator);
		    	
		    		
		    			}
		    	else {
		    			Toast.makeText(this, "Letzte Seite", Toast.LENGTH_SHORT).show();
		    		 

		    	}
		    }
		       
		       
		    private void showPrevious() { 
		    			
		    		
		    			// Page 1 is the lower bound, matching the upper bound sitemax in showNext.
		    			if (swipeindicator > 1) {  
		    	  
			            // Previous View
		    				swipeindicator--;
			        
		    							    			
			            showPage(swipeindicator);
			            
		    		
		      }
		    			else {
		    					Toast.makeText(this, "Erste Seite", Toast.LENGTH_SHORT).show();
		    					
		    			 	}
		    }
    
		    @SuppressWarnings("deprecation")  public void showPage(int page) {
		    	
		   
				// Pages are numbered asset files; for page 3 this is the "Text/" folder plus
				// the fachtextname string, then "3.xhtml".
				String turl = "file:///android_asset/Text/" + getString(R.string.fachtextname) + page + ".xhtml";
			     // Textstring für die anzuzeigende Datei zusammensetzen
		    
				WebView webview = new WebView(this);
				// Each page gets a new WebView that replaces the previous one as the content view,
				// so the listener must be registered every time.
				webview.setOnTouchListener(this);
			      setContentView(webview);
			        
			        wset = webview.getSettings();
			       wset.setBuiltInZoomControls(true);
			       wset.setAllowFileAccess(true);

		           webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		          
		            webview.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
		            webview.getSettings().setLightTouchEnabled(true);
		            webview.loadUrl(turl);
		            
					}
		    
		    
}
