/*
 * Holds the fixed catalogue of pets and their sound resources as an eager singleton, built once
 * when the class loads. The pet-choice screen matches names against these ids and passes on a list
 * position. The translation screen then reads the same list by that position, so list order and id
 * spelling are shared contracts. Every pet gets at least one sound, which the translation screen's
 * random pick needs.
 */
package com.valroro.pettranslator.model;

import com.valroro.pettranslator.R;

import java.util.ArrayList;
import java.util.List;

public class Model {
	
	/**
	 * Built at class initialization, so getInstance never returns null and needs no locking.
	 */
	private static Model instance=new Model();

	public static Model getInstance() {
		return instance;
	}
	
	/**
	 * The live list is returned to callers, and its order is cat, chicken, cow, dog, parrot, pig,
	 * rat, snake.
	 */
	private List<Pet> pets=new ArrayList<Pet>();
	
	public List<Pet> getPets() {
		return pets;
	}
	
	private Model(){

		// Sound counts per pet are 10, 5, 8, 12, 11, 10, 3 and 5 in list order.
		Pet p=new Pet("cat");
		p.addSoundId(R.raw.cat_0);
		p.addSoundId(R.raw.cat_1);
		p.addSoundId(R.raw.cat_2);
		p.addSoundId(R.raw.cat_3);
		p.addSoundId(R.raw.cat_4);
		p.addSoundId(R.raw.cat_5);
		p.addSoundId(R.raw.cat_6);
		p.addSoundId(R.raw.cat_7);
		p.addSoundId(R.raw.cat_8);
		p.addSoundId(R.raw.cat_9);
		pets.add(p);
		
		p=new Pet("chicken");
		p.addSoundId(R.raw.chicken_0);
		p.addSoundId(R.raw.chicken_1);
		p.addSoundId(R.raw.chicken_2);
		p.addSoundId(R.raw.chicken_3);
		p.addSoundId(R.raw.chicken_4);
		pets.add(p);
		
		p=new Pet("cow");
		p.addSoundId(R.raw.cow_0);
		p.addSoundId(R.raw.cow_1);
		p.addSoundId(R.raw.cow_2);
		p.addSoundId(R.raw.cow_3);
		p.addSoundId(R.raw.cow_4);
		p.addSoundId(R.raw.cow_5);
		p.addSoundId(R.raw.cow_6);
		p.addSoundId(R.raw.cow_7);
		pets.add(p);
		
		p=new Pet("dog");
		p.addSoundId(R.raw.dog_0);
		p.addSoundId(R.raw.dog_1);
		p.addSoundId(R.raw.dog_2);
		p.addSoundId(R.raw.dog_3);
		p.addSoundId(R.raw.dog_4);
		p.addSoundId(R.raw.dog_5);
		p.addSoundId(R.raw.dog_6);
		p.addSoundId(R.raw.dog_7);
		p.addSoundId(R.raw.dog_8);
		p.addSoundId(R.raw.dog_9);
		p.addSoundId(R.raw.dog_10);
		p.addSoundId(R.raw.dog_11);
		pets.add(p);
		
		p=new Pet("parrot");
		p.addSoundId(R.raw.parrot_0);
		p.addSoundId(R.raw.parrot_1);
		p.addSoundId(R.raw.parrot_2);
		p.addSoundId(R.raw.parrot_3);
		p.addSoundId(R.raw.parrot_4);
		p.addSoundId(R.raw.parrot_5);
		p.addSoundId(R.raw.parrot_6);
		p.addSoundId(R.raw.parrot_7);
		p.addSoundId(R.raw.parrot_8);
		p.addSoundId(R.raw.parrot_9);
		p.addSoundId(R.raw.parrot_10);
		pets.add(p);
		
		p=new Pet("pig");
		p.addSoundId(R.raw.pig_0);
		p.addSoundId(R.raw.pig_1);
		p.addSoundId(R.raw.pig_2);
		p.addSoundId(R.raw.pig_3);
		p.addSoundId(R.raw.pig_4);
		p.addSoundId(R.raw.pig_5);
		p.addSoundId(R.raw.pig_6);
		p.addSoundId(R.raw.pig_7);
		p.addSoundId(R.raw.pig_8);
		p.addSoundId(R.raw.pig_9);
		pets.add(p);
		
		// Rat has the fewest sounds, three, so its translations repeat sounds most often.
		p=new Pet("rat");
		p.addSoundId(R.raw.rat_0);
		p.addSoundId(R.raw.rat_1);
		p.addSoundId(R.raw.rat_2);
		pets.add(p);
		
		p=new Pet("snake");
		p.addSoundId(R.raw.snake_0);
		p.addSoundId(R.raw.snake_1);
		p.addSoundId(R.raw.snake_2);
		p.addSoundId(R.raw.snake_3);
		p.addSoundId(R.raw.snake_4);
		pets.add(p);
	}
}
