package com.wa.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** Image button of the screens; with an OnCheckedListener it is a toggle */

public class InteractiveImageView extends ImageView {

    public interface OnClickListener extends View.OnClickListener {
    }

    public interface OnCheckedListener {
        void onChecked(View v, boolean isChecked);
    }

    public InteractiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Each tap then flips the checked state, shown as the activated state of the drawable. */
    public void setOnCheckedListener(final OnCheckedListener listener) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setActivated(!isActivated());
                listener.onChecked(v, isActivated());
            }
        });
    }
}
