package com.wa.common.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Base class of the screens that BaseActivity shows */

public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutId();

    public abstract void initViews(View v);

    /** Called by BaseActivity for the back key while this screen is shown */
    public abstract void onBackPressed();

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        initViews(v);
        return v;
    }
}
