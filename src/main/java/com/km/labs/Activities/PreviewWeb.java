/*
 * Shows one app's web link inside a WebView. onCreate reads the app stored under the APP_PREVIEW
 * shared key, may switch to full-screen landscape, loads the link, and sets up JavaScript, storage
 * and the WebView clients. Each finished page load schedules layoutToImage, which samples the
 * rendered page to tint the status bar. Back presses step through the WebView history before
 * leaving for ProductsList.
 */
package com.km.labs.Activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.km.labs.Models.AppsModel;
import com.km.labs.R;

import java.io.ByteArrayOutputStream;

public class PreviewWeb extends MainActivity
{
	WebView webpage;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_previewweb);

		getWindow().setNavigationBarColor(getResources().getColor(R.color.White));
		getWindow().setStatusBarColor(getResources().getColor(R.color.White));

		webpage = findViewById(R.id.webpage);

		// Falls back to an empty JSON object when no preview app has been stored.
		AppsModel app_toview =  stringToApp(getShared("APP_PREVIEW","{}"));

		//these apps are viewed full screen in landscape
		if(app_toview.getName().equals("Labs Electricity") || app_toview.getName().equals("Wildlife Species"))
		{
			hideSystemUI();
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		webpage.loadUrl(app_toview.getLink());
		WebSettings webSettings = webpage.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportMultipleWindows(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
		webSettings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
		webpage.setWebChromeClient(new WebChromeClient()
		{
			public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater)
			{
				// Grants 5 MB (5 * 1024 * 1024 = 5,242,880 bytes), whatever size the page asked
				// for.
				quotaUpdater.updateQuota(5 * 1024 * 1024);
			}
		});
		webpage.setWebViewClient(new WebViewClient()
		{

			@Override
			public void onPageFinished(WebView view, String url)
			{
				// Waits 500 ms after the load finishes before sampling the page.
				new Handler().postDelayed(() -> layoutToImage(view), 500);
			}

			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				return false;
			}
		});

		webpage.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				// Cancelling the result and returning true marks the alert as handled, so the
				// message appears only as a toast and no dialog is shown.
				sendToast(message);
				result.cancel();

				return true;
			}
		});
	}

	/**
	 * Reads the pixel at (10, 10) from the view's drawing cache. Any failure, such as a null cache
	 * or a bitmap too small for that point, is swallowed and leaves the status bar white.
	 */
	public void layoutToImage(View v) {
		try {
			v.setDrawingCacheEnabled(true);
			v.buildDrawingCache();
			Bitmap b = v.getDrawingCache();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int color = b.getPixel(10, 10);

			getWindow().setStatusBarColor(color);
		} catch (Exception e) {
		}
	}


	@Override
	public void onBackPressed()
	{
		if(webpage.canGoBack())
		{
			webpage.goBack();
		}
		else
		{
			startActivityFade(ProductsList.class);
		}
	}
}
