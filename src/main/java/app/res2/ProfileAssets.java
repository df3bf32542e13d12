package app.res2;

/** Generated array resource IDs. */
public abstract class ProfileAssets {
    /**
     * Non-final like the other ID fields, so it is read at run time.
     */
    public static int profile_avatar_assets = 0x7f030005;
}
