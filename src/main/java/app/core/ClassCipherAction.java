/*
 * Turns a KeyData object into a KeyedPrimitive built from the key's bytes and its parameters' tag
 * size.
 */
package app.core;

import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

public final class ClassCipherAction extends PrimitiveFactory {
	public ClassCipherAction(Class cls) {
		super(cls);
	}

	@Override
	public final Object getPrimitive(Object obj) throws InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
		// Any argument that is not a KeyData fails here with ClassCastException.
		KeyData key = (KeyData) obj;
		return new KeyedPrimitive(key.getKeyValue().toByteArray(), key.getParams().getTagSize());
	}
}
