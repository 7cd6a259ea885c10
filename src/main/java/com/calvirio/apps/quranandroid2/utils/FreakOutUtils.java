/*
 * Wraps an ad SDK. The constructor initializes AppDavis with the media id, and getAds starts a
 * GetAdsTask that builds a request URL, performs an HTTP GET and parses the body into ad models on
 * a background thread. On the UI thread, a non-empty result goes to the listener. Impressions are
 * sent through ImpTask and clicks are recorded in the per-instance AppInstallationMonitor. The
 * sequence counter is shared by every request from one instance.
 */
package com.calvirio.apps.quranandroid2.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.fenvinor.android.sdk.AppDavis;
import com.fenvinor.android.sdk.http.ImpTask;
import com.fenvinor.android.sdk.model.ADVSClickURLInfoModel;
import com.fenvinor.android.sdk.model.IconInfoModelImpl;
import com.fenvinor.android.sdk.util.AppInstallationMonitor;
import com.fenvinor.android.sdk.util.UrlBuilder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class FreakOutUtils {
    FreakoutListener listener = null;
    public final static String tag = "FreakOutUtils";
    /**
     * Starts at 100, so the first ad request sends 101.
     */
    public int sequence = 100;
    private String mediaId;
    private String adsSpotId;
    Context context;
    AppInstallationMonitor monitor = new AppInstallationMonitor();
    
    public FreakOutUtils(Context context, String mediaId, String adsSpotId, FreakoutListener listener){
        this.mediaId = mediaId;
        this.adsSpotId = adsSpotId;
        this.listener = listener;
        this.context = context;
        
        // The SDK is initialized again each time an instance is constructed.
        AppDavis.init(context, this.mediaId);
    }
    
    /**
     * Returns at once; the ads arrive only through the listener, and never on failure or an empty
     * result.
     */
    public void getAds(int count) {
        new GetAdsTask().execute(count);
    }
    
    public void sendImpression(Context context, ADVSClickURLInfoModel listItem){
        new ImpTask(context).execute(listItem);
    }
    
    public void sendClick(Context context, ADVSClickURLInfoModel listItem){
        monitor.addMonitorAppClickInfo(context, listItem);
    }
    
    /**
     * Takes the ad count as its single argument and returns the parsed list, or null when anything
     * fails.
     */
    class GetAdsTask extends AsyncTask<Integer, Void, List<ADVSClickURLInfoModel>> {
        @Override
        protected List<ADVSClickURLInfoModel> doInBackground(Integer... length) { 
           List<ADVSClickURLInfoModel> listItem = null;
           try {
              
              // The exclusion list holds the ids 0 through count-1; for example, a count of 3
              // gives [0, 1, 2].
              List<Integer> listExcludeAppIds = new ArrayList<Integer>();
              for(int xx=0; xx<length[0]; xx++){
                  listExcludeAppIds.add(xx);
              }
              
              // The counter is bumped before the URL is built, so each request carries a new
              // sequence number.
              sequence++;//update sequence-number for each adlist call
              String strUrl = UrlBuilder.adInstreamUrl(context, adsSpotId, length[0], listExcludeAppIds, sequence);
              
              boolean isSuccess = false;

              URL url = new URL(strUrl);
              HttpURLConnection conn = (HttpURLConnection) url.openConnection();
              conn.setRequestMethod("GET");
              conn.connect();
              TWSLog.warn(tag, "Response Code: " + conn.getResponseCode());

              if (HttpURLConnection.HTTP_OK == conn.getResponseCode()) {
                  //Server response code 200: success
                  isSuccess = true;                  
              }
              
              InputStream in;
              // A non-200 body is read only so it can be logged; it is never parsed.
              if(isSuccess){
                  in = new BufferedInputStream(conn.getInputStream());   
              } else {
                  //any other response code: read the error stream
                  in = new BufferedInputStream(conn.getErrorStream());
              }
              
              String response = IOUtils.toString(in, "UTF-8"); //Read the data from the InputStream
              in.close();
              conn.disconnect();
              TWSLog.warn(tag, isSuccess+" == RESPONSE : "+response);
              
              // listItem stays null unless the status was 200.
              if(isSuccess){
                  listItem = IconInfoModelImpl.parseJson(response); 
              }     
              
           } catch (MalformedURLException e1) {
              e1.printStackTrace();
           } catch (IOException e) {
              e.printStackTrace();
           } catch (Exception e) {
              e.printStackTrace();
           }
           // Every exception is caught and printed, so the caller sees only a null result.
           return listItem;
         }
      @Override
      protected void onPostExecute(List<ADVSClickURLInfoModel> listItem) {
          // Runs on the UI thread. A null or empty list, or a missing listener, means no callback
          // is made.
          if(listItem != null && listItem.size() > 0)
              if(listener != null){
                  listener.onAdsLoaded(listItem);
              }
      }
     }
}
