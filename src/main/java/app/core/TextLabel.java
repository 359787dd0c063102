package app.core;

/**
 * A message label built from either a resource id or literal text.
 */
public final class TextLabel extends ClientInfoApi.MessageLabel
{

    public TextLabel(int i)
    {
        super(i);
    } // End Method: TextLabel()

    public TextLabel(CharSequence charsequence)
    {
        super(charsequence);
    } // End Method: TextLabel()

}
