/*
 * Connects FeedbackAdviceActivity's five view fields and three click handlers to views in a
 * layout, and undoes that in unbind. The constructor looks up each view by id, failing if one is
 * missing or of the wrong type, and keeps the clickable views so their listeners can be cleared
 * later. unbind may run only once; a second call throws.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class FeedbackAdviceActivity_ViewBinding implements Unbinder {
  private FeedbackAdviceActivity target;

  /**
   * The three clickable views, kept only so unbind can remove their listeners.
   */
  private View view2131296489;

  private View view2131296845;

  private View view2131297005;

  /**
   * Uses the window's decor view, so the layout must already be set.
   */
  public FeedbackAdviceActivity_ViewBinding(FeedbackAdviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAdviceActivity_ViewBinding(final FeedbackAdviceActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.feedBackContentEd = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'feedBackContentEd'", EditText.class);
    target.feedBackContactsEd = Utils.findRequiredViewAsType(source, R.id.et_feedback_contacts, "field 'feedBackContactsEd'", EditText.class);
    target.feedBackNumTv = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content_num, "field 'feedBackNumTv'", TextView.class);
    // The clear icon is both a field and a click target, so it is looked up once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'clear'");
    target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
    view2131296489 = view;
    // Butterknife's debouncing listener drops rapid repeat clicks, so one quick double tap runs
    // the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view2131297005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackAdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later call fail at the check above.
    this.target = null;

    target.titleTv = null;
    target.feedBackContentEd = null;
    target.feedBackContactsEd = null;
    target.feedBackNumTv = null;
    target.mClearIv = null;

    view2131296489.setOnClickListener(null);
    view2131296489 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131297005.setOnClickListener(null);
    view2131297005 = null;
  }
}
