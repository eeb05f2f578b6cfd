/*
 * Opens pages in external apps through ACTION_VIEW intents. fensituan opens any URL. The private
 * helpers either target the Instagram app with a browser fallback, or build a Facebook link that
 * depends on whether the Facebook app is installed and on its version code.
 */
package com.elbero.slws.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.elbero.slws.WSHHandler;

public class FacebookUtil {
    public static void fensituan(Activity activity, String url) {
        Uri webpage = Uri.parse(url);

        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        // startActivity throws ActivityNotFoundException when no app can handle the URI, and
        // nothing here catches it.
        activity.startActivity(intent);

    }
    private static void fensituanInstagram(){
        Uri uri = Uri.parse("http://instagram.com/_u/" + "sample.user.1");

        Intent i = new Intent(Intent.ACTION_VIEW, uri);

        // Setting the package limits the intent to the Instagram app. If that app is absent,
        // startActivity throws and the catch opens the web profile instead. Both attempts use the
        // activity held by WSHHandler, not a passed one.
        i.setPackage("com.instagram.android");

        try {
            WSHHandler.getInstance().getApp().GetActivity().startActivity(i);
        } catch (Exception e) {
            WSHHandler.getInstance().getApp().GetActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://instagram.com/" + "sample.user.1")));
        }
    }

    private static void fensituanFacebook(Activity activity, String pageId, String PageURL){
        Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
        // The resulting URI depends on the installed Facebook app, so the same arguments can open
        // different targets on different devices.
        String facebookUrl = getFacebookPageURL(activity, pageId, PageURL);
        facebookIntent.setData(Uri.parse(facebookUrl));
        activity.startActivity(facebookIntent);

    }

    private static String getFacebookPageURL(Activity activity, String pageId, String PageURL) {
        String facebookUrl = PageURL;
        PackageManager packageManager = activity.getPackageManager();
        try {
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                facebookUrl = "fb://facewebmodal/f?href=" + PageURL;
            } else { //older versions of fb app
                facebookUrl = "fb://page/" + pageId;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Facebook app not installed: keep the web URL
        }
        return facebookUrl;
    }
}
