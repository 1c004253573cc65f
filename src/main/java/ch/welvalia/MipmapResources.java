/*
 * Copies the two launcher icon values from R.mipmap into reassignable static int fields.
 */
package ch.welvalia;

/**
 * Mipmap resource values.
 */
public abstract class MipmapResources {

  public static int ic_launcher = R.mipmap.ic_launcher;
  public static int ic_launcher_round = R.mipmap.ic_launcher_round;

}
