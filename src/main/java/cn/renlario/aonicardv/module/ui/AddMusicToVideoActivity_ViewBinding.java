/*
 * Binds twenty views of the add-music screen into AddMusicToVideoActivity's fields, and clears
 * them again in unbind. These are the default-sound and custom-music choices, ten music choices,
 * the video player, several labels and the title bar texts. After unbind every field is null, so
 * the activity must not touch them afterwards.
 */
package cn.renlario.aonicardv.module.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.widget.SelectTextView;

/**
 * ButterKnife binding for AddMusicToVideoActivity (fields only; the activity sets its own click
 * listeners). Each findRequired call throws if its id is missing from the layout or has another
 * type.
 */
public class AddMusicToVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null means the bindings are already cleared.
   */
  private AddMusicToVideoActivity target;

  public AddMusicToVideoActivity_ViewBinding(AddMusicToVideoActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view that contains all twenty ids; the one-argument constructor passes the
   * decor view.
   */
  public AddMusicToVideoActivity_ViewBinding(AddMusicToVideoActivity target, View source) {
    this.target = target;

    // The class argument both checks and casts the view found for each id.
    target.soundDefaultTv = Utils.findRequiredViewAsType(source, R.id.tv_default_sound, "field 'soundDefaultTv'", SelectTextView.class);
    target.customMusicTv = Utils.findRequiredViewAsType(source, R.id.tv_custom_music, "field 'customMusicTv'", SelectTextView.class);
    target.playerVV = Utils.findRequiredViewAsType(source, R.id.player, "field 'playerVV'", MediaPlayerVideoView.class);
    // The ten music choices map one to one onto tv_music1 to tv_music10. Adding a choice needs a
    // field, an id, a line here and a line in unbind.
    target.music1Tv = Utils.findRequiredViewAsType(source, R.id.tv_music1, "field 'music1Tv'", SelectTextView.class);
    target.music2Tv = Utils.findRequiredViewAsType(source, R.id.tv_music2, "field 'music2Tv'", SelectTextView.class);
    target.music3Tv = Utils.findRequiredViewAsType(source, R.id.tv_music3, "field 'music3Tv'", SelectTextView.class);
    target.music4Tv = Utils.findRequiredViewAsType(source, R.id.tv_music4, "field 'music4Tv'", SelectTextView.class);
    target.music5Tv = Utils.findRequiredViewAsType(source, R.id.tv_music5, "field 'music5Tv'", SelectTextView.class);
    target.music6Tv = Utils.findRequiredViewAsType(source, R.id.tv_music6, "field 'music6Tv'", SelectTextView.class);
    target.music7Tv = Utils.findRequiredViewAsType(source, R.id.tv_music7, "field 'music7Tv'", SelectTextView.class);
    target.music8Tv = Utils.findRequiredViewAsType(source, R.id.tv_music8, "field 'music8Tv'", SelectTextView.class);
    target.music9Tv = Utils.findRequiredViewAsType(source, R.id.tv_music9, "field 'music9Tv'", SelectTextView.class);
    target.music10Tv = Utils.findRequiredViewAsType(source, R.id.tv_music10, "field 'music10Tv'", SelectTextView.class);
    target.musicNameTv = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'musicNameTv'", TextView.class);
    target.soundSwitchTv = Utils.findRequiredViewAsType(source, R.id.tv_sound_switch, "field 'soundSwitchTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.backTv = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right_text, "field 'rightTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTv'", TextView.class);
    target.shareVideoTv = Utils.findRequiredViewAsType(source, R.id.tv_share_video, "field 'shareVideoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    AddMusicToVideoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above catches any later unbind.
    this.target = null;

    // Each bound field is set back to null; this list must stay in step with the constructor's
    // lookups.
    target.soundDefaultTv = null;
    target.customMusicTv = null;
    target.playerVV = null;
    target.music1Tv = null;
    target.music2Tv = null;
    target.music3Tv = null;
    target.music4Tv = null;
    target.music5Tv = null;
    target.music6Tv = null;
    target.music7Tv = null;
    target.music8Tv = null;
    target.music9Tv = null;
    target.music10Tv = null;
    target.musicNameTv = null;
    target.soundSwitchTv = null;
    target.titleTv = null;
    target.backTv = null;
    target.rightTv = null;
    target.leftTv = null;
    target.shareVideoTv = null;
  }
}
