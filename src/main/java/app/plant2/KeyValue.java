/*
 * Mutable pair of two strings, key and value, stored without checks.
 */
package app.plant2;

public class KeyValue {



    public String key;

    public String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
