package app.ui.list;

import android.view.View;

//launch activity from recycler view items
public final class LauncherClickListener implements View.OnClickListener {
    public final int destination;
    public final android.content.Context context ;

    @Override
    public final void onClick(android.view.View v) {
        switch(destination){
            case 0: {
                android.content.Context context = this.context;
                // Fails fast if the listener was built with a null context.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                android.content.Intent it =
                        new android.content.Intent( context, de.belvaro.ui.activity.ToDoListActivity.class);
                androidx.core.content.ContextCompat.startActivity( context, it, null);
                return;
            }
            default: {
                android.content.Context context = this.context;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "$context");
                android.content.Intent it2 = new android.content.Intent(
                        context, de.belvaro.ui.activity.GardentipsListActivity.class);
                androidx.core.content.ContextCompat.startActivity( context, it2, null);
            }
        }
    }

    /**
     * The same context is used for every click, so it must stay usable for as long as the views
     * holding this listener.
     */
    public LauncherClickListener(android.content.Context context, int destination) {
        super();
        this.destination = destination;
        this.context = context;
    }
}
