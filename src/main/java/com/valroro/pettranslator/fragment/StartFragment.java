/*
 * Builds the entry screen with a start button, a more-games button and an optional third button.
 * Start explodes its own image and, 900 ms later, switches to pet selection. More calls
 * Utils.moreGames after the same delay. The third button appears only when BaseActivity.advRun is
 * set. Back closes the activity.
 */
package com.valroro.pettranslator.fragment;

import android.view.View;

import com.valroro.pettranslator.R;
import com.wa.common.app.BaseActivity;
import com.wa.common.app.BaseFragment;
import com.wa.common.utils.Utils;
import com.wa.common.view.InteractiveImageView;

import tyrantgit.explosionfield.ExplosionField;

public class StartFragment extends BaseFragment {
	private InteractiveImageView start;
	private InteractiveImageView more;
	private InteractiveImageView morecats;
	private ExplosionField fld;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_start;
	}

	@Override
	public void initViews(View v) {
		getBaseActivity().setBackground(R.drawable.background);

		// One explosion field per fragment instance, kept across repeated initViews calls.
		if (fld == null)
			fld = ExplosionField.attach2Window(getActivity());
		start = v.findViewById(R.id.start);
		start.setOnClickListener(new InteractiveImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				fld.explode(start);

				start.postDelayed(new Runnable() {
					@Override
					public void run() {
						getBaseActivity().setFragment(ChoosePetFragment.class, null);
					}
				}, 900);
			}
		});

		more = v.findViewById(R.id.more);
		more.setOnClickListener(new InteractiveImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				more.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The query string is handed over exactly as written here.
						Utils.moreGames(getActivity(), "Example+%26+Studio");
					}
				}, 900);
			}
		});

		morecats = v.findViewById(R.id.morecats);
		// advRun is read once, when the views are built; if it is null then, the button gets no
		// listener.
		if (BaseActivity.advRun != null) {
			morecats.setOnClickListener(new InteractiveImageView.OnClickListener() {
				@Override
				public void onClick(View v) {
					BaseActivity.advRun.run();
				}
			});
			morecats.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the layout while hiding it.
			morecats.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onBackPressed() {
		getBaseActivity().closeActivity();
	}
}
