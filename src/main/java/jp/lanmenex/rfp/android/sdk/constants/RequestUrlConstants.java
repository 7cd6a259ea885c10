/*
 * Creates fresh Uri.Builder instances for the ad, impression, click, conversion and app-config
 * endpoints. Each method sets the scheme, authority and a fixed path and returns the builder
 * unbuilt, so callers can add query parameters before calling build. The DEV flag picks between
 * the production hosts over https and a development host over plain http.
 */
package jp.lanmenex.rfp.android.sdk.constants;

import android.net.Uri;

public class RequestUrlConstants {
    private static String DEVHOST = "172.20.20.10";
    /**
     * Only these builder methods read this flag. While it is false, every builder uses https with
     * its production host. When it is true, each endpoint uses http on DEVHOST with its own port:
     * 5000 ad, 5002 imp, 5003 click, 5004 conv and 5005 appconf.
     */
    private static boolean DEV = false;

    //get ad
    public static Uri.Builder RFPRequestUrlGettingAd() {
        Uri.Builder urlBuilder = new Uri.Builder();
        if (DEV) {
            urlBuilder
                .scheme("http")
                .encodedAuthority(DEVHOST + ":5000");
        } else {
            urlBuilder
                .scheme("https")
                .encodedAuthority("ad.adnetwork.example");
        }
        // Each call returns a new builder, so one caller's added parameters never reach another
        // caller's URL.
        urlBuilder.path("/ad");
        return urlBuilder;
    }

    //imp
    public static Uri.Builder RFPRequestUrlMeasureImp() {
        Uri.Builder urlBuilder = new Uri.Builder();
        if (DEV) {
            urlBuilder
                .scheme("http")
                .encodedAuthority(DEVHOST + ":5002");
        } else {
            urlBuilder
                .scheme("https")
                .encodedAuthority("imp.adnetwork.example");
        }
        urlBuilder.path("/imp");
        return urlBuilder;
    }

    // click
    public static Uri.Builder RFPRequestUrlClickEvent() {
        Uri.Builder urlBuilder = new Uri.Builder();
        if (DEV) {
            urlBuilder
                .scheme("http")
                .encodedAuthority(DEVHOST + ":5003");
        } else {
            urlBuilder
                .scheme("https")
                .encodedAuthority("click.adnetwork.example");
        }
        urlBuilder.path("/click");
        return urlBuilder;
    }

    // conv
    public static Uri.Builder RFPRequestUrlConversion() {
        Uri.Builder urlBuilder = new Uri.Builder();
        if (DEV) {
            urlBuilder
                .scheme("http")
                .encodedAuthority(DEVHOST + ":5004");
        } else {
            urlBuilder
                .scheme("https")
                .encodedAuthority("conv.adnetwork.example");
        }
        urlBuilder.path("/conv");
        return urlBuilder;
    }

    // appconf
    public static Uri.Builder RFPRequestURLAppConfInfo() {
        Uri.Builder urlBuilder = new Uri.Builder();
        if (DEV) {
            urlBuilder
                .scheme("http")
                .encodedAuthority(DEVHOST + ":5005");
        } else {
            urlBuilder
                .scheme("https")
                .encodedAuthority("appconf.adnetwork.example");
        }
        urlBuilder.path("/appconf");
        return urlBuilder;
    }
}
