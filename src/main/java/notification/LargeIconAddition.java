package notification;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import checks.NullChecks;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import compat.NotificationBuilder;
import de.belvaro.receiver.AlarmReceiver;
import app.entity.ReminderEntity;
import executors.CallbackExecutors;
import filters.FilterBase;
import functions.UnaryFunction;
import storage.ResolvedUrl;
import storage.UrlResolver;
import target.FutureImageTarget;
import text.StringSearch;
import units.UnitValue;

import java.io.File;
import java.util.Objects;

public final class LargeIconAddition extends FilterBase implements UnaryFunction {
    public final AlarmReceiver receiver;
    public final Context context;
    public final ReminderEntity reminder;

    public LargeIconAddition(AlarmReceiver alarmReceiver, Context context, ReminderEntity reminderEntity) {
        super(1);
        this.receiver = alarmReceiver;
        this.context = context;
        this.reminder = reminderEntity;
    }

    @Override
    public Object invoke(Object obj) {
        NotificationBuilder builder = (NotificationBuilder) obj;
        NullChecks.checkParameter(builder, "builder");
        AlarmReceiver alarmReceiver = this.receiver;
        Context context = this.context;
        ReminderEntity reminderEntity = this.reminder;
        int requestCode = AlarmReceiver.REQUEST_CODE;
        Objects.requireNonNull(alarmReceiver);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        String str = reminderEntity.location;
        if (str != null && str.length() > 0) {
            // Paths inside the app's own storage are read from disk, anything else is fetched through Glide.
            if (StringSearch.contains(str, "de.belvaro", false, 2)) {
                File file = new File(str);
                if (file.exists()) {
                    builder.setLargeIcon(BitmapFactory.decodeFile(file.getAbsolutePath(), options));
                }
            } else {
                ResolvedUrl resolvedUrl = UrlResolver.getInstance().getRoot().child(str);
                RequestBuilder requestBuilder = Glide.with(context).asBitmap().load(resolvedUrl);
                FutureImageTarget futureTarget = new FutureImageTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
                requestBuilder.into(futureTarget, futureTarget, requestBuilder, CallbackExecutors.DIRECT);
                builder.setLargeIcon((Bitmap) futureTarget.get());
                Glide.with(context).clear(futureTarget);
            }
        }
        return UnitValue.INSTANCE;
    }
}
