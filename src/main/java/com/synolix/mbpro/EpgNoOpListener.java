/*
 * Volley error listener that ignores every failed request, so an error has no effect on the
 * activity.
 */
package com.synolix.mbpro;

class EpgNoOpListener implements com.android.volley.Response.ErrorListener {
   final PlayStreamEPGActivity activity;

   EpgNoOpListener(PlayStreamEPGActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onErrorResponse(com.android.volley.VolleyError error) {
      // No operation
   }
}
