/*
 * Maps IJK player lifecycle events onto state codes on the video view's control: 0 while
 * preparing, 1 once prepared, 3 on completion and 4 on error. On error it also stops playback and
 * calls playStream again with the same streamUrl. onInfo and onVideoSizeChanged take no action.
 */
package com.synolix.mbpro;

import com.synolix.mbpro.ijkplayer.media.IjkPlayerListener;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class IjkPlayerStateListener implements IjkPlayerListener {
   final MultiScreenActivityIJK activity;

   IjkPlayerStateListener(MultiScreenActivityIJK activity) {
      this.activity = activity;
   }

   @Override
   public void onPreparing() {
      this.activity.videoView.getControl().setState(0);
   }

   @Override
   public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {}

   @Override
   public boolean onInfo(IMediaPlayer mp, int what, int extra) {
      return false;
   }

   @Override
   public void onCompletion(IMediaPlayer mp) {
      this.activity.videoView.getControl().setState(3);
   }

   @Override
   public boolean onError(IMediaPlayer mp, int what, int extra) {
      this.activity.videoView.getControl().setState(4);
      // The retry starts from a stopped view. Each new error triggers another retry, with no count
      // or delay.
      this.activity.videoView.stopPlayback();
      this.activity.playStream(this.activity.streamUrl);
      return false;
   }

   @Override
   public void onPrepared(IMediaPlayer mp) {
      this.activity.videoView.getControl().setState(1);
   }
}
