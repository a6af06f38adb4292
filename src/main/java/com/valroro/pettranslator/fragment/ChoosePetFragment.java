/*
 * Shows eight animal buttons and turns a tap into a move to the translation screen. A tap maps the
 * view id to a pet name. It then finds that name in Model's shared pet list and stores the match's
 * list position in a Bundle under "PET". Navigation is posted 900 ms later so the tapped button
 * can blow up in an ExplosionField first. Back returns to the start screen.
 */
package com.valroro.pettranslator.fragment;

import android.os.Bundle;
import android.view.View;

import com.valroro.pettranslator.R;
import com.valroro.pettranslator.model.Model;
import com.valroro.pettranslator.model.Pet;
import com.wa.common.app.InterstitialFragment;
import com.wa.common.view.InteractiveImageView;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

public class ChoosePetFragment extends InterstitialFragment implements InteractiveImageView.OnClickListener {
	private InteractiveImageView cat;
	private InteractiveImageView dog;
	private InteractiveImageView pig;
	private InteractiveImageView cow;
	private InteractiveImageView parrot;
	private InteractiveImageView snake;
	private InteractiveImageView rat;
	private InteractiveImageView chicken;
	/**
	 * Created on the first tap and reused for every later tap in this fragment instance.
	 */
	private ExplosionField fld;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_choose;
	}

	@Override
	public void initViews(View v) {
		getBaseActivity().setBackground(R.drawable.background);
		cat = v.findViewById(R.id.cat);
		cat.setOnClickListener(this);
		dog = v.findViewById(R.id.dog);
		dog.setOnClickListener(this);
		pig = v.findViewById(R.id.pig);
		pig.setOnClickListener(this);
		cow = v.findViewById(R.id.cow);
		cow.setOnClickListener(this);
		parrot = v.findViewById(R.id.parrot);
		parrot.setOnClickListener(this);
		snake = v.findViewById(R.id.snake);
		snake.setOnClickListener(this);
		rat = v.findViewById(R.id.rat);
		rat.setOnClickListener(this);
		chicken = v.findViewById(R.id.chicken);
		chicken.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		getBaseActivity().setFragment(StartFragment.class, null);
	}

	@Override
	public void onClick(View v) {
		// Stays empty for a view id not listed below; then no pet matches, nothing is scheduled,
		// and only the explosion plays.
		String pet = "";
		switch (v.getId()) {
		case R.id.cat:
			pet = "cat";
			break;
		case R.id.chicken:
			pet = "chicken";
			break;
		case R.id.cow:
			pet = "cow";
			break;
		case R.id.dog:
			pet = "dog";
			break;
		case R.id.parrot:
			pet = "parrot";
			break;
		case R.id.pig:
			pet = "pig";
			break;
		case R.id.rat:
			pet = "rat";
			break;
		case R.id.snake:
			pet = "snake";
			break;
		}

		// These names must equal the ids Model gives its pets, because only an exact string match
		// produces a position.
		List<Pet> pets = Model.getInstance().getPets();
		for (int i = 0; i < pets.size(); i++)
			if (pets.get(i).getId().equals(pet)) {

				final Bundle bundle = new Bundle();
				// The position in Model's list, not the name, is passed on; dog, for example, is
				// at index 3 given Model's insertion order.
				bundle.putInt("PET", i);

				// Switch screens once the explosion animation has played
				v.postDelayed(new Runnable() {
					@Override
					public void run() {
						getBaseActivity().setFragment(TranslateFragment.class, bundle);
					}
				}, 900);

				// Stops at the first match, so at most one screen change is scheduled per tap.
				break;
			}

		if (fld == null)
			fld = ExplosionField.attach2Window(getActivity());
		fld.explode(v);
	}
}
