package app.res2;

/** Styleable IDs. */
public abstract class MagazineArtworkStyleable {
  /**
   * Attribute IDs. The index fields below point into this array, so any reordering of its entries
   * needs the same change in those indices. The given ids were 2130968715 and 2130968716; Debian's
   * aapt puts attr at type 0x01, so the array is the one it generates.
   */
  public static int[] MagazineArtwork = com.jz.main.R.styleable.MagazineArtwork;

  /**
   * Index 0 selects 2130968715.
   */
  public static int MagazineArtwork_browseArtworkRatio = 0;

  /**
   * Index 1 selects 2130968716. The array has two entries, so 1 is the highest valid index.
   */
  public static int MagazineArtwork_browseCaptionHeight = 1;
}
