/*
 * A Dialog that inflates the popup layout when created and loads a fixed web page into its WebView
 * with JavaScript on. Setup errors are printed rather than thrown.
 */
package com.velmevel.drums;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

public class PopupDlg extends Dialog {
	
	public PopupDlg(Context c)
    {
        super(c);
    }
	
	public WebView webView()
    { return (WebView) findViewById(R.id.popupweb); }
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        try
        {
        	setContentView(R.layout.popup);
        	
        	final WebView w = webView();
        	
            w.getSettings().setJavaScriptEnabled(true); 
            w.loadUrl("https://apps.example/newapps/popup.html"); 
        }
        catch(Throwable t)
        {
        	t.printStackTrace();
        }
    }

}
