/*
 * Singleton two-argument function that returns a Boolean for a search item and a query.
 */
package app.library;

import app.libraryitems.LibraryGroupItem;
import app.libraryitems.LibraryItem;
import app.search.SearchItem;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ld.g_2;
import ld.i_2;

/** Matches an item when the constraint is blank or the library name contains it, ignoring case. */
public final class SearchFilter extends Lambda implements Function2 {
	public static final SearchFilter INSTANCE = new SearchFilter();

	public SearchFilter() {
		super(2);
	}

	@Override
	public Object invoke(Object inst, Object query) {
		SearchItem it = (SearchItem) inst;
		CharSequence constraint = (CharSequence) query;
		Intrinsics.checkNotNullParameter(it, "item");
		// A null constraint, or one for which g_2.o holds, accepts every item before the item's
		// type is checked.
		if ((constraint == null || g_2.o(constraint) ? 1 : 0) != 0) {
			return Boolean.TRUE;
		} else if (it instanceof LibraryGroupItem) {
			String libraryName = ((LibraryGroupItem) it).library.libraryName;
			return i_2.s(libraryName, constraint, true);
		} else {
			if (it instanceof LibraryItem) {
				return i_2.s(((LibraryItem) it).library.libraryName, constraint, true);
			}
			return false;
		}
	}
}
