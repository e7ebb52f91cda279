/*
 * Builds a fixed URL from a Builder: the scheme, a port resolved against the scheme's default,
 * percent-decoded path segments and the rendered URL string. percentDecode turns %XX escapes into
 * bytes and writes every other character as UTF-8, using hexDigit to read each escape digit.
 * Equality, hashing and toString use only the rendered string, which the Builder makes from its
 * still-encoded segments.
 */
package app.http;

import okio.Buffer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HttpUrl{
    public final String scheme;
    public final int port;
    public final List<String> pathSegments;
    public final String url;

    public HttpUrl(Builder builder){
        percentDecode("",0,0,false);
        percentDecode("",0,0,false);
        scheme=builder.scheme;
        int iPort=builder.port;
        // A port of -1 means unset and falls back to the scheme's default, so a builder with
        // scheme "https" and port -1 ends up with 443.
        this.port=iPort==-1?defaultPort(builder.scheme):iPort;
        this.pathSegments=decodeAll(builder.pathSegments,false);
        this.url=builder.toString();
    }

    /**
     * Only "http" and "https" have a known port, and any other scheme gives -1. A null scheme
     * throws, because equals is called on it.
     */
    public static int defaultPort(String str){
        if(str.equals("http"))
            return 80;
        return str.equals("https")?443:-1;
    }

    // Decodes %XX escapes (and '+' as a space when isPlus is set) between start and end.
    public static String percentDecode(String str,int start,int end,boolean isPlus){
        int temp=start;
        while(temp<end){
            char iMin=str.charAt(temp);
            if(iMin==37||(iMin==43&&isPlus)){
                // At the first '%' or usable '+', the text before it is copied verbatim and the
                // rest is rebuilt byte by byte, since an escape may supply one byte of a
                // multi-byte character.
                Buffer iMax=new Buffer();
                iMax.writeUtf8(str,start,temp);
                while(temp<end){
                    int begin=str.codePointAt(temp);
                    char c=37;
                    int c2=43;
                    // Both hex digits must lie before end. A '%' too close to end, or one followed
                    // by non-hex characters, is written through as a literal '%'.
                    if(begin==c&&temp+2<end){
                        int i=temp+1;
                        int dex1=hexDigit(str.charAt(i));
                        int dex2=hexDigit(str.charAt(temp+2));
                        if(dex1!=-1&&dex2!=-1){
                            // For "%41", dex1 is 4 and dex2 is 1, which gives byte 65; temp then
                            // moves past all three characters.
                            iMax.writeByte((dex1<<4)+dex2);
                            temp+=2;
                            temp+=Character.charCount(begin);
                            continue;
                        }
                    }
                    else if(begin==c2&&isPlus){
                        iMax.writeByte(32);
                        temp+=Character.charCount(begin);
                        continue;
                    }
                    // Every other code point, including a '+' when isPlus is off, is written as
                    // UTF-8 in one to four bytes. An unpaired surrogate in the range 55296 to
                    // 57343 becomes '?'.
                    if(begin<128)
                        iMax.writeByte(begin);
                    else if(begin<2048){
                        iMax.writeByte((begin>>6)|192);
                        iMax.writeByte((begin&63)|128);
                    }
                    else if(begin<65536){
                        if(begin<55296||begin>57343){
                            iMax.writeByte((begin>>12)|224);
                            iMax.writeByte(((begin>>6)&63)|128);
                            iMax.writeByte((begin&63)|128);
                        }
                        else
                            iMax.writeByte(63);
                    }
                    else if(begin<=1114111){
                        iMax.writeByte((begin>>18)|240);
                        iMax.writeByte(((begin>>12)&63)|128);
                        iMax.writeByte(((begin>>6)&63)|128);
                        iMax.writeByte((begin&63)|128);
                    }
                    else
                        throw new IllegalArgumentException("Unexpected code point: "+Integer.toHexString(begin));
                    temp+=Character.charCount(begin);
                }
                return iMax.readUtf8();
            }
            else{
                temp++;
            }
        }
        // With no escape in range, the slice is returned without building a Buffer.
        return str.substring(start,end);
    }

    public final List<String> decodeAll(List<String> encodedList,boolean isPlus){
        ArrayList<String> result=new ArrayList<>(encodedList.size());
        // Null entries stay null, and the returned list cannot be modified.
        for(String str:encodedList)
            result.add(str!=null?percentDecode(str,0,str.length(),isPlus):null);
        return Collections.unmodifiableList(result);
    }

    @Override
    public boolean equals(Object other){
        return (other instanceof HttpUrl)&&((HttpUrl)other).url.equals(this.url);
    }

    @Override
    public int hashCode(){
        return this.url.hashCode();
    }

    @Override
    public String toString(){
        return this.url;
    }

    /**
     * Returns the value 0 to 15 of a hex digit in either case, or -1 for any other character.
     */
    public static int hexDigit(char ch){
        if(ch>='0'&&ch<='9')
            return ch-'0';
        else if(ch>='a'&&ch<='f')
            return ch-'a'+10;
        return ch>='A'&&ch<='F'?ch-'A'+10:-1;
    }

    public static final class Builder{
        public String scheme;
        public String host;
        public int port=-1;
        public final List<String> pathSegments=new ArrayList<>();

        public Builder(){
            this.pathSegments.add("");
        }

        @Override
        public String toString(){
            StringBuilder result=new StringBuilder();
            result.append(this.scheme);
            result.append("://");
            // IPv6 hosts contain ':' and are wrapped in brackets
            if(this.host.indexOf(58)!=-1){
                result.append('[');
                result.append(this.host);
                result.append(']');
            }
            else
                result.append(this.host);
            int effectivePort=this.port;
            if(effectivePort==-1)
                effectivePort=defaultPort(this.scheme);
            // The port is written only when it differs from the scheme's default: "https" with 443
            // or -1 leaves it out, while 8080 adds ":8080".
            if(effectivePort!=defaultPort(this.scheme)){
                result.append(':');
                result.append(effectivePort);
            }
            int size=this.pathSegments.size();
            for(int i=0;i<size;i++){
                result.append('/');
                result.append(this.pathSegments.get(i));
            }
            return result.toString();
        }
    }
}
