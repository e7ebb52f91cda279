/*
 * Key type whose equality depends only on its class: any two ValueKey instances compare equal,
 * while null and objects of other classes do not.
 */
package app.core;

import android.text.TextUtils;

public final class ValueKey {

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj != null) {
      Class<?> clazz1 = obj.getClass();
      Class<?> clazz2 = ValueKey.class;
      if (clazz2 == clazz1) {
        ValueKey other = (ValueKey) obj;
        return TextUtils.equals((String) null, (String) null) && TextUtils.equals((String) null, (String) null);
      }
    }

    return false;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

}
