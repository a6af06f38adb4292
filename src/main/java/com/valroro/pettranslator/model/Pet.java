/*
 * A pet name plus its mutable list of raw sound resource ids, added in call order.
 */
package com.valroro.pettranslator.model;

import java.util.ArrayList;
import java.util.List;

public class Pet {
	
	private String id;
	public String getId() {
		return id;
	}

	private List<Integer> soundIds=new ArrayList<Integer>();
	public List<Integer> getSoundIds() {
		return soundIds;
	}
	
	
	public Pet (String id) {
		this.id=id;
	}

	public void addSoundId(int id) {
		soundIds.add(id);
	}
}
