/*
 * Loads exercise thumbnails into ImageViews, moves the current user's avatar and body photos to
 * and from Firebase Storage, converts between Bitmaps and bytes, draws a shareable workout summary
 * bitmap, and starts gallery or camera pickers behind a storage and camera permission check. The
 * storage methods build object paths from User.getCurrent().getId(), so a current user must exist
 * before any of them is called. They report back only through the Callback and CallbackUrl
 * listeners, asynchronously. The picker methods return their results to the calling Activity's
 * onActivityResult or onRequestPermissionsResult, matched by the request-code constants declared
 * here.
 */
package com.gartanix.Utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.OnProgressListener;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.gartanix.BuildConfig;
import com.gartanix.Models.Daily;
import com.gartanix.Models.Exercise;
import com.gartanix.Models.User;
import com.gartanix.R;
import com.pranavpandey.android.dynamic.utils.DynamicUnitUtils;

import java.io.ByteArrayOutputStream;

public class IImage {

    /**
     * Request codes handed to startActivityForResult and requestPermissions; the receiving
     * Activity must compare against these same values to tell camera, gallery and permission
     * results apart.
     */
    public final static int MY_CAMERA_PERMISSION_CODE = 100;
    public static final int CAMERA_REQUEST = 1888;
    public static final int PERMISSION_REQUEST_CODE = 200;
    public static int REQUEST = 10001;
    public static int GALLERY_REQUEST_CODE = 37860;

    /**
     * Shows the large muscle-group drawable with equal padding on all four sides and no remote
     * image. It clears any click listener so a recycled view cannot still open an earlier
     * exercise's image dialog.
     */
    public static void imageExerciseBig(int idExercise, boolean user, ImageView imageView, boolean alt) {
        Exercise exerciseUser = user ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        imageView.setPadding((int) IString.getPX(imageView.getContext(), R.dimen.padding_10xlg), (int) IString.getPX(imageView.getContext(), R.dimen.padding_10xlg), (int) IString.getPX(imageView.getContext(), R.dimen.padding_10xlg), (int) IString.getPX(imageView.getContext(), R.dimen.padding_10xlg));
        imageView.setImageResource(Exercise.getMuscleGroupImg(imageView.getContext(), exerciseUser.getMuscleGroup(), alt));
        imageView.setOnClickListener(null);
    }

    /**
     * App exercises get a 40sdp circular remote image that starts dimmed and becomes clickable
     * once loaded. User exercises get only the static muscle-group drawable at the same size and
     * no click action.
     */
    public static void imageExercise(int idExercise, boolean user, ImageView imageView, boolean alt) {
        Exercise exerciseUser = user ? Exercise.getExerciseUser(idExercise) : Exercise.getExerciseApp(idExercise);
        if (!user) {
            // Starts at 30% opacity so the placeholder looks faded until the real image arrives;
            // both listener outcomes bring it back to full opacity.
            imageView.setAlpha(.3f);
            imageView.getLayoutParams().height = (int) IString.getPX(imageView.getContext(), R.dimen._40sdp);
            imageView.getLayoutParams().width = (int) IString.getPX(imageView.getContext(), R.dimen._40sdp);
            imageView.requestLayout();
            Exercise exercise = exerciseUser;
            // DiskCacheStrategy.DATA caches the downloaded source bytes, and the muscle-group
            // drawable shows until the load finishes or fails.
            Glide.with(imageView.getContext()).load(exerciseUser.getUrlImage()).diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(Exercise.getMuscleGroupImg(imageView.getContext(), exerciseUser.getMuscleGroup(), alt)).apply(RequestOptions.circleCropTransform()).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    imageView.setAlpha(1f);
                    // Returning false leaves Glide's default failure handling in place; the only
                    // extra step is restoring full opacity.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Fades to full opacity over 300 ms and attaches the click handler only after
                    // the fade ends, so the preview dialog cannot open on a half-loaded image.
                    imageView.animate().setDuration(300).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            try {
                                imageView.setClickable(true);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogCustom.showImage(idExercise, user, v.getContext(), exercise.usedImageUploaded());
                                    }
                                });
                            } catch (Exception ignored) {
                            }
                        }
                    }).alpha(1f).start();
                    // Returning false lets Glide put the drawable into the ImageView itself.
                    return false;
                }
            }).into(imageView);
        } else {
            // A null user exercise leaves the view unchanged, including its size and any earlier
            // listener.
            if (exerciseUser != null) {
                imageView.getLayoutParams().height = (int) IString.getPX(imageView.getContext(), R.dimen._40sdp);
                imageView.getLayoutParams().width = (int) IString.getPX(imageView.getContext(), R.dimen._40sdp);
                imageView.requestLayout();
                imageView.setImageResource(Exercise.getMuscleGroupImg(imageView.getContext(), exerciseUser.getMuscleGroup(), alt));
                imageView.setOnClickListener(null);
            }
        }
    }

    /**
     * Non-null bytes are uploaded to imgAvatar/<user id>, replacing any object there. A null array
     * deletes that object instead. Both branches end in callback.success() or callback.fail(), and
     * progress() fires only during an upload.
     */
    public static void initUploadImageUser(byte[] imgOriginal, Callback callback) {
        StorageReference storageRef = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com/").getReference();
        if (imgOriginal != null) {
            // Subir imagen original
            UploadTask uploadTask = storageRef.child("imgAvatar/" + User.getCurrent().getId()).putBytes(imgOriginal);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "addOnSuccessListener");
                    callback.success();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "addOnFailureListener");
                    callback.fail();
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {
                    // Percentage of bytes sent so far; for example, 512 of 2048 bytes gives 100.0
                    // * 512 / 2048 = 25.0. The 100.0 literal makes the division floating-point
                    // rather than integer.
                    float mProgess = (float) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "Progress = " + mProgess);
                    callback.progress(mProgess);
                }
            });
        } else {
            StorageReference desertRef = storageRef.child("imgAvatar/" + User.getCurrent().getId());
            desertRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    callback.success();
                }
            }).addOnFailureListener(new OnFailureListener() {
                // On delete failure the callback's fail is called.
                @Override
                public void onFailure(@NonNull Exception exception) {
                    callback.fail();
                }
            });
        }
    }

    /**
     * Same upload-or-delete flow as initUploadImageUser, but the object is imgBody/<user
     * id>_<tag>. For example, user id u1 and tag front give imgBody/u1_front, so each tag is a
     * separate photo slot for the same user.
     */
    public static void initUploadImageBody(byte[] imgOriginal, String tag, Callback callback) {
        final StorageReference storageRef = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com/").getReference();
        if (imgOriginal != null) {
            // Subir imagen original
            UploadTask uploadTask = storageRef.child("imgBody/" + User.getCurrent().getId() + "_" + tag).putBytes(imgOriginal);
            uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "addOnSuccessListener");
                    callback.success();
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception exception) {
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "addOnFailureListener");
                    callback.fail();
                }
            }).addOnProgressListener(new OnProgressListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onProgress(@NonNull UploadTask.TaskSnapshot taskSnapshot) {
                    float mProgess = (float) (100.0 * taskSnapshot.getBytesTransferred() / taskSnapshot.getTotalByteCount());
                    if (BuildConfig.DEBUG)
                        Log.d("TEST", "Progress = " + mProgess);
                    callback.progress(mProgess);
                }
            });
        } else {
            // Null bytes delete this tag's object, so clearing one tag leaves the user's other
            // tags untouched.
            StorageReference desertRef = storageRef.child("imgBody/" + User.getCurrent().getId() + "_" + tag);
            desertRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    callback.success();
                }
            })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception exception) {
                            // Notifies the callback and logs the failure.
                            callback.fail();
                            Log.d("TEST-H", exception.getMessage());
                        }
                    });
        }
    }

    /**
     * Deletes imgBody/<user id>_<tag>. Both success and failure reach the callback.
     */
    public static void initDeleteImageBody(String tag, Callback callback) {
        final StorageReference storageRef = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com/").getReference();
        StorageReference desertRef = storageRef.child("imgBody/" + User.getCurrent().getId() + "_" + tag);
        desertRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                callback.success();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                callback.fail();
            }
        });
    }

    /**
     * Resolves the download URL of imgBody/<user id>_<tag>. Failure is also reported through
     * success(), with null, so callers must treat a null url as no image, whether the object is
     * missing or the lookup failed.
     */
    public static void getImageBody(String tag, final CallbackUrl callback) {
        StorageReference storageRef = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com/").getReference();
        storageRef.child("imgBody/" + User.getCurrent().getId() + "_" + tag).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                callback.success(uri + "");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                callback.success(null);
            }
        });
    }

    /**
     * Resolves the avatar's download URL. As in getImageBody, any failure comes back as
     * success(null) rather than through a separate error path.
     */
    public static void getImageUser(final CallbackUrl callback) {
        StorageReference storageRef = FirebaseStorage.getInstance("gs://YOUR_PROJECT_ID.appspot.com/").getReference();
        storageRef.child("imgAvatar/" + User.getCurrent().getId()).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                callback.success(uri + "");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                callback.success(null);
            }
        });
    }

    /**
     * The view must currently hold a BitmapDrawable. A vector, color or Glide-wrapped drawable
     * makes the cast throw.
     */
    public static Bitmap getImageBitmap(ImageView imageView) {
        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
        return drawable.getBitmap();
    }

    /**
     * Encodes as PNG, which is lossless, so the quality argument of 100 has no effect. A null
     * bitmap yields null, which initUploadImage* treats as a request to delete.
     */
    public static byte[] toArrayByte(Bitmap bitmap) {
        if (bitmap == null)
            return null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Returns null when the bytes are not a decodable image; the array itself must not be null.
     */
    public static Bitmap byteToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Draws a 1000x1650 white summary card from top to bottom. It holds the workout title and
     * date, the front and back body images, two 200-pixel stat boxes (duration and total weight,
     * then exercises done and average time) split by a vertical line, and a footer line. Every
     * coordinate is offset by the initial translate(50, 50).
     */
    public static Bitmap createImageWorkout(Context context, Daily daily) {
        int h = 1650;
        int w = 1000;

        String unit = User.getCurrent().getUnitWeight().toLowerCase();
        // The body images each get 30% of the width, 300 px. originXBack centres both images plus
        // a 100 px gap: (1000 - (300 + 300 + 100)) / 2 = 150.
        int wDed = (int) (0.3f * w);

        int wBack = wDed;
        int hBack = 800;
        int hBackPadding = 20;
        int wFront = wDed;
        int hFront = 800;
        int originXBack = (w - (wBack + wFront + 100)) / 2;
        float padding_text = 30;
        String div = "www.fitapp.example/app";
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Shifts the origin to (50, 50), so x = -50 below is the bitmap's left edge and fixed y
        // values land 50 px lower on the bitmap.
        canvas.translate(50, 50);

        // TITLE
        canvas.save();
        Paint text_Paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Typeface typeface = ResourcesCompat.getFont(context, R.font.rubik_medium);
        text_Paint.setTypeface(typeface);
        text_Paint.setColor(Color.BLACK);
        text_Paint.setTextSize((float) (0.06 * w));
        TextPaint mTextPaint = new TextPaint();
        mTextPaint.set(text_Paint);
        // Wraps the upper-cased title to canvas width minus 100, that is 900 px, which with the 50
        // px shift leaves a 50 px right margin. Its height sets where every element below it goes.
        StaticLayout mTextLayout = new StaticLayout(daily.getWorkout().getName().toUpperCase(), mTextPaint, canvas.getWidth() - 100, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        mTextLayout.draw(canvas);
        canvas.restore();
        canvas.translate(0, 0);

        //DATE
        canvas.save();
        Paint text_date = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular);
        text_date.setTypeface(typeface);
        text_date.setTextSize((float) (0.04 * w));
        text_date.setColor(ContextCompat.getColor(context, R.color.gray_2));
        // The date baseline sits 30 px below the wrapped title, so a multi-line title pushes the
        // date down instead of overlapping it.
        canvas.drawText(IDate.getStringFull(daily.getDateBegin()), 0, mTextLayout.getHeight() + padding_text, text_date);
        canvas.restore();

        // ITEMS
        int y = mTextLayout.getHeight() + (int) (0.05 * w) + (int) (0.04 * w);
        Exercise.DataBody body = daily.generateDataBody(context);
        // Both body images are drawn only when both exist; otherwise the 800 px slot stays blank
        // but is still reserved by the y step below.
        if (body.dataFront != null && body.dataBack != null) {
            // Left slot: x from 150 - 50 = 100 to 150 + 300 - 20 - 50 = 380. The right slot runs
            // from 500 to 800. Both are 800 px tall, and each bitmap is scaled to fit its rect.
            Rect rectB = new Rect(originXBack - 50, y, originXBack + wBack - hBackPadding - 50, y + hBack);
            Bitmap img = body.dataFront;
            canvas.drawBitmap(img, null, rectB, new Paint(Paint.FILTER_BITMAP_FLAG));
            Rect rectF = new Rect(originXBack + wBack + 100 - 50, y, originXBack + wBack + 100 + wFront - 50, y + hFront);
            canvas.drawBitmap(body.dataBack, null, rectF, new Paint(Paint.FILTER_BITMAP_FLAG));
        }

        //BOX 1
        y = y + hBack + 50;
        Paint paintBox1_fill = new Paint();
        Paint paint_linea = new Paint();
        // Runs from x = -50 to 1000, that is from the bitmap's left edge past its right edge, so
        // the box spans the full card width.
        RectF rect = new RectF(-50, y, w, y + 200); // Rect
        paintBox1_fill.setStyle(Paint.Style.FILL);
        paintBox1_fill.setColor(Color.WHITE);
        paint_linea.setStyle(Paint.Style.STROKE);
        paint_linea.setColor(ContextCompat.getColor(context, R.color.gray));
        paint_linea.setStrokeWidth(10);
        canvas.drawRect(rect, paint_linea);
        // The white fill is drawn after the 10 px stroke and covers its inner half, leaving a thin
        // grey border on the visible edges.
        canvas.drawRect(rect, paintBox1_fill);

        //BOX 1 - ITEM MIDDLE = time icon
        Drawable time = ContextCompat.getDrawable(context, R.drawable.ic_time_p);
        // Icons in each box are vertically centred on y + 100. The middle column starts at x = 545
        // and the left column at x = 50.
        time.setBounds(545, y + 100 - 30, 600, y + 100 + 25);
        time.draw(canvas);

        //BOX 1 - ITEM MIDDLE = time label
        Paint paint = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_light);
        paint.setTypeface(typeface);
        paint.setTextSize(30);
        paint.setColor(ContextCompat.getColor(context, R.color.black));
        // Labels sit 35 px below the y + 100 value baseline, so the 55 px value text reads above
        // its 30 px caption.
        canvas.drawText(context.getString(R.string.time), 545 + 75, (y + 100) + 35, paint);

        //BOX 1 - ITEM MIDDLE = workout duration
        Paint paint1 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular);
        paint1.setTypeface(typeface);
        paint1.setTextSize(55);
        paint1.setColor(ContextCompat.getColor(context, R.color.black));
        // Duration in seconds for getHourFormatt. It is getDuration() times 60 when the workout
        // has no timestamps, otherwise end minus begin in milliseconds divided by 1000. For
        // example, a 5,400,000 ms session gives 5400. The 60L keeps the multiplication in long.
        canvas.drawText("" + (IString.getHourFormatt((daily.isWithoutTime()) ? (daily.getDuration() * 60L) : (daily.getDateEnd().getTime() - daily.getDateBegin().getTime()) / 1000)), 545 + 75, y + 100, paint1);

        //BOX 1 - ITEM LEFT = tonnage icon
        Drawable progres = ContextCompat.getDrawable(context, R.drawable.ic_tonnage_lifted);
        progres.setBounds(50, y + 100 - 30, 100, y + 100 + 30);
        progres.draw(canvas);

        //BOX 1 - ITEM LEFT = total weight label
        Paint paint2 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_light);
        paint2.setTypeface(typeface);
        paint2.setTextSize(30);
        paint2.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawText(context.getString(R.string.sum_weight), 120, y + 100 + 35, paint2);

        //BOX 1 - ITEM LEFT = total weight
        Paint paint3 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular);
        paint3.setTypeface(typeface);
        paint3.setTextSize(55);
        paint3.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawText(daily.getWeight() + " " + unit, 120, y + 100, paint3);

        //BOX 2
        y = y + 200; //PADDING_BOX
        Paint paintBox2_fill = new Paint();
        Paint paint_linea_2 = new Paint();
        RectF rect_2 = new RectF(-50, y, w, y + 200); // Rect
        paintBox2_fill.setStyle(Paint.Style.FILL);
        paintBox2_fill.setColor(Color.WHITE);
        paint_linea_2.setStyle(Paint.Style.STROKE);
        paint_linea_2.setColor(ContextCompat.getColor(context, R.color.gray));
        paint_linea_2.setStrokeWidth(10); // Grosor de la linea
        canvas.drawRect(rect_2, paint_linea_2);
        canvas.drawRect(rect_2, paintBox2_fill);

        //BOX 2 - MIDDLE = checkmark icon
        Drawable check = ContextCompat.getDrawable(context, R.drawable.ic_checkmark);
        check.setBounds(545, y + 100 - 30, 600, y + 100 + 15);
        check.draw(canvas);

        //BOX 2 - MIDDLE = exercises completed label
        Paint paint6 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_light);
        paint6.setTypeface(typeface);
        paint6.setTextSize(30);
        paint6.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawText(context.getString(R.string.exercises_complete), 545 + 75, (y + 100) + 35, paint6);

        //BOX 2 - MIDDLE = exercises completed
        Paint paint7 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular);
        paint7.setTypeface(typeface);
        paint7.setTextSize(55);
        paint7.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawText(daily.getExerciseDone(), 545 + 75, y + 100, paint7);

        //BOX 2 - ITEM LEFT = timer icon
        Drawable timer = ContextCompat.getDrawable(context, R.drawable.ic_timer);
        timer.setBounds(50, y + 100 - 30, 100, y + 100 + 30);
        timer.draw(canvas);

        //BOX 2 - ITEM LEFT = average time label
        Paint paint8 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_light);
        paint8.setTypeface(typeface);
        paint8.setTextSize(30);
        paint8.setColor(ContextCompat.getColor(context, R.color.black));
        canvas.drawText(context.getString(R.string.average_time), 120, y + 100 + 35, paint8);

        //BOX 2 - ITEM LEFT = average time
        Paint paint9 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_regular);
        paint9.setTypeface(typeface);
        paint9.setTextSize(55);
        paint9.setColor(ContextCompat.getColor(context, R.color.black));
        // The workout's average time is truncated to long before formatting, dropping any
        // fractional part.
        canvas.drawText("" + IString.getHourFormatt((long) Daily.Data._Workout.getAVGTime(daily.getWorkout().getIdWorkout())), 120, y + 100, paint9);

        //LINE 1
        Paint line_h1 = new Paint();
        // A 5 px grey bar at x = 450, running from the top of box 1 (y - 200) to the bottom of box
        // 2 (y + 200), separating the left and middle columns of both boxes.
        RectF rect_h1 = new RectF(450, y - 200, 455, y + 200); // Rect
        line_h1.setColor(ContextCompat.getColor(context, R.color.gray));
        canvas.drawRect(rect_h1, line_h1);

        //TEXTO FINAL
        Paint paint10 = new Paint();
        typeface = ResourcesCompat.getFont(context, R.font.rubik_bold);
        paint10.setTypeface(typeface);
        paint10.setTextSize((float) (0.04 * w));
        paint10.setColor(ContextCompat.getColor(context, R.color.colorBlue1));
        // The footer baseline is fixed at 1560, which is 1610 after the shift, inside the 1650 px
        // height however tall the title was.
        canvas.drawText(div, 200, 1560, paint10);
        return bitmap;
    }

    /**
     * Positive w and h are treated as dp, converted to pixels and measured EXACTLY. Otherwise the
     * view's existing measured size is used, so it must already have been measured, because
     * createBitmap rejects a zero width or height.
     */
    public static Bitmap createBitmapFromView(View view, int w, int h) {
        if (w > 0 && h > 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DynamicUnitUtils.convertDpToPixels(w), View.MeasureSpec.EXACTLY);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(DynamicUnitUtils.convertDpToPixels(h), View.MeasureSpec.EXACTLY);
            view.measure(widthMeasureSpec, heightMeasureSpec);
        }

        // Layout must come after measure so that children have positions before draw() renders
        // them into the bitmap.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * checkPermission is true only when storage read, storage write and camera are all denied. In
     * that case the storage permission request starts; if any of the three is granted, the gallery
     * opens at once.
     */
    public static void selectPhoto(final Activity context) {
        if (!checkPermission(context)) {
            goToGallery(context);
        } else {
            if (checkPermission(context)) {
                requestPermissionAndContinue(context);
            } else {
                goToGallery(context);
            }
        }
    }

    /**
     * Same permission gate as selectPhoto, but when allowed it launches the camera with
     * CAMERA_REQUEST. Without EXTRA_OUTPUT, the camera app returns only a small thumbnail in the
     * result Intent's "data" extra.
     */
    public static void selectTakePhoto(final Activity context) {
        if (!checkPermission(context)) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            context.startActivityForResult(cameraIntent, CAMERA_REQUEST);
        } else {
            if (checkPermission(context)) {
                requestPermissionAndContinue(context);
            } else {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                context.startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
    }

    public static void goToGallery(Activity context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        context.startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    /**
     * Uses &&, so the result is true only when none of the three permissions is granted; granting
     * any one makes it false.
     */
    private static boolean checkPermission(Activity context) {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED);
    }

    /**
     * When both storage permissions are denied, it asks for them, first showing a rationale dialog
     * if Android says a rationale is due for both. The grant result goes to the Activity's
     * onRequestPermissionsResult with PERMISSION_REQUEST_CODE; nothing here opens the gallery
     * after a grant. If either storage permission is already held, it opens the gallery directly.
     */
    private static void requestPermissionAndContinue(final Activity context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && ActivityCompat.shouldShowRequestPermissionRationale(context, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
                alertBuilder.setCancelable(true);
                alertBuilder.setTitle("Permiso necesario");
                alertBuilder.setMessage("Es necesario el permiso de almacenamiento para continuar.");
                // Requests the permissions only from the positive button; cancelling the dialog
                // requests nothing.
                alertBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                    }
                });
                AlertDialog alert = alertBuilder.create();
                alert.show();
                Log.e("", "permission denied, show dialog");
            } else {
                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
            }

        } else {
            goToGallery(context);
        }
    }

    /**
     * Listener for initUploadImage* and initDeleteImageBody. Each operation ends in exactly one
     * call to success() or fail(). progress() receives a 0 to 100 percentage during uploads only.
     */
    public interface Callback {
        void success();

        void fail();

        void progress(float mProgess);
    }

    /**
     * Receives a download URL string, or null when the lookup failed.
     */
    public interface CallbackUrl {
        void success(String url);
    }
}
