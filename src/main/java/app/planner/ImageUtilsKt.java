/*
 * Copies an image from a content Uri into a JPEG file in a given directory, shrinking it by a
 * power-of-two sample size and rotating it by its EXIF orientation tag. The Uri is opened three
 * times in sequence, for EXIF, for measuring bounds without decoding pixels, and for the real
 * decode, because each stream is read through and closed. A FileNotFoundException shows an alert
 * and the method still returns the file; other IOExceptions are rethrown unchecked.
 */
package app.planner;

import de.belvaro.R;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.AppLog;

public final class ImageUtilsKt {
    public static final File saveRotatedImage(Activity activity, Uri uri, File file, String fileName) {
        try {
            File sd = file;
            // The destination is created before anything is read, so it exists, possibly empty,
            // even when uri is null or the source is missing; an existing file is kept and later
            // truncated by the output stream.
            File dest = new File(sd, fileName);
            dest.createNewFile();
            if (uri != null) {
                try {
                    // Step 1: Read orientation
                    int orientation = 0;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the bounds decode further down uses these options; the EXIF read
                    // ignores them.
                    options.inJustDecodeBounds = true;
                    InputStream input = activity.getContentResolver().openInputStream(uri);
                    if (input != null) {
                        try (InputStream exifInput = input) {
                            ExifInterface exif = new ExifInterface(exifInput);
                            // A missing tag yields ORIENTATION_NORMAL, not 0.
                            orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        }
                    }
                    AppLog.INSTANCE.log("orientation: " + orientation);
                    // Measures the image without decoding its pixels.
                    try (InputStream boundsInput = activity.getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(boundsInput, null, options);
                    }
                    // Step 2: Read Dimensions
                    int imageHeight = options.outHeight;
                    int imageWidth = options.outWidth;
                    // Step 3: Find scale to resize to maximum dimensions
                    int scale = 1;
                    int maxImageSize = 700; // Max image height for our purposes
                    int maxImageWidth = 1024; // Max image width for our purposes
                    // Example: for 4000 wide by 3000 high the halves are 2000 and 1500; at scale 1
                    // both pass (1500>=700, 2000>=1024), so scale becomes 2; at scale 2 the width
                    // test fails (1000<1024), so scale stays 2 and the decode is about 2000 by
                    // 1500, still over both limits. Both halves must pass, so a tall narrow image
                    // keeps scale 1.
                    if (imageHeight > maxImageSize || imageWidth > maxImageWidth) {
                        int halfHeight = imageHeight / 2;
                        int halfWidth = imageWidth / 2;
                        while ((halfHeight / scale) >= maxImageSize && (halfWidth / scale) >= maxImageWidth) {
                            scale *= 2;
                        }
                    }
                    // Step 4: Now that scale is calculated, set options and get bitmap image
                    options.inSampleSize = scale;
                    InputStream stream;
                    ContentResolver resolver = activity.getContentResolver();
                    // A null resolver leaves stream null; try-with-resources accepts a null
                    // resource and skips closing it.
                    if (resolver == null) {
                        stream = null;
                    } else
                        stream = resolver.openInputStream(uri);
                    options.inJustDecodeBounds = false;
                    Bitmap img;
                    try (InputStream input1 = stream) {
                        img = BitmapFactory.decodeStream(input1, null, options);
                    }
                    // Step 5: Rotate if necessary
                    if (img != null && orientation != 0) {
                        int degrees = 0;
                        switch (orientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90: {
                                degrees = 90;
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_180: {
                                degrees = 180;
                                break;
                            }
                            case ExifInterface.ORIENTATION_ROTATE_270: {
                                degrees = 270;
                                break;
                            }
                        }
                        Matrix matrix = new Matrix();
                        matrix.postRotate(degrees);
                        // The rotated bitmap is sized to the rotated bounds, so 90 and 270 swap
                        // width and height; true asks for filtering while transforming.
                        img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
                    }
                    // Step 6: Create output stream & write bitmap as file
                    OutputStream os = new FileOutputStream(dest);
                    // When decoding fails, img is null and the file is opened, truncated and left
                    // empty; otherwise it is written as JPEG at quality 70 of 100.
                    if (img != null)
                        img.compress(Bitmap.CompressFormat.JPEG, 70, os);
                    os.flush();
                    os.close();
                    // Step 7: Bitmap has been saved; 'recycle' it.
                    if (img != null)
                        img.recycle();
                } catch (FileNotFoundException fnfe) {
                    // Thrown by a missing source or by the destination failing to open for
                    // writing; the alert's button only closes it, and dest is still returned.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                    String title = activity.getString(R.string.file_not_found);
                    builder.setTitle(title);
                    String message = activity.getString(R.string.canot_found_the_file);
                    builder.setMessage(message);
                    String ok = activity.getString(R.string.ok);
                    DialogInterface.OnClickListener listener = NoOpClickListener.INSTANCE;
                    builder.setPositiveButton(ok, listener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
            return dest;
        } catch (IOException e) {
            // sneakyThrow rethrows the original IOException unchanged; the throw keyword only
            // satisfies the compiler, since the call never returns.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
