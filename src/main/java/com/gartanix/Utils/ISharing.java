/*
 * Shares a bitmap through the system share chooser. The image is saved to the device media store,
 * and its content URI goes on a send intent together with the category text. When Instagram is
 * installed and enabled, an Instagram story intent is offered as an extra chooser option. On
 * Android M and later, sharing runs only if write-external-storage permission is already granted;
 * otherwise the permission is requested and nothing is shared on that call.
 */
package com.gartanix.Utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.gartanix.R;

import java.util.ArrayList;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ISharing {
    /**
     * Request code passed to requestPermissions, which the activity can match in its permission
     * result callback before trying to share again.
     */
    public static final int PERMISSION_REQUEST_CODE = 6541;
    public static void SharingToSocialMedia(Activity activity, Bitmap bitmap, String benchmarkTitle,
                                            String category) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermission(activity)) {
                initShare(activity,bitmap, benchmarkTitle, category);
            } else {
                requestPermission(activity);
            }
        } else {
            initShare(activity,bitmap, benchmarkTitle, category);
        }

    }
    private static void initShare(Activity activity, Bitmap bitmap, String benchmarkTitle,
                           String category) {
        ArrayList<Intent> otherShareIntents = new ArrayList<Intent>();

        // insertImage stores the bitmap with benchmarkTitle as its title and returns the new
        // item's URI as a string.
        String pathofBmp = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap,
                benchmarkTitle, null);
        Uri uri = Uri.parse(pathofBmp);


        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, category);
        if(isPackageInstalled("com.instagram.android", activity.getPackageManager())) {
            if (isPackageInstalled("com.instagram.android", activity.getPackageManager())) {
                Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
                intent.setDataAndType(uri, "jpg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setPackage("com.instagram.android");
                otherShareIntents.add(intent);
            }

            // Grants Instagram read access to the image URI so the story intent can open it.
            activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        Intent chooserIntent = Intent.createChooser(shareIntent, activity.getString(R.string.share));
        // EXTRA_INITIAL_INTENTS places the collected intents at the front of the chooser list; the
        // list stays empty when Instagram is absent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherShareIntents);
        activity.startActivity(chooserIntent);

    }
    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            ApplicationInfo ai = packageManager.getApplicationInfo(packagename, 0);
            // An app that is installed but disabled counts as not installed.
            return ai.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    private static  boolean checkPermission(Activity activity) {
        int result = ContextCompat.checkSelfPermission(activity, WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    private static void requestPermission(Activity activity){
        // When the user has refused before, only a toast is shown and no new request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, WRITE_EXTERNAL_STORAGE)) {
            Toast.makeText(activity,"Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();
        } else {
            ActivityCompat.requestPermissions(activity,new String[]{WRITE_EXTERNAL_STORAGE},PERMISSION_REQUEST_CODE);
        }
    }
}
