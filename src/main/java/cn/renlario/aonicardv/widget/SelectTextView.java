package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import cn.renlario.aonicardv.R;

/**
 * A choice in a list of options: the selected one is drawn in the accent colour.
 */
public class SelectTextView extends AppCompatTextView {

    public SelectTextView(Context context) {
        super(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.textColor4));
    }
}
