package com.synolix.mbpro;

class EpgNoOpListener implements b.a.a.s.a_2 {
   final PlayStreamEPGActivity activity;

   EpgNoOpListener(PlayStreamEPGActivity activity) {
      this.activity = activity;
   }

   /**
    * Errors are ignored, so a failed request leaves the screen as it was.
    */
   @Override
   public void a(b.a.a.x error) {
      // No operation
   }
}
