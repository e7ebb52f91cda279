/*
 * A value holder whose equality and hash depend only on the token string. toString renders the
 * class's simple name and the field, such as Token{token=abc}.
 */
package app.settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class Token
{
	public String token;

	public Token(String token)
	{
		this.token = token;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Token))
		{
			return false;
		}

		Token other = (Token)o;

		// Null-safe comparison: two tokens that are both null are equal, and a null token never
		// equals a non-null one.
		return com.google.android.gms.common.internal.Objects.equal(token, other.token);
	}


	@Override
	public int hashCode()
	{
		// A hash of the one-element array, so equal tokens give equal hashes and a null token is
		// allowed.
		return Arrays.hashCode(new Object[] {token});
	}

	@Override
	public String toString()
	{
		Objects.requireNonNull(this, "null reference");

		List l = new ArrayList();
		String value = token;
		Objects.requireNonNull("token", "null reference");
		// A null token prints as null, for example Token{token=null}.
		String text = String.valueOf(value);
		int length = text.length();
		// The capacity covers "token", "=" and the value, for example 9 for abc.
		StringBuilder entry = new StringBuilder(5 + 1 + length);
		entry.append("token");
		entry.append("=");
		entry.append(text);
		l.add(entry.toString());
		StringBuilder builder = new StringBuilder(100);
		// getClass gives a subclass's own simple name, not Token.
		builder.append(this.getClass().getSimpleName());
		builder.append('{');
		int size = l.size();

		for (int i = 0; i < size; ++i)
		{
			builder.append((String)l.get(i));
			if (i < size - 1)
			{
				builder.append(", ");
			}
		}

		builder.append('}');
		return builder.toString();
	}
}
