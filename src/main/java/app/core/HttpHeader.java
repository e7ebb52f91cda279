/*
 * Name and value pair with value-based equality and hashing, so headers can be compared and kept
 * in hash-based collections.
 */
package app.core;

import android.text.TextUtils;

public final class HttpHeader {
  public final String name;

  public final String value;

  public HttpHeader(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if ((other == null) || (getClass() != other.getClass())) {
      return false;
    } else {
      HttpHeader that = (HttpHeader) other;
      // TextUtils.equals treats two null strings as equal, so null names or null values match each
      // other here.
      if (!TextUtils.equals(this.name, that.name)) {
        return false;
      } else {
        if (!TextUtils.equals(this.value, that.value)) {
          return false;
        } else {
          return true;
        }
      }
    }
  }

  @Override
  public final int hashCode() {
    // The name hash is weighted by 31 and the value hash added, so headers that are equal by
    // equals also hash alike.
    return this.value.hashCode() + this.name.hashCode() * 31;
  }

  @Override
  public final String toString() {
    String str = this.name;
    String str2 = this.value;
    // The extra 20 is the fixed text around the two strings: 12 for "Header[name=", 7 for
    // ",value=" and 1 for "]". String.valueOf counts a null part as the four characters of "null".
    StringBuilder sb = new StringBuilder(String.valueOf(str).length() + 20 + String.valueOf(str2).length());
    sb.append("Header[name=");
    sb.append(str);
    sb.append(",value=");
    sb.append(str2);
    sb.append("]");
    return sb.toString();
  }
}
