/*
 * List row of view type 34 for a note with a position and title.
 */
package app.plant2;

import app.list.ListItem;
import kotlin.jvm.internal.Intrinsics;

public class NoteItem  implements ListItem {


    public int position;


    public String title;
    public String content;



    public NoteItem(int position, String title, String content) {
        // content must be non-null, while title may be null.
        Intrinsics.checkNotNullParameter(content, "content");

        this.position = position;
        this.title = title;
        this.content = content;
    }

    @Override
    public int getViewType() {
        return 34;
    }



}
