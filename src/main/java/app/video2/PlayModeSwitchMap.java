/*
 * Fills a table of PlayMode.values().length ints once, when the class loads. Slots 0, 1 and 2 get
 * 1, 2 and 3, and any other slot stays 0.
 */
package app.video2;

import playback.PlayMode;

// Maps PlayMode ordinals to the case numbers of a switch over PlayMode
public abstract class PlayModeSwitchMap {
   public static final int[] $SwitchMap$playback$PlayMode;

   static {
      // One slot per PlayMode constant, all starting at 0.
      int[] mapping = new int[PlayMode.values().length];
      try {
         PlayMode mode = PlayMode.TWO_A;
         // If the field reference fails to link, the empty catch leaves this slot at 0.
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         PlayMode mode = PlayMode.TWO_A;
         mapping[1] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         PlayMode mode = PlayMode.TWO_A;
         mapping[2] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$playback$PlayMode = mapping;
   }
}
