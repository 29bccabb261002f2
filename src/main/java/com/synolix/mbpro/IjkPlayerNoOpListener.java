/*
 * Empty IJK callback for the multi-screen activity: onEvent does nothing.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerEmptyCallback;

class IjkPlayerNoOpListener implements IjkPlayerEmptyCallback {
   final MultiScreenActivityIJK activity;

   IjkPlayerNoOpListener(MultiScreenActivityIJK activity) {
      this.activity = activity;
   }

   @Override
   public void onEvent() {
   }
}
