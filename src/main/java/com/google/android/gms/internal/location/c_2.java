package com.google.android.gms.internal.location;

/** Project string and hash helpers (kept under the package and name the callers use). */
public final class c_2 {
    private c_2() {}

    /** The picture cache key: {@code ns + game + gameId + picture + pictureId}. */
    public static String k(int gameId, String ns, int pictureId, String game, String picture) {
        return ns + game + gameId + picture + pictureId;
    }

    /** One hashCode step: {@code (hash + value) * multiplier}. */
    public static int A(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static StringBuilder r(int value, String a, String b, String c, String d) {
        return new StringBuilder().append(a).append(value).append(b).append(c).append(d);
    }

    public static void v(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }
}
