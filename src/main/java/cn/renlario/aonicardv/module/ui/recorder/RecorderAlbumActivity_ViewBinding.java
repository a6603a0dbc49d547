/*
 * Binds a recorder album activity's views by resource id and wires three text views' clicks to its
 * select, back and allSelect methods. The constructor fills the activity's fields from the source
 * view, failing if an id is missing or has the wrong type. Each clickable view is also kept in a
 * private field, so unbind can still detach its listener after the activity's fields are cleared.
 * Unbind may be called once per binding.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.widget.ControlSlideViewPager;

import com.google.android.material.tabs.TabLayout;

public class RecorderAlbumActivity_ViewBinding implements Unbinder {
  private RecorderAlbumActivity target;

  private View rightTvView;

  private View backTvView;

  private View leftTvView;

  public RecorderAlbumActivity_ViewBinding(RecorderAlbumActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderAlbumActivity_ViewBinding(final RecorderAlbumActivity target, View source) {
    this.target = target;

    View view;
    target.albumTl = Utils.findRequiredViewAsType(source, R.id.tl_album, "field 'albumTl'", TabLayout.class);
    target.albumVp = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'albumVp'", ControlSlideViewPager.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_right_text, "field 'rightTv' and method 'select'");
    target.rightTv = Utils.castView(view, R.id.tv_right_text, "field 'rightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener drops extra taps that arrive before an earlier tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.select();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'back'");
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left, "field 'leftTv' and method 'allSelect'");
    target.leftTv = Utils.castView(view, R.id.tv_left, "field 'leftTv'", TextView.class);
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect();
      }
    });
    target.bottomView = Utils.findRequiredView(source, R.id.v_bottom, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    RecorderAlbumActivity target = this.target;
    // The target is read and cleared first, so a second call finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumTl = null;
    target.albumVp = null;
    target.rootLayout = null;
    target.rightTv = null;
    target.titleTv = null;
    target.backTv = null;
    target.leftTv = null;
    target.bottomView = null;

    // The anonymous listeners capture the activity, so removing them keeps the views from holding
    // a reference to it.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    backTvView.setOnClickListener(null);
    backTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
  }
}
