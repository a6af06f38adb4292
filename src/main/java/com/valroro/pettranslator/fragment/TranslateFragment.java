/*
 * Plays a fake "translation" built from three random sounds of the chosen pet. The pet comes from
 * Model's list at the index stored under "PET" by the pet-choice screen. Play starts disabled.
 * Checking the record button draws new sound ids, and unchecking it enables play. Play rebuilds
 * three MediaPlayers and chains them so they play in sequence.
 */
package com.valroro.pettranslator.fragment;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import com.valroro.pettranslator.R;
import com.valroro.pettranslator.model.Model;
import com.valroro.pettranslator.model.Pet;
import com.wa.common.app.BaseFragment;
import com.wa.common.view.InteractiveImageView;

import java.util.Random;

public class TranslateFragment extends BaseFragment implements InteractiveImageView.OnClickListener, InteractiveImageView.OnCheckedListener {
	private Pet pet;
	private InteractiveImageView rec;
	private InteractiveImageView play;
	/**
	 * Seeded from the clock, so each fragment instance draws a different sequence.
	 */
	Random random=new Random(System.currentTimeMillis());
	
	/**
	 * Both arrays have three slots, one for each sound in a translation.
	 */
	private MediaPlayer[] mps=new MediaPlayer[3];
	private int[] soundIds=new int[3];

	@Override
	public int getLayoutId() {
		return R.layout.fragment_translate;
	}

	@Override
	public void initViews(View v) {
		getBaseActivity().setBackground(R.drawable.background);

		play = v.findViewById(R.id.play_btn);
		play.setOnClickListener(this);
		play.setEnabled(false);
		// Semi-transparent tint marking play as unusable until a recording is finished.
		play.setColorFilter(0x99FFDDDD);

		rec = v.findViewById(R.id.rec_btn);
		rec.setOnCheckedListener(this);

		pet = Model.getInstance().getPets().get(getArguments().getInt("PET"));
	}

	@Override
	public void onBackPressed() {
		getBaseActivity().setFragment(ChoosePetFragment.class, null);
	}

	@Override
	public void onChecked(View v, boolean isChecked) {
		// A transparent color filter removes the tint.
		if (!isChecked) {
			play.setEnabled(true);
			play.setColorFilter(Color.TRANSPARENT);
		} else {
			// Pick random sounds of the pet for the "translation"
			for (int i = 0; i < mps.length; i++) {
				// nextInt(size) gives 0..size-1, so for rat with 3 sounds each slot gets index 0,
				// 1 or 2. Slots can repeat the same sound, and a pet with no sounds would make
				// nextInt throw.
				soundIds[i]=pet.getSoundIds().get(random.nextInt(pet.getSoundIds().size()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		for (int i=0; i<mps.length; i++) {
			// On the first play the slots are still null, so release throws and is ignored; later
			// it frees the previous round's players.
			try{mps[i].release();}catch(Exception e){}
			mps[i]=MediaPlayer.create(getActivity(), soundIds[i]);
		}
		
		// Chain the players so the sounds play one after another
		for (int i=0; i<mps.length-1; i++)
			mps[i].setNextMediaPlayer(mps[i+1]);
		// Starting only the first player is enough, since each finished player hands playback to
		// its successor.
		mps[0].start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		// Frees the native players when the screen stops; slots that are still null only print a
		// stack trace.
		for (int i=0; i<mps.length; i++)
			try{mps[i].release();}catch(Exception e){e.printStackTrace();}
			
	}
}
