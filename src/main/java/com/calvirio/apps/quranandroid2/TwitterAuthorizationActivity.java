/*
 * Runs the Twitter OAuth sign-in inside a full-screen WebView and returns the result to the
 * calling activity. onPostCreate fetches a request token on a worker thread and then loads its
 * authorization page. The WebViewClient checks each finished page for the app's callback URL and
 * passes the verifier to auth. auth exchanges the verifier for an access token, saves it in the
 * TWITTER preferences and finishes. Both steps use the Twitter client held by TwitterVariable, so
 * that field must be assigned before this activity starts.
 */
package com.calvirio.apps.quranandroid2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvirio.apps.quran2.R;

import twitter4j.TwitterException;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

public class TwitterAuthorizationActivity extends Activity{
	private WebView webView;
	/**
	 * Set on the worker thread in onPostCreate, then read on the UI thread to get the
	 * authorization URL.
	 */
	private RequestToken requestToken;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window flags and the no-title feature are applied before setContentView, because
		// requestWindowFeature is rejected once content has been set.
		Window window = getWindow();
		window.addFlags(LayoutParams.FLAG_FULLSCREEN);
		window.clearFlags(LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.twitterauthorization);
		webView = (WebView) findViewById(R.id.web);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// One dialog covers both the request-token fetch and every page load in the WebView.
		final ProgressDialog	dialog = new ProgressDialog(this);
		dialog.setTitle("Loading");
		dialog.setMessage("Getting Request Token");
		// If showing the dialog throws, the error is ignored so the token fetch still starts.
		try {
			dialog.show();
		} catch (Exception e) {
		}
		// Getting the request token is a network call, so it runs off the main thread; every view
		// and dialog change is posted back with runOnUiThread.
		new Thread(new Runnable() {

			public void run() {
				try {

					requestToken = TwitterVariable.getInstance().twitter.getOAuthRequestToken();

					runOnUiThread(new Runnable() {

						public void run() {
							webView.loadUrl(requestToken.getAuthorizationURL());
							dialog.setMessage("Load Twitter Page");
							// Every page start shows the dialog again and every finish hides it,
							// so the dialog follows the WebView through each redirect.
							webView.setWebViewClient(new WebViewClient()
							{
								public void onPageStarted (WebView view,
										String url,
										Bitmap favicon){
									super.onPageStarted(view, url, favicon);

									try {
										dialog.show();
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								@Override
								public void onPageFinished(WebView view, String url) {
									super.onPageFinished(view, url);
									System.out.println(url);
									try {
										dialog.dismiss();
									} catch (Exception e) {
										e.printStackTrace();
									}
									// the callback URL carries the verifier as its last parameter
									if(!url.equals("https://api.twitter.com/oauth/authorize") && url.contains(getString(R.string.TWITTER_CALLBACK))) {
										String temp = "oauth_token=";
										int start = url.indexOf(temp)+temp.length();
										int end = url.indexOf("&", start+1);
										temp = "oauth_verifier=";
										// The verifier runs from just after oauth_verifier= to the
										// end of the URL, so
										// ...?oauth_token=abc&oauth_verifier=xyz gives xyz.
										start = url.indexOf(temp)+temp.length();
										end = url.length();
										String oauth_verifier = url.substring(start, end);
										auth(oauth_verifier);
									}
								}

							});
						}
					});


				} catch (TwitterException e) {
					e.printStackTrace();
					// A failure to get the request token ends the activity with RESULT_CANCELED
					// and response "failed".
					runOnUiThread(new Runnable() {

						public void run() {
							dialog.dismiss();
							Intent data = new Intent();
							data.putExtra("response", "failed");
							setResult(RESULT_CANCELED, data);
							finish();
						}
					});

				}
			}
		}).start();
	}
	/**
	 * Exchanges the verifier for an access token on a worker thread, using the same shared Twitter
	 * client that issued the request token. It then saves the token and finishes with
	 * RESULT_FIRST_USER and response "succeeded"; any exception finishes with RESULT_CANCELED and
	 * "failed" instead.
	 */
	public void auth(final String verifier) {
		final ProgressDialog	dialog = new ProgressDialog(this);
		dialog.setTitle("Loading");
		dialog.setMessage("Getting Access Token");
		try {
			dialog.show();
		} catch (Exception e) {
		}
		new Thread(new Runnable() {

			public void run() {
				try {
					AccessToken accessToken = TwitterVariable.getInstance().twitter.getOAuthAccessToken(verifier);
					// Token, secret, user id and screen name go into the private TWITTER
					// preferences under twtoken, twsecret, twuserid and user_name; commit blocks
					// until they are written, here on the worker thread.
					SharedPreferences shared = getSharedPreferences("TWITTER", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = shared.edit();
					editor.putString("twtoken", accessToken.getToken());
					editor.putString("twsecret", accessToken.getTokenSecret());
					editor.putLong("twuserid", accessToken.getUserId());
					editor.putString("user_name", accessToken.getScreenName());
					editor.commit();

					runOnUiThread(new Runnable() {

						public void run() {
							dialog.dismiss();
							Intent data = new Intent();
							data.putExtra("response", "succeeded");
							setResult(RESULT_FIRST_USER, data);
							finish();
						}
					});

				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {

						public void run() {
							dialog.dismiss();
							Intent data = new Intent();
							data.putExtra("response", "failed");
							setResult(RESULT_CANCELED, data);
							finish();
						}
					});
				}
			}
		}).start();
	}



}
