package android.support.v4.app;

/**
 * Stand-in for the support library's big-text notification style (obfuscated
 * name, as the game calls it); ag hands it on to the framework's BigTextStyle.
 */
public final class af
{
    CharSequence text;

    public af a(CharSequence text)
    {
        this.text = text;
        return this;
    }
}
