/*
 * Keeps header names and values in one flat string array copied from a Builder's list, with each
 * name directly followed by its value. valueAt and toString read that array by pair index, and
 * toString prints one "name: value" line per pair.
 */
package app.http;

import java.util.ArrayList;
import java.util.List;

public final class Headers{
    public final String[] namesAndValues;

    public Headers(Builder builder){
        List<String> names=builder.namesAndValues;
        namesAndValues=names.toArray(new String[names.size()]);
    }

    // Names sit at even indexes, their values at the following odd index.
    public String valueAt(int i){
        // Pair i maps to array index 2i+1, so i=1 reads index 3. Any index out of range, including
        // one from a negative i, yields null.
        int index=(i*2)+1;
        String[] array=namesAndValues;
        return ((index>=0)&&(index<array.length))?array[index]:null;
    }

    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        int size=namesAndValues.length/2;
        for(int i=0;i<size;i++){
            String str;
            int index=i*2;
            if(index>=0){
                String[] strArr=namesAndValues;
                if(index<strArr.length){
                    str=strArr[index];
                }
                else{
                    str=null;
                }
            }
            else{
                str=null;
            }
            builder.append(str);
            builder.append(": ");
            builder.append(valueAt(i));
            builder.append("\n");
        }
        return builder.toString();
    }

    public static final class Builder{
        public final List<String> namesAndValues=new ArrayList<>(20);

        public Builder(){
        }
    }
}
