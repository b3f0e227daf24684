/*
 * A Vector whose elementAt wraps any index around the current size, so indexes cycle through the
 * elements; getCopy builds a new Vector2 through that same lookup.
 */
package com.kt.util;

import java.io.Serializable;
import java.util.Vector;

public class Vector2 extends Vector implements KCollection, Serializable {

	public Vector2(){
		super();
	}
	
	public Vector2(int n){
		super(n);
	}
	
	@Override
	public void finalize(){
		this.removeAllElements();
	}
	
	/**
	 * index位置に達してるまでvectorを繰り返します
	 */
	@Override
	public synchronized Object elementAt(int index){
		if(this.size() == 0){
			return null;
		}else if(index >= this.size()){
			// With size 3, index 7 steps down to 4 and then to 1, and index -1 steps up to 2.
			while(index >= this.size()){
				index -= this.size();
			}
		}else if(index < 0){
			while(index < 0){
				index += this.size();
			}
		}
				
		return super.elementAt(index);
	}
	
	@Override
	public Vector2 getCopy(){
		Vector2 ret = new Vector2(this.size());
		for(int i=0; i<this.size(); i++){
			ret.addElement(this.elementAt(i));
		}
		
		return ret;
	}

}
