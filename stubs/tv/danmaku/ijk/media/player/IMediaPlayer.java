// Stand-in for the ijkplayer interface tv.danmaku.ijk.media.player.IMediaPlayer (not available):
// only the info codes the app reads. Same values as android.media.MediaPlayer.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
}
