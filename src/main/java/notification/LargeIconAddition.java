/*
 * Sets a reminder's image as the large icon of a notification builder, packaged as a one-argument
 * Kotlin function that ReminderNotifier calls just before building. The receiver, context and
 * reminder are captured at construction, and the builder is the only call argument. A matching
 * local path is decoded straight from disk. Any other non-empty string is treated as a Firebase
 * Storage path and loaded as a Bitmap through Glide, waiting for the result. A null or empty image
 * leaves the builder unchanged.
 */
package notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import de.belvaro.receiver.AlarmReceiver;
import app.entity.ReminderEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Objects;

public final class LargeIconAddition extends Lambda implements Function1 {
    public final AlarmReceiver receiver;
    public final Context context;
    public final ReminderEntity reminder;

    public LargeIconAddition(AlarmReceiver alarmReceiver, Context context, ReminderEntity reminderEntity) {
        // Arity one, matching the single builder argument that invoke expects.
        super(1);
        this.receiver = alarmReceiver;
        this.context = context;
        this.reminder = reminderEntity;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not a NotificationCompat.Builder fails here with a
        // ClassCastException.
        NotificationCompat.Builder builder = (NotificationCompat.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "builder");
        AlarmReceiver alarmReceiver = this.receiver;
        Context context = this.context;
        ReminderEntity reminderEntity = this.reminder;
        int requestCode = AlarmReceiver.REQUEST_CODE;
        Objects.requireNonNull(alarmReceiver);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the file branch uses these options; ARGB_8888 keeps the alpha channel at four bytes
        // per pixel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        String str = reminderEntity.image;
        // With no image the builder is returned untouched and the notification has no large icon.
        if (str != null && str.length() > 0) {
            // Paths inside the app's own storage are read from disk, anything else is fetched through Glide.
            if (str.contains("de.belvaro")) {
                File file = new File(str);
                // A missing file is skipped silently; if decodeFile cannot decode an existing file
                // it returns null, and no icon is shown.
                if (file.exists()) {
                    builder.setLargeIcon(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                }
            } else {
                // The string is taken as a child path under the root of the default storage
                // bucket.
                StorageReference resolvedUrl = FirebaseStorage.getInstance().getReference().child(str);
                FutureTarget<Bitmap> futureTarget = Glide.with(context).asBitmap().load(resolvedUrl).submit();
                try {
                    // get blocks the calling thread until Glide delivers the bitmap or the load
                    // fails.
                    builder.setLargeIcon(futureTarget.get());
                } catch (Exception e) {
                    // a missing or unreachable image: the notification is posted without a large icon
                }
                // Runs after the catch as well, so the Glide request is released whether or not
                // the image arrived.
                Glide.with(context).clear(futureTarget);
            }
        }
        return Unit.INSTANCE;
    }
}
