/*
 * Static helpers that test bits 1, 2 and 4 of an int, flip a 0/1 value and remap a status code;
 * they hold no state.
 */
package com.zalnevo.c.ui.cart.flags;

public class CartFlags {

  public static boolean hasFlag4(int flags) {
    return (flags & 0x00000004) > 0;
  }

  public static boolean hasFlag2(int flags) {
    return (flags & 0x00000002) > 0;
  }

  public static boolean hasFlag1(int flags) {
    return (flags & 0x00000001) > 0;
  }

  public static int invert(int flag) {
    return flag == 0 ? 1 : 0;
  }

  /**
   * 1 gives 0, 2 gives 2, and any other value, 0 included, gives 1.
   */
  public static int mapStatus(int status) {
    switch (status) {
      case 1:
        return 0;
      case 2:
        return 2;
    }
    return 1;
  }
}
